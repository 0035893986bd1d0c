/*
 * Contract for turning text into key sequences, exposing corpus counts and the characters each key
 * produces.
 */
package org.eltaria;

import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface KeySelector {
	
	Iterator<Key> getKeySequenceFor(Reader r);
	
	List<Key> getKeySequenceFor(char c);
	
	CorpusStatistic getCorpusStatistic();

	Map<Key,Character[]> getCharactersForKeys();

}
