/*
 * KlayTyper replays a sequence of keys over two KlayHand models and charges each key's finger and
 * palm energy into a KlayStatistic. typeKeySequence calls countOnInit, then, for each key, typeKey
 * followed by countOnKey, then countOnEnd. typeKey moves the typing hand's finger and resets the
 * other hand. countOnKey accumulates energies, counts, consecutive pairs and hand alternation. The
 * static finger maps are shared by all instances. previousKey, previousFinger and previousHand
 * carry state from key to key and are not cleared between sequences.
 */
package org.eltaria.klaylike;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eltaria.Conversion;
import org.eltaria.Hand;
import org.eltaria.Key;
import org.eltaria.Statistic;
import org.eltaria.Typer;

public class KlayTyper implements Typer
{
	/**
	 * Pairs a finger index with the absolute target coordinates that moveFinger measures from that
	 * finger's last position; the index addresses KlayHand's five-element arrays, so it must be
	 * 0–4.
	 */
	public static class FingerInfo {
		public int                finger;
		public float[]            fingerPosition = new float[2];
		public FingerInfo(int finger, float x, float y) {
			this.finger = finger;
			fingerPosition[0] = x;
			fingerPosition[1] = y;
		}
	}
    /**
     * Maps each left-hand key to its finger and coordinates, with the AC row at y=0. After a reset
     * every finger sits at (0,0), so typing AC01 gives distance 0, pow(0,0.6)=0 and a finger
     * energy of just the 0.5 addition; the palm also stays at 0, so the palm energy is 0.
     */
    public static Map<Key, FingerInfo> leftFingers = new HashMap<Key, FingerInfo>() {{
		//  Finger               x|    y
		put(Conversion.xkbToScancode.get("TLDE"), new FingerInfo(4, -11f,  10f));
		put(Conversion.xkbToScancode.get("AE01"), new FingerInfo(4,  -5f,  10f));
		put(Conversion.xkbToScancode.get("AE02"), new FingerInfo(4,   1f,  10f));
		put(Conversion.xkbToScancode.get("AE03"), new FingerInfo(3,   1f,  10f));
		put(Conversion.xkbToScancode.get("AE04"), new FingerInfo(2,   1f,  10f));
		put(Conversion.xkbToScancode.get("AE05"), new FingerInfo(1,   1f,  10f));
		put(Conversion.xkbToScancode.get("AE06"), new FingerInfo(1,   7f,  10f));
		put(Conversion.xkbToScancode.get("AD01"), new FingerInfo(4,  -2f,   5f));
		put(Conversion.xkbToScancode.get("AD02"), new FingerInfo(3,  -2f,   5f));
		put(Conversion.xkbToScancode.get("AD03"), new FingerInfo(2,  -2f,   5f));
		put(Conversion.xkbToScancode.get("AD04"), new FingerInfo(1,  -2f,   5f));
		put(Conversion.xkbToScancode.get("AD05"), new FingerInfo(1,   4f,   5f));
		put(Conversion.xkbToScancode.get("AC01"), new FingerInfo(4,   0f,   0f));
		put(Conversion.xkbToScancode.get("AC02"), new FingerInfo(3,   0f,   0f));
		put(Conversion.xkbToScancode.get("AC03"), new FingerInfo(2,   0f,   0f));
		put(Conversion.xkbToScancode.get("AC04"), new FingerInfo(1,   0f,   0f));
		put(Conversion.xkbToScancode.get("AC05"), new FingerInfo(1,   6f,   0f));
		put(Conversion.xkbToScancode.get("LSGT"), new FingerInfo(4,  -3f,  -5f));
		put(Conversion.xkbToScancode.get("AB01"), new FingerInfo(4,   3f,  -5f));
		put(Conversion.xkbToScancode.get("AB02"), new FingerInfo(3,   3f,  -5f));
		put(Conversion.xkbToScancode.get("AB03"), new FingerInfo(2,   3f,  -5f));
		put(Conversion.xkbToScancode.get("AB04"), new FingerInfo(1,   3f,  -5f));
		put(Conversion.xkbToScancode.get("AB05"), new FingerInfo(1,   9f,  -5f));
		put(Conversion.xkbToScancode.get("SPCE"), new FingerInfo(0,   0f,  -5f));
		
		//Special keys
		put(Conversion.xkbToScancode.get("LFSH"), new FingerInfo(4,   -9f,  -5f));
	}};
	/**
	 * Right-hand counterpart of leftFingers; SPCE appears in both maps with the same entry.
	 */
	public static Map<Key, FingerInfo> rightFingers = new HashMap<Key, FingerInfo>() {{
	    //Key                     // Finger x|  y
		put(Conversion.xkbToScancode.get("AE07"), new FingerInfo(1,   -5f,  10f));
		put(Conversion.xkbToScancode.get("AE08"), new FingerInfo(1,    1f,  10f));
		put(Conversion.xkbToScancode.get("AE09"), new FingerInfo(2,    1f,  10f));
		put(Conversion.xkbToScancode.get("AE10"), new FingerInfo(3,    1f,  10f));
		put(Conversion.xkbToScancode.get("AE11"), new FingerInfo(4,    1f,  10f));
		put(Conversion.xkbToScancode.get("AE12"), new FingerInfo(4,    7f,  10f));
		put(Conversion.xkbToScancode.get("AD06"), new FingerInfo(1,   -8f,   5f));
		put(Conversion.xkbToScancode.get("AD07"), new FingerInfo(1,   -2f,   5f));
		put(Conversion.xkbToScancode.get("AD08"), new FingerInfo(2,   -2f,   5f));
		put(Conversion.xkbToScancode.get("AD09"), new FingerInfo(3,   -2f,   5f));
		put(Conversion.xkbToScancode.get("AD10"), new FingerInfo(4,   -2f,   5f));
		put(Conversion.xkbToScancode.get("AD11"), new FingerInfo(4,    4f,   5f));
		put(Conversion.xkbToScancode.get("AD12"), new FingerInfo(4,   10f,   5f));
		put(Conversion.xkbToScancode.get("AC06"), new FingerInfo(1,   -6f,   0f));
		put(Conversion.xkbToScancode.get("AC07"), new FingerInfo(1,    0f,   0f));
		put(Conversion.xkbToScancode.get("AC08"), new FingerInfo(2,    0f,   0f));
		put(Conversion.xkbToScancode.get("AC09"), new FingerInfo(3,    0f,   0f));
		put(Conversion.xkbToScancode.get("AC10"), new FingerInfo(4,    0f,   0f));
		put(Conversion.xkbToScancode.get("AC11"), new FingerInfo(4,    6f,   0f));
		put(Conversion.xkbToScancode.get("BKSL"), new FingerInfo(4,   12f,   0f));
		put(Conversion.xkbToScancode.get("AB06"), new FingerInfo(1,   -3f,  -5f));
		put(Conversion.xkbToScancode.get("AB07"), new FingerInfo(1,    3f,  -5f));
		put(Conversion.xkbToScancode.get("AB08"), new FingerInfo(2,    3f,  -5f));
		put(Conversion.xkbToScancode.get("AB09"), new FingerInfo(3,    3f,  -5f));
		put(Conversion.xkbToScancode.get("AB10"), new FingerInfo(4,    3f,  -5f));
		put(Conversion.xkbToScancode.get("SPCE"), new FingerInfo(0,    0f,  -5f));

		// Special keys
		put(Conversion.xkbToScancode.get("RTRN"), new FingerInfo(4,    0f,  18f));
		put(Conversion.xkbToScancode.get("RTSH"), new FingerInfo(4,    5f,   5f));
		put(Conversion.xkbToScancode.get("RALT"), new FingerInfo(0,   10f,  -5f));
	}};
	
