package org.eltaria.klaylike;

import java.util.List;
import java.util.Map;

import org.eltaria.Key;
import org.eltaria.Statistic;

/**
 * What KlayTyper counts while typing: presses, energies per key, finger and palm, digrams and
 * alternation.
 */
public class KlayStatistic implements Statistic {

	public Map<Key,Integer> pressedKeys = Key.indexedSortedMap();
	public Map<Key,Float> energyPerKey = Key.indexedSortedMap();
	public Map<Key,Map<Key,Integer>> consecutivePressedKeys = Key.indexedSortedMap();

	/**
	 * Index 0 is the thumb and 4 the little finger, as the tests read these arrays.
	 */
	public float[] leftFingerEnergies = new float[5];
	public float[] rightFingerEnergies = new float[5];
	public float leftPalmEnergy;
	public float rightPalmEnergy;
	public int[] leftFingerCounts = new int[5];
	public int[] rightFingerCounts = new int[5];

	public int totalFingerCount;
	public int alternance;
	public int totalPressedSpecialKeys;

	public float totalEnergy;
	public float alternancePerKey;

	/**
	 * Builds zero counts for each key and a square digram table, so every later increment finds
	 * its entry already present.
	 */
	public void initMapsWithKeys(List<Key> keys) {
		for (Key kx: keys) {
			pressedKeys.put(kx,0);
			energyPerKey.put(kx,0f);
			consecutivePressedKeys.put(kx,Key.<Integer>indexedSortedMap());
			for (Key ky: keys) {
				consecutivePressedKeys.get(kx).put(ky,0);
			}
		}
	}

	public void processDerivedValues() {
		// Assigned, not added to, so a second call gives the same total.
		totalEnergy = leftPalmEnergy + rightPalmEnergy;
		for (int f = 0; f < 5; f++) {
			totalEnergy += leftFingerEnergies[f] + rightFingerEnergies[f];
		}
		// Example: one alternation over two finger presses gives 0.5. With no finger press this is
		// 0f / 0, so NaN, not an exception.
		alternancePerKey = (float) alternance / totalFingerCount;
	}
}
