/*
 * Counts characters and character pairs read from a corpus, plus a running total. The maps must be
 * seeded with zero entries first; callers then increment the public fields directly.
 */
package org.eltaria;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorpusStatistic {
	
	public int totalReadCharacters;
	
	public Map<Character,Integer> readCharacters=new HashMap<Character,Integer>();
	public Map<Character,Map<Character,Integer>> readDigrams=new HashMap<Character,Map<Character,Integer>>();
	
	/**
	 * Resets the given characters to zero with new rows, then zeroes every pair among all known
	 * characters, which clears earlier digram counts too.
	 */
	public void enrichMapsWithCharacters(List<Character> characters) {
		for (Character c: characters) {
			readCharacters.put(c,0);
			readDigrams.put(c,new HashMap<Character,Integer>());
		}
		for (Character cx: readCharacters.keySet()) {
			for (Character cy: readCharacters.keySet()) {
				readDigrams.get(cx).put(cy,0);
			}
		}
	}
	
	/**
	 * Builds a full zeroed square of pairs; a duplicate just re-zeroes.
	 */
	public void initMapsWithCharacters(Collection<Character> characters) {
		for (Character cx: characters) {
			readCharacters.put(cx,0);
			readDigrams.put(cx,new HashMap<Character,Integer>());
			for (Character cy: characters) {
				readDigrams.get(cx).put(cy,0);
			}
		}
	}

	public Map<Character, Integer> getReadCharacters() {
		return readCharacters;
	}

	public Map<Character, Map<Character, Integer>> getReadDigrams() {
		return readDigrams;
	}

	public int getTotalReadCharacters() {
		return totalReadCharacters;
	}

}
