package org.eltaria.layoutcomparator;

import java.util.Iterator;
import java.util.Map;

import org.eltaria.Key;
import org.eltaria.Statistic;
import org.eltaria.klaylike.KlayHand;
import org.eltaria.klaylike.KlayStatistic;
import org.eltaria.klaylike.KlayTyper;

/**
 * KlayTyper that also sorts the digrams by difficulty and counts the accessible keys.
 */
public class CountTyper extends KlayTyper {

	@Override
	public Statistic typeKeySequence(Iterator<Key> operatingSequence) {
		// A CountStatistic must be passed here, or the cast in maintainStats fails.
		return typeKeySequence(operatingSequence, new CountStatistic());
	}

	/**
	 * previousKey, previousFinger and previousHand still hold the first key of the digram. Rows are
	 * 5 units apart; after a change of hand the new hand starts from its home row.
	 */
	@Override
	protected void maintainStats(KlayStatistic s, Key currentKey, FingerInfo currentFinger, KlayHand currentHand) {
		CountStatistic cs = (CountStatistic) s;
		boolean sameHand = previousHand == currentHand;
		cs.numDigrammes++;
		// The same key typed again is not a same-finger digram; it falls to the row test with 0
		// rows and counts as easy.
		if (sameHand && previousFinger.finger == currentFinger.finger && !previousKey.equals(currentKey)) {
			cs.digrammesDifficiles++;
			cs.totalConsecutiveSameFingerDifferentKey++;
		} else {
			// A hand that was not on the previous key is taken from its home row, y = 0.
			float previousY = sameHand ? previousFinger.fingerPosition[1] : 0f;
			// Truncated division: positions 5 and -5 give 10 / 5 = 2 rows, a medium digram; 3 rows
			// or more is difficult.
			int rows = (int) (Math.abs(currentFinger.fingerPosition[1] - previousY) / 5);
			if (rows <= 1) {
				cs.digrammesFacilesIncluantAlternance++;
				if (sameHand) cs.digrammesFacilesSansAlternance++;
			} else if (rows == 2) {
				cs.digrammesMoyensIncluantAlternance++;
				if (sameHand) cs.digrammesMoyensSansAlternance++;
			} else {
				cs.digrammesDifficiles++;
			}
		}
		// Towards the thumb: the second finger has a smaller index than the first
		if (sameHand && currentFinger.finger < previousFinger.finger)
			cs.versInterieur++;
	}

	/**
	 * A pressed key is accessible when its finger reaches it with no sideways stretch: the home key
	 * and the keys just above and below it.
	 */
	@Override
	protected void countOnEnd(KlayStatistic s) {
		for (Map.Entry<Key,Integer> e: s.pressedKeys.entrySet()) {
			// SPCE is in both maps, so its left-hand position is the one tested.
			FingerInfo info = leftFingers.containsKey(e.getKey()) ? leftFingers.get(e.getKey()) : rightFingers.get(e.getKey());
			// A key two rows away, at y = 10, fails; so does a side key with |x| above 3.
			if (Math.abs(info.fingerPosition[0]) <= 3 && Math.abs(info.fingerPosition[1]) <= 5)
				((CountStatistic) s).accessible += e.getValue();
		}
		super.countOnEnd(s);
	}
}