	/**
	 * These keys are still charged energy but are counted as special and skipped for pair,
	 * alternation and previous-key tracking.
	 */
	protected Set<Key> specialKeys = new HashSet<Key>() {{
		add(Conversion.xkbToScancode.get("LFSH"));
		add(Conversion.xkbToScancode.get("RTRN"));
		add(Conversion.xkbToScancode.get("RTSH"));
		add(Conversion.xkbToScancode.get("RALT"));
	}};
	
	/**
	 * Builds the deduplicated union of both maps' keys when the instance is created (SPCE is in
	 * both); the set keeps insertion order. It is used to pre-populate the statistic maps.
	 */
	protected List<Key> allKeys = new ArrayList<Key>() {{
		Set<Key> allKeys = new CopyOnWriteArraySet<Key>();
		allKeys.addAll(leftFingers.keySet());
		allKeys.addAll(rightFingers.keySet());
		addAll(allKeys);
	}};

	protected KlayHand leftHand   = new KlayHand(),
	                   rightHand  = new KlayHand();
	
	protected Key  previousKey      = null;
	protected KlayHand previousHand     = null;
	protected FingerInfo     previousFinger   = null;
	
	/**
	 * Relies on k already having an entry; otherwise map.get returns null and unboxing it throws
	 * NullPointerException.
	 */
	protected void add(float count, Map<Key, Float> map, Key k) {
		map.put(k, map.get(k) + count);
	}
	protected void add(int count, Map<Key, Integer> map, Key k) {
		map.put(k, map.get(k) + count);
	}
	
