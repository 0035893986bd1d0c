/*
 * Reads an xkb symbols layout into a table from each character to the keys that type it, plus each
 * key's characters by level. Dead-key composites are then derived from sequences already built,
 * and only after that is a CorpusStatistic seeded with every typable character. The iterator for a
 * Reader turns text into keys one at a time, counting each typable character and each consecutive
 * pair.
 */
package org.eltaria.keyselector;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eltaria.Conversion;
import org.eltaria.CorpusStatistic;
import org.eltaria.Hand;
import org.eltaria.Key;
import org.eltaria.KeySelector;

public class ClassicKeyboardKeySelector implements KeySelector {

	/**
	 * Typable characters to their key sequence; every put after the line breaks is guarded, so the
	 * first entry wins.
	 */
	private Map<Character,List<Key>> conversion = new HashMap<Character,List<Key>>();
	/**
	 * Per key, characters at base, shift, AltGr and AltGr+shift levels; unknown or absent levels
	 * stay null.
	 */
	private Map<Key,Character[]> keyCharacters = new HashMap<Key,Character[]>();

	private CorpusStatistic corpusStatistic;
	
	@Override
	public Map<Key, Character[]> getCharactersForKeys() {
		return Collections.unmodifiableMap(keyCharacters);
	}


	public CorpusStatistic getCorpusStatistic() {
		return corpusStatistic;
	}

	/**
	 * A replacement must already be seeded for every typable character, since counting unboxes
	 * existing entries.
	 */
	public void setCorpusStatistic(CorpusStatistic corpusStatistic) {
		this.corpusStatistic = corpusStatistic;
	}

	public ClassicKeyboardKeySelector(String xkbFilename) throws FileNotFoundException, IOException {
		this(new FileInputStream(xkbFilename));
	}

