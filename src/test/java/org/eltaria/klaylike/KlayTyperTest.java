package org.eltaria.klaylike;

import static org.junit.Assert.assertEquals;

import org.eltaria.Conversion;
import org.eltaria.Key;
import org.eltaria.keyselector.ClassicKeyboardKeySelectorTest;
import org.eltaria.klaylike.KlayTyper.HandPlacement;
import org.junit.After;
import org.junit.Test;

public class KlayTyperTest {

	/**
	 * A new KlayTyper for each call; only the hand placement is shared.
	 */
	static KlayStatistic type(String... names) {
		return (KlayStatistic) new KlayTyper().typeKeySequence(ClassicKeyboardKeySelectorTest.keys(names).iterator());
	}

	static Key key(String name) {
		return Conversion.xkbToScancode.get(name);
	}

	@After
	public void dactylo() {
		// The placement set on one instance is seen by others, so each test restores Dactylo.
		new KlayTyper().setHandPlacement(HandPlacement.Dactylo);
	}

	@Test
	public void countsFingersAndSpecialKeys() {
		// Shift and AltGr are finger presses too: 6 in all, 2 of them special keys.
		KlayStatistic s = type("RTSH", "AD01", "AC07", "AC08", "RALT", "AC07");
		assertEquals(1, s.leftFingerCounts[4]);
		assertEquals(2, s.rightFingerCounts[1]);
		assertEquals(1, s.rightFingerCounts[2]);
		assertEquals(1, s.rightFingerCounts[4]);
		assertEquals(1, s.rightFingerCounts[0]);
		assertEquals(6, s.totalFingerCount);
		assertEquals(2, s.totalPressedSpecialKeys);
		assertEquals(2, (int) s.pressedKeys.get(key("AC07")));
		// special keys are left out of the digrams
		assertEquals(1, (int) s.consecutivePressedKeys.get(key("AC08")).get(key("AC07")));
	}

	@Test
	public void energiesAddUpToTheTotal() {
		KlayStatistic s = type("AD01", "AB03", "AC07", "RTSH", "AE12");
		// the first key is reached from the home row: finger 4 moves by (-2, 5), the palm by a fifth
		// of that times the finger's stiffness
		float finger = (float) Math.pow(29, 0.6) * 0.5f * 1.1f + 0.5f;
		// 1.1 * 1.1 * 29 / 25 is the squared palm move: the finger move of 29 squared units scaled
		// by 1.1 / 5 on each axis.
		float palm = (float) Math.pow(1.1 * 1.1 * 29 / 25, 0.6) * 0.5f * 3f;
		assertEquals(finger, s.leftFingerEnergies[4], 1e-4);
		assertEquals(finger + palm, s.energyPerKey.get(key("AD01")), 1e-4);
		float sum = s.leftPalmEnergy + s.rightPalmEnergy, perKey = 0;
		for (int f = 0; f < 5; f++)
			sum += s.leftFingerEnergies[f] + s.rightFingerEnergies[f];
		for (float e : s.energyPerKey.values())
			perKey += e;
		// The total must equal the sum of finger and palm energies.
		assertEquals(sum, s.totalEnergy, 1e-4);
		// Every energy is charged to exactly one key, so the per-key energies add up to the same
		// total.
		assertEquals(sum, perKey, 1e-4);
	}

	@Test
	public void spaceResetsBothHandsAndBreaksAlternation() {
		assertEquals(1, type("AC01", "AC07").alternance);
		// One alternation over two finger presses.
		assertEquals(0.5f, type("AC01", "AC07").alternancePerKey, 0);
		KlayStatistic s = type("AC01", "SPCE", "AC07");
		// the space is typed by no hand: no alternation across it, and no finger count
		assertEquals(0, s.alternance);
		assertEquals(2, s.totalFingerCount);
		assertEquals(1, (int) s.pressedKeys.get(key("SPCE")));
		// after the space, AD01 is reached from the home row again
		assertEquals(2 * type("AD01").leftFingerEnergies[4], type("AD01", "SPCE", "AD01").leftFingerEnergies[4], 1e-6);
	}

	@Test
	public void chargesOnlyARealRepeatOfAFinger() {
		// the right thumb was not used before AltGr, whichever hand typed the key before it
		assertEquals(type("AC07", "RALT").rightFingerEnergies[0], type("AC01", "RALT").rightFingerEnergies[0], 1e-6);
		// a key typed again: no move, the cost of a move charged half as much again
		assertEquals(0.75f, type("AC07", "AC07").rightFingerEnergies[1] - type("AC07").rightFingerEnergies[1], 1e-6);
	}

	@Test
	public void placementAMovesTheLowerLeftRow() {
		// Placement A moves each lower-left key one finger towards the index: AB01 to the ring
		// finger, AB03 to the index.
		new KlayTyper().setHandPlacement(HandPlacement.A_Shape);
		KlayStatistic s = type("AB01", "AB03");
		assertEquals(1, s.leftFingerCounts[3]);
		assertEquals(1, s.leftFingerCounts[1]);
		new KlayTyper().setHandPlacement(HandPlacement.Dactylo);
		s = type("AB01", "AB03");
		assertEquals(1, s.leftFingerCounts[4]);
		assertEquals(1, s.leftFingerCounts[2]);
	}
}