	protected void countOnInit(KlayStatistic s)
	{
		s.initMapsWithKeys(allKeys);
	}
	
	/**
	 * Must run after typeKey, because it reads the fingerEnergy and palmEnergy that moveFinger
	 * just left in the hand.
	 */
	protected void countOnKey(KlayStatistic s, Key currentKey, KlayHand currentHand)
	{
		// Counted for every key, including keys no hand typed.
		add(1, s.pressedKeys, currentKey);
		if (currentHand == null)
		{
			// previousKey is kept, so the next key still records a consecutive pair but skips
			// alternation and maintainStats.
			previousHand   = null;
			previousFinger = null;
			return;
		}
		FingerInfo currentFinger = null;
		
		// Cumulate energies (per hand and per finger) rather than costs
		if	(currentHand == this.rightHand)
		{
			// A key missing from the hand's map makes currentFinger null and the next line throws.
			currentFinger = rightFingers.get(currentKey);
			s.rightFingerEnergies[currentFinger.finger] += currentHand.fingerEnergy;
			s.rightPalmEnergy                           += currentHand.palmEnergy;
			
			add(currentHand.palmEnergy + currentHand.fingerEnergy, s.energyPerKey, currentKey);

			s.rightFingerCounts[currentFinger.finger]++;
		}
		else if	(currentHand == this.leftHand)
		{
			currentFinger = leftFingers.get(currentKey);
			s.leftFingerEnergies[currentFinger.finger] += currentHand.fingerEnergy;
			s.leftPalmEnergy                           += currentHand.palmEnergy;

			add(currentHand.palmEnergy + currentHand.fingerEnergy, s.energyPerKey, currentKey);
			
			s.leftFingerCounts[currentFinger.finger]++;
		}
		
		
		// Counts every key typed by a hand, special keys included.
		s.totalFingerCount++;
		if	(!specialKeys.contains(currentKey))
		{
			if (previousKey != null)
			{
				// Requires an inner map for previousKey, which is also provided by
				// initMapsWithKeys over allKeys.
				add(1, s.consecutivePressedKeys.get(previousKey), currentKey);
				if (previousFinger != null)
				{
					// Counts only a change of hand where neither key uses finger 0. For example,
					// AC01 (left, finger 4) followed by AC07 (right, finger 1) counts, but any
					// SPCE press does not.
					if ((previousHand != currentHand) && 
						(currentFinger.finger != 0) &&
						(previousFinger.finger != 0))
						s.alternance++;
					
					maintainStats(s, currentKey, currentFinger, currentHand);
				}
			}
			// Updated only for non-special keys, so in AC01, LFSH, AC02 the pair is recorded as
			// AC01→AC02 and the shift is transparent.
			previousKey      = currentKey;
			previousFinger   = currentFinger;
			previousHand     = currentHand;
		}
		else
			s.totalPressedSpecialKeys++;
	}
	
	// Hook for subclasses that gather additional statistics
	protected void maintainStats(KlayStatistic s, Key currentKey,
								 FingerInfo currentFinger, KlayHand currentHand) {
		return;
	}
	
	protected void countOnEnd(KlayStatistic s)
	{
		s.processDerivedValues();
	}
	
	@Override
	public Statistic typeKeySequence(Iterator<Key> operatingSequence)
	{
		return typeKeySequence(operatingSequence, new KlayStatistic());
	}
	