	public ClassicKeyboardKeySelector(InputStream xkbStream) throws IOException {
		BufferedReader stream = new BufferedReader(new InputStreamReader(xkbStream));
		String line = null;
		// Example: a line holding <AB07> and [ m, M, mu ] yields group 1 "AB07" and group 2 " m,
		// M, mu ".
		Pattern xkbAlternatives = Pattern.compile(".*<([A-Z0-9]{4})>.*\\[([^]]*)\\].*");
		Matcher xkbMatcher;
		Key altGraphKey=Conversion.xkbToScancode.get("RALT");
		Key shiftKey;
		Key lShiftKey=Conversion.xkbToScancode.get("LFSH");
		Key rShiftKey=Conversion.xkbToScancode.get("RTSH");
		
		List<Key> enterKey=Collections.emptyList();
		
		// Line breaks are typed with an empty key sequence
		conversion.put('\n',enterKey);
		conversion.put('\r',enterKey);
		
		while ((line=stream.readLine())!=null) {
			if (line.matches("^\\s*//.*")) continue;
			xkbMatcher=xkbAlternatives.matcher(line);
			if (xkbMatcher.matches()) {
				Key key=Conversion.xkbToScancode.get(xkbMatcher.group(1));
				if (key==null) {
					System.out.println("Problem with xkb: no scancode found for xkb key '"+xkbMatcher.group(1)+"' in our map ... skipping this key");
					continue;
				}
				// Splits into levels and strips spaces and tabs, giving "m", "M", "mu".
				String[] xkbAlternatives4Elements=xkbMatcher.group(2).split(",");
				for (int i=0; i<xkbAlternatives4Elements.length; i++) {
					xkbAlternatives4Elements[i]=xkbAlternatives4Elements[i].replaceAll("[ \\t]","");
				}
				Character[] keyboardAlternatives=new Character[4];
				// Stored before filling, so the array is updated in place; a later line for the
				// same key replaces it here while conversion keeps earlier sequences.
				keyCharacters.put(key,keyboardAlternatives);
				// Basic key: "m"
				if (xkbAlternatives4Elements.length>0) {
					String xkb=xkbAlternatives4Elements[0];
					Character ch=Conversion.xkbToCharacter.get(xkb);
					keyboardAlternatives[0]=ch;
					// The first mapping wins. A character already typable keeps its earlier
					// sequence. An unknown symbol leaves its slot null and the next levels still
					// count.
					if (ch!=null && !conversion.containsKey(ch))
						conversion.put(ch,Collections.singletonList(key));
					// With shift: "M"
					if (xkbAlternatives4Elements.length>1) {
						xkb=xkbAlternatives4Elements[1];
						ch=Conversion.xkbToCharacter.get(xkb);
						keyboardAlternatives[1]=ch;
						// Shift comes from the opposite hand: the left shift when Hand.isRightHand
						// reports the key as right-hand, otherwise the right shift.
						shiftKey=Hand.isRightHand(key)?lShiftKey:rShiftKey; 
						if (ch!=null && !conversion.containsKey(ch))
							conversion.put(ch,list(shiftKey,key));

						// With altGraph: "µ"
						if (xkbAlternatives4Elements.length>2) {
							xkb=xkbAlternatives4Elements[2];
							ch=Conversion.xkbToCharacter.get(xkb);
							keyboardAlternatives[2]=ch;
							if (ch!=null && !conversion.containsKey(ch))
								conversion.put(ch,list(altGraphKey,key));

							// With altGraph + shift
							if (xkbAlternatives4Elements.length>3) {
								xkb=xkbAlternatives4Elements[3];
								ch=Conversion.xkbToCharacter.get(xkb);
								keyboardAlternatives[3]=ch;
								if (ch!=null && !conversion.containsKey(ch))
									conversion.put(ch,list(altGraphKey,shiftKey,key));
							}

						}
					}
					// Reports every listed level, at most four, whose symbol converted to no
					// character.
					for (int i=0; i<xkbAlternatives4Elements.length && i<4; i++)
						if (keyboardAlternatives[i]==null)
							System.out.println("Problem with xkb: probably xkb symbol '"+xkbAlternatives4Elements[i]+"' is not found in our map");
				}

			}
		}
		stream.close();
		
		// Must run after the file loop, since each composite reuses sequences for the dead key and
		// base letters already mapped.
		addDeadsIfNotPresents("dead_circumflex",   "^âêîôûŷÂÊÎÔÛŶ");
		addDeadsIfNotPresents("dead_diaeresis",    " äëïöüÿÄËÏÖÜŸ");
		addDeadsIfNotPresents("dead_acute",        " áéíóúýÁÉÍÓÚÝ");
		addDeadsIfNotPresents("dead_grave",        "`àèìòùỳÀÈÌÒÙỲ");
		addDeadsIfNotPresents("dead_tilde",        "~ã ĩõũ Ã ĨÕŨ ");
		addDeadsIfNotPresents("dead_abovering",    "°å   ů Å   Ů ");

   	    // Seeded last, so every entry of conversion, composites included, has a zero counter
   	    // before the iterator adds to it.
   	    corpusStatistic = new CorpusStatistic();
   	    corpusStatistic.initMapsWithCharacters(conversion.keySet());
	}

	/**
	 * Position i of alternatives is the character typed by the dead key followed by
	 * baseSymbols[i]; a space there is added only if space has no sequence yet. A wrong length is
	 * only reported.
	 */
	private void addDeadsIfNotPresents(String dead,String alternatives) {
		String[] baseSymbols={"space", "a", "e", "i", "o", "u", "y", "A", "E", "I", "O", "U", "Y"};
		if (alternatives.length()!=baseSymbols.length)
			System.out.println("Problem: wrong addDeadsIfNotPresents '"+alternatives+"' for dead key '"+dead+"'");
		for (int i=0; i<baseSymbols.length; i++) {
			addIfNotPresent(alternatives.charAt(i),dead,baseSymbols[i]);
		}
	}
	
