package org.eltaria.layoutcomparator;

import org.eltaria.klaylike.KlayStatistic;

/**
 * The digram and accessibility counts of CountTyper. Main reads them by name with
 * Field.getFloat, so they stay int.
 */
public class CountStatistic extends KlayStatistic {

	/**
	 * Faciles, moyens (incluant alternance) and difficiles split this count with no overlap; the
	 * sans-alternance counts are parts of them.
	 */
	public int numDigrammes;
	public int accessible;
	public int versInterieur;
	public int digrammesFacilesSansAlternance;
	public int digrammesMoyensSansAlternance;
	public int digrammesFacilesIncluantAlternance;
	public int digrammesMoyensIncluantAlternance;
	public int digrammesDifficiles;
	public int totalConsecutiveSameFingerDifferentKey;
}
