/*
 * Checks the xkb key selector against a small layout held in memory: the key sequence for each
 * character, the statistics gathered while typing a corpus, and the message printed for a
 * character it cannot type. Each test builds its own selector from LAYOUT.
 */
package org.eltaria.keyselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eltaria.Conversion;
import org.eltaria.CorpusStatistic;
import org.eltaria.Key;
import org.junit.Test;

public class ClassicKeyboardKeySelectorTest {

	/**
	 * The tests expect the commented-out AD02 line and the ZZZZ key to type nothing, and expect
	 * AC01's 'a' to lose to the earlier AD01 mapping. AD11 carries two dead keys, which compose
	 * with AD03's e or with space.
	 */
	static final String LAYOUT = "xkb_symbols \"test\" {\n"
			+ "  // key <AD02> { [ w ] };\n"
			+ "  key <AD01> { [ a, A, ae, AE ] };\n"
			+ "  key <AC07> { [ q, Q ] };\n"
			+ "  key <AC01> { [ a, b ] };\n"
			+ "  key <ZZZZ> { [ z ] };\n"
			+ "  key <AD11> { [ dead_circumflex, dead_diaeresis ] };\n"
			+ "  key <AD03> { [ e, E ] };\n"
			+ "  key <SPCE> { [ space ] };\n"
			+ "};\n";

	static ClassicKeyboardKeySelector selector(String layout) throws Exception {
		// The layout text is plain ASCII, so encoding it as US-ASCII keeps every byte.
		return new ClassicKeyboardKeySelector(new ByteArrayInputStream(layout.getBytes("US-ASCII")));
	}

	public static List<Key> keys(String... names) {
		Key[] keys = new Key[names.length];
		for (int i = 0; i < names.length; i++)
			keys[i] = Conversion.xkbToScancode.get(names[i]);
		return Arrays.asList(keys);
	}

	@Test
	public void mapsEachLevelOfTheLayout() throws Exception {
		ClassicKeyboardKeySelector s = selector(LAYOUT);
		// Level 1 is the bare key, level 2 adds a shift, level 3 adds RALT and level 4 adds RALT
		// and then the shift.
		assertEquals(keys("AD01"), s.getKeySequenceFor('a'));
		// shift from the hand opposite the key
		assertEquals(keys("RTSH", "AD01"), s.getKeySequenceFor('A'));
		// AC07 is a right-hand key, so the left shift is expected.
		assertEquals(keys("LFSH", "AC07"), s.getKeySequenceFor('Q'));
		assertEquals(keys("RALT", "AD01"), s.getKeySequenceFor('\u00e6'));
		assertEquals(keys("RALT", "RTSH", "AD01"), s.getKeySequenceFor('\u00c6'));
		// the first mapping of 'a' wins over AC01's
		assertEquals(keys("RTSH", "AC01"), s.getKeySequenceFor('b'));
		// dead key, then the base letter or space
		assertEquals(keys("AD11", "AD03"), s.getKeySequenceFor('\u00ea'));
		// ë is the dead key's second level, so the shift goes before AD11 and the base e follows.
		assertEquals(keys("LFSH", "AD11", "AD03"), s.getKeySequenceFor('\u00eb'));
		// The bare '^' comes from the dead key followed by space.
		assertEquals(keys("AD11", "SPCE"), s.getKeySequenceFor('^'));
		// The characters for AD01 are listed in level order.
		assertEquals(Arrays.asList('a', 'A', '\u00e6', '\u00c6'),
				Arrays.asList(s.getCharactersForKeys().get(Conversion.xkbToScancode.get("AD01"))));
		// a comment line and an unknown key name give nothing
		assertFalse(s.queueKeysForCharacter(new LinkedList<Key>(), 'w'));
		assertFalse(s.queueKeysForCharacter(new LinkedList<Key>(), 'z'));
	}

	@Test
	public void typesACorpusAndCountsItsCharacters() throws Exception {
		ClassicKeyboardKeySelector s = selector(LAYOUT);
		// The line break and 'w' add no keys, so "aê\nwa" yields only four keys; a fifth next()
		// must throw KeySequenceEndedException.
		Iterator<Key> it = s.getKeySequenceFor(new StringReader("a\u00ea\nwa"));
		assertEquals(keys("AD01", "AD11", "AD03", "AD01"), Arrays.asList(it.next(), it.next(), it.next(), it.next()));
		try {
			it.next();
			fail("the corpus is over");
		} catch (KeySequenceEndedException e) {
			assertEquals("Key Sequence Ended", e.getMessage());
		}
		CorpusStatistic c = s.getCorpusStatistic();
		// the line break counts, the untypable 'w' does not
		assertEquals(4, c.totalReadCharacters);
		assertEquals(2, (int) c.readCharacters.get('a'));
		assertEquals(1, (int) c.readCharacters.get('\n'));
		assertEquals(1, (int) c.readDigrams.get('a').get('\u00ea'));
		// 'w' is skipped, so the digram runs from the line break straight to 'a'.
		assertEquals(1, (int) c.readDigrams.get('\n').get('a'));
		// The unboxing cast needs a stored 0 here, because a missing entry would throw
		// NullPointerException.
		assertEquals(0, (int) c.readDigrams.get('a').get('a'));
	}

	@Test
	public void skipsAndNamesWhatTheLayoutCannotType() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Output is captured as UTF-8 so the printed ã and Ç can be matched; the finally block
		// restores the real stream.
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		List<Key> typed = new ArrayList<Key>();
		try {
			// no dead_tilde: the tilde letters are not composed from the bare letters
			ClassicKeyboardKeySelector s = selector(LAYOUT);
			assertFalse(s.queueKeysForCharacter(new LinkedList<Key>(), '\u00e3'));
			// Of "ãÇa" only 'a' gives a key, so the second next() ends the sequence with typed
			// holding AD01.
			Iterator<Key> it = s.getKeySequenceFor(new StringReader("\u00e3\u00c7a"));
			typed.add(it.next());
			it.next();
			fail("the corpus is over");
		} catch (KeySequenceEndedException e) {
			assertEquals(keys("AD01"), typed);
		} finally {
			System.setOut(out);
		}
		String printed = new String(captured.toByteArray(), "UTF-8");
		// The message gives the character, its code as a decimal number and its xkb name.
		assertTrue(printed, printed.contains("no way to type character '\u00e3' (decimal utf-8 '227') (xkb 'atilde')"));
		assertTrue(printed, printed.contains("no way to type character '\u00c7' (decimal utf-8 '199') (xkb 'Ccedilla')"));
	}
}