	/**
	 * Concatenates the key sequences of each alternative. An untypable alternative is reported,
	 * and ch is left unmapped.
	 */
	private void addIfNotPresent(char ch,String... chAlternatives) {
		// Example: 'â' with dead_circumflex and a becomes the dead key's sequence followed by the
		// a key's. A symbol name Conversion.xkbToCharacter doesn't map looks up a null key and
		// counts as untypable.
		if (!conversion.containsKey(ch)) {
			List<Key> keysForAlternative;
			ArrayList<Key> keysForCh=new ArrayList<Key>();
			for (String chAlt: chAlternatives) {
				keysForAlternative=conversion.get(Conversion.xkbToCharacter.get(chAlt));
				if (keysForAlternative!=null) {
					keysForCh.addAll(keysForAlternative);
				} else {
					System.out.println("Problem: no way to type '"+Conversion.xkbToCharacter.get(chAlt)+"' (xkb '"+chAlt+"') has been found to type '"+ch+"' ... this character won't be typable");
					return;
				}
			}
			conversion.put(ch, keysForCh);
		}
	}

	/**
	 * Unboxes the current count, so nextCharacter must already be a key of m.
	 */
	private void add(int count,Map<Character,Integer> m,Character nextCharacter) {
		m.put(nextCharacter,m.get(nextCharacter)+count);
	}


	private <T> List<T> list(T... elements) {
		return Arrays.asList(elements);
	}
	
	/**
	 * Appends ch's sequence to keys and returns true; line breaks return true while adding
	 * nothing. Unmapped characters are reported and return false.
	 */
	public boolean queueKeysForCharacter(Queue<Key> keys, Character ch) {
		List<Key> chKeys = conversion.get(ch);
		if (chKeys==null) {
			System.out.println("Problem: no way to type character '"+ch+"' (decimal utf-8 '"+(int)ch+"') (xkb '"+Conversion.characterToXkb.get(ch)+"') has been found ... skipped");
			return false;
		}
		for (Key k: chKeys) {
			keys.add(k);
		}
		return true;
	}

	
	/**
	 * For an unmapped character conversion.get returns null and Collections.unmodifiableList
	 * throws NullPointerException.
	 */
	public List<Key> getKeySequenceFor(char c)    {
		return Collections.unmodifiableList(conversion.get(c));
	}
	public Iterator<Key> getKeySequenceFor(final Reader r) {
		return new Iterator<Key>() {

			// Never reports the end; next throws KeySequenceEndedException once the Reader is
			// exhausted.
			@Override public boolean hasNext() {
				return true;
			}

			Queue<Key> keys = new LinkedList<Key>();
			
			// Last typable character read, kept across next calls; untypable characters are
			// skipped without resetting it, so pairs join around them.
			Character lastRead = null;

			@Override public Key next() {
				if (!keys.isEmpty())
					return keys.poll();
				try {
					char[] lastReadArray=new char[1];
					// Loops because a line break or untypable character queues no keys. Example:
					// reading "ab" counts a, then b plus the pair a, b.
					while (keys.isEmpty()) {
						// End of input becomes an IOException so it shares the close-and-wrap path
						// below.
						if (-1==r.read(lastReadArray))
							throw new IOException();
						Character ch = Character.valueOf(lastReadArray[0]);
						if (queueKeysForCharacter(keys,ch)) {
							corpusStatistic.totalReadCharacters++;
							add(1,corpusStatistic.readCharacters,ch);
							if (lastRead!=null) {
								add(1,corpusStatistic.readDigrams.get(lastRead),ch);
							}
							lastRead = ch;
						}
					}
					return keys.poll();
				} catch (IOException e) {
					// Closes the reader on end or read failure, ignoring any close error.
					try {
						r.close();
					} catch (Exception e2) {}
					throw new KeySequenceEndedException("Key Sequence Ended",e);
				}
			}

			@Override public void remove() {
				throw new UnsupportedOperationException(
						"Removing is not supported.");
			}
		};
	}
}