	/**
	 * Lets a caller supply a prepared or subclassed statistic; the one-argument overload passes a
	 * new KlayStatistic.
	 */
	public Statistic typeKeySequence(Iterator<Key> operatingSequence, KlayStatistic s)
	{
		KlayHand currentHand = null;
		Key currentKey = null;
		
		countOnInit(s);
		
		try {
			while (operatingSequence.hasNext())
			{
				currentKey  = operatingSequence.next();
				currentHand = typeKey(s, currentKey);
				
				countOnKey(s, currentKey, currentHand);
			}
		}
		catch( RuntimeException e) {
			// An iterator may end the sequence by throwing a RuntimeException with exactly this
			// message; countOnEnd then still runs. Any other exception propagates and skips
			// countOnEnd.
			if (!("Key Sequence Ended".equals(e.getMessage())))
			  throw e;
		}
		
		countOnEnd(s);

		return s;
	}
	
	/**
	 * Type a key, ie update the status of both hands according to the event.
	 * This function modifies: KlayHand's positions
	 * @param k the key to type
	 * @return The hand that actually typed the key
	 */
	protected KlayHand typeKey(KlayStatistic s, Key k) {

		// A key claimed by both hands resets both and yields null. A key claimed by one hand moves
		// that hand and resets the other, so after a hand switch the other hand restarts from zero
		// positions with no last-moved finger.
		boolean lh = Hand.isLeftHand(k),
		           rh = Hand.isRightHand(k);
		
		if (lh)
		{
			if (rh)
			{
				leftHand.resetFingers();
				rightHand.resetFingers();
				return null;
			}
			FingerInfo info = leftFingers.get(k);
			leftHand.moveFinger(info.finger, info.fingerPosition);
			rightHand.resetFingers();
			return leftHand;
		}
		else if (rh)
		{
			FingerInfo info = rightFingers.get(k);
			rightHand.moveFinger(info.finger, info.fingerPosition);
			leftHand.resetFingers();
			return rightHand;
		} else {
			// An unassignable key leaves both hands untouched and yields null, so countOnKey only
			// counts it as pressed.
			System.out.println("Neither left nor right hand can type key '" + k + "'");
			return null;
		}
	}
	
	public static enum HandPlacement {
		Dactylo,
		A_Shape;
		@Override
		public String toString() {
		switch (this) {
		case Dactylo:
			return "Dactylo";
		case A_Shape:
			// The A_Shape label differs from the constant's name.
			return "Placement A";
		default:
			return null;
		}
	}
	}
	protected HandPlacement currentHandPlacement = HandPlacement.Dactylo;
	public HandPlacement getHandPlacement() { return currentHandPlacement; }
	/**
	 * Writes into the static leftFingers map, so every KlayTyper instance is affected. Dactylo
	 * rewrites AB01–AB04 with the same values as the initial map. A_Shape moves AB01–AB03 one
	 * finger inward and to x=-3; for example, AB01 goes from finger 4 at (3,-5) to finger 3 at
	 * (-3,-5). The keys stay the same, so allKeys remains valid.
	 */
	public void setHandPlacement(HandPlacement hp) {
		currentHandPlacement = hp;
		switch (hp) {
		case Dactylo:
			//  Finger               x|    y
			leftFingers.put(Conversion.xkbToScancode.get("AB01"), new FingerInfo(4,   3f,  -5f));
			leftFingers.put(Conversion.xkbToScancode.get("AB02"), new FingerInfo(3,   3f,  -5f));
			leftFingers.put(Conversion.xkbToScancode.get("AB03"), new FingerInfo(2,   3f,  -5f));
			leftFingers.put(Conversion.xkbToScancode.get("AB04"), new FingerInfo(1,   3f,  -5f));
			break;
		case A_Shape:
			//  Finger               x|    y
			leftFingers.put(Conversion.xkbToScancode.get("AB01"), new FingerInfo(3,  -3f,  -5f));
			leftFingers.put(Conversion.xkbToScancode.get("AB02"), new FingerInfo(2,  -3f,  -5f));
			leftFingers.put(Conversion.xkbToScancode.get("AB03"), new FingerInfo(1,  -3f,  -5f));
			leftFingers.put(Conversion.xkbToScancode.get("AB04"), new FingerInfo(1,   3f,  -5f));
			break;
	}
	}
}
