package org.eltaria.layoutcomparator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.eltaria.keyselector.ClassicKeyboardKeySelectorTest;
import org.junit.Test;

public class CountTyperTest {

	static CountStatistic type(String... names) {
		return (CountStatistic) new CountTyper().typeKeySequence(ClassicKeyboardKeySelectorTest.keys(names).iterator());
	}

	/** digrams, faciles sans/incluant, moyens sans/incluant, difficiles, un doigt, vers l'interieur */
	static void assertDigrams(int[] expected, CountStatistic s) {
		assertArrayEquals(expected, new int[] { s.numDigrammes, s.digrammesFacilesSansAlternance,
				s.digrammesFacilesIncluantAlternance, s.digrammesMoyensSansAlternance,
				s.digrammesMoyensIncluantAlternance, s.digrammesDifficiles,
				s.totalConsecutiveSameFingerDifferentKey, s.versInterieur });
	}

	@Test
	public void sortsOneHandDigrams() {
		// same finger, other key
		assertDigrams(new int[] { 1, 0, 0, 0, 0, 1, 1, 0 }, type("AC01", "AD01"));
		// the same key again
		assertDigrams(new int[] { 1, 1, 1, 0, 0, 0, 0, 0 }, type("AC01", "AC01"));
		// one row, towards the little finger
		assertDigrams(new int[] { 1, 1, 1, 0, 0, 0, 0, 0 }, type("AC04", "AD01"));
		// two rows, towards the thumb
		assertDigrams(new int[] { 1, 0, 0, 1, 1, 0, 0, 1 }, type("AD02", "AB03"));
		// three rows
		assertDigrams(new int[] { 1, 0, 0, 0, 0, 1, 0, 1 }, type("AE03", "AB04"));
	}

	@Test
	public void alternationStartsFromTheHomeRow() {
		// AC07 is on the home row, reached from the home row of the right hand: 0 rows, so easy
		// with alternation only.
		assertDigrams(new int[] { 1, 0, 1, 0, 0, 0, 0, 0 }, type("AE03", "AC07"));
		// AE07 is two rows above home: medium with alternation.
		assertDigrams(new int[] { 1, 0, 0, 0, 1, 0, 0, 0 }, type("AC01", "AE07"));
		// no digram across a space or a special key
		assertDigrams(new int[] { 1, 0, 1, 0, 0, 0, 0, 0 }, type("AC01", "SPCE", "AC02", "RTSH", "AC07"));
	}

	@Test
	public void countsKeysReachedWithoutStretching() {
		// home row, one row up or down; not two rows up, not sideways, not the special keys
		assertEquals(3, type("AC01", "AD01", "AB10", "AE02", "AD05", "AC06", "RTSH", "RALT").accessible);
		// Each press of the space counts.
		assertEquals(2, type("SPCE", "SPCE").accessible);
	}
}
