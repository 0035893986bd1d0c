package org.eltaria;

import org.eltaria.klaylike.KlayTyper;

/**
 * Tells which hand types a key, from the finger maps of KlayTyper. SPCE is in both maps, so both
 * hands can type it.
 */
public class Hand {

	/**
	 * SPCE is in both maps, so this and isRightHand can both be true for one key.
	 */
	public static boolean isLeftHand(Key k) {
		return KlayTyper.leftFingers.containsKey(k);
	}

	public static boolean isRightHand(Key k) {
		return KlayTyper.rightFingers.containsKey(k);
	}
}
