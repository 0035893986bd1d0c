/*
 * Runs the layout comparator end to end, once from the command line and once from the Swing
 * window, on two small xkb layouts and a short corpus written into a fresh temporary folder. Both
 * tests look for lines of the French report as substrings. Setting the placement on a throwaway
 * KlayTyper changes later typers too, so the @After step puts Dactylo back after the window test
 * selects A_Shape.
 */
package org.eltaria.layoutcomparator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.eltaria.klaylike.KlayTyper;
import org.eltaria.klaylike.KlayTyper.HandPlacement;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File write(String name, String text, String encoding) throws Exception {
		File f = folder.newFile(name);
		// The text is encoded with the given charset, so the corpus bytes really are ISO-8859-1.
		Files.write(f.toPath(), text.getBytes(encoding));
		return f;
	}

	File before, after, corpus;

	/**
	 * Placement A puts AB03 under the left index (finger 1). "é" is read as ISO-8859-1; in
	 * UTF-8 it would not be typed at all. No layout types "x".
	 */
	@Before
	public void files() throws Exception {
		before = write("before.xkb", "xkb_symbols \"avant\" {\n"
				+ "  key <AC01> { [ a, A ] };\n  key <AD02> { [ b, B ] };\n  key <AB03> { [ c, C ] };\n"
				+ "  key <AE04> { [ eacute, 4 ] };\n  key <AC08> { [ e, E ] };\n  key <SPCE> { [ space ] };\n};\n", "US-ASCII");
		after = write("after.xkb", "xkb_symbols \"apres\" {\n"
				+ "  key <AC07> { [ a, A ] };\n  key <AC01> { [ b, B ] };\n  key <AD02> { [ c, C ] };\n"
				+ "  key <AB03> { [ eacute, 4 ] };\n  key <AC08> { [ e, E ] };\n  key <SPCE> { [ space ] };\n};\n", "US-ASCII");
		// 'x' has no key in either layout, which produces the expected "Problem" line.
		corpus = write("corpus.txt", "abc \u00e9ex", "ISO-8859-1");
	}

	@After
	public void dactylo() {
		new KlayTyper().setHandPlacement(HandPlacement.Dactylo);
	}

	/**
	 * Five characters are pressed by fingers (a, b, c, é, e). The space counts for no finger, so
	 * each used column shows 20.00.
	 */
	static final String OLD_FINGERS = "ancien%  20.00 20.00 20.00 20.00 0.00 0.00 0.00 20.00 0.00 0.00 \n";
	static final String LAST_LINE = "dont digrammes 1 doigts (touches diff\u00e9rentes)\u00a0:\u00a0(0 - 0) / 3";

	@Test
	public void comparesTwoLayoutsFromTheCommandLine() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			// The arguments are the old layout, the new layout, the corpus and its charset,
			// followed by "1".
			Main.main(new String[] { before.getPath(), after.getPath(), corpus.getPath(), "ISO-8859-1", "1" });
		} finally {
			System.setOut(out);
		}
		String report = new String(captured.toByteArray(), StandardCharsets.UTF_8);

		// Each ratio is (new − old) / 3 digrams. For the inward line, (1 − 2) / 3 = −33.33%
		// absolute and (1 − 2) / 2 = −50.00% relative to the old count.
		String[] expected = {
				"Problem: no way to type character 'x'",
				"R\u00e9sultats du changement (en %) :",
				OLD_FINGERS,
				"nouveau%  20.00 20.00 0.00 20.00 0.00 0.00 20.00 20.00 0.00 0.00 \n",
				"Accessibilit\u00e9 : +20.00%\n",
				"Frappes vers l'int\u00e9rieur\u00a0: (1 - 2) / 3 = -33.33% absolu, -50.00% relatif\n",
				"Digrammes faciles (hors alternance)\u00a0: (1 - 1) / 3 = +0.00% absolu, +0.00% relatif\n",
				"Digrammes moyens (hors alternance)\u00a0: (0 - 1) / 3 = -33.33% absolu, -100.00% relatif\n",
				"Alternance brute : +100.00%\n",
				"Digrammes faciles (incluant alternance)\u00a0: (3 - 2) / 3 = +33.33% absolu, +50.00% relatif\n",
				"Digrammes moyens (incluant alternance)\u00a0: (0 - 1) / 3 = -33.33% absolu, -100.00% relatif\n",
				"Digrammes difficiles\u00a0: (0 - 0) / 3",
				LAST_LINE };
		for (String line : expected)
			assertTrue(line + " in\n" + report, report.contains(line));
	}

	@Test
	public void comparesTwoLayoutsFromTheWindow() throws Exception {
		PrintStream out = System.out, err = System.err;
		final Main main = new Main();
		try {
			// The window is built and driven on the Swing event thread.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					try {
						main.GUI();
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					// The inputs are set directly on the fields before the click.
					main.layoutBeforeFile = before;
					main.layoutAfterFile = after;
					main.corpusFile = corpus;
					main.encoding = "ISO-8859-1";
					main.placementCombo.setSelectedItem(HandPlacement.A_Shape);
					// In silent mode the untypable 'x' must not appear in the log.
					main.silentCB.doClick();
					main.calculeButton.doClick();
				}
			});
			// The result reaches the log after invokeAndWait returns, so the test polls for it.
			String log = waitFor(main, LAST_LINE);
			assertTrue(log, log.contains(LAST_LINE));
			assertTrue(log, log.contains(OLD_FINGERS));
			assertFalse(log, log.contains("Problem"));

			// Still silent, a run that fails shows its error
			main.layoutBeforeFile = new File(folder.getRoot(), "absent.xkb");
			SwingUtilities.invokeAndWait(main.calculeButton::doClick);
			log = waitFor(main, "FileNotFoundException");
			assertTrue(log, log.contains("FileNotFoundException"));
		} finally {
			// Both standard streams are restored and the window is disposed whatever happens, so
			// no frame stays open.
			System.setOut(out);
			System.setErr(err);
			main.dispose();
		}
	}

	static String waitFor(Main main, String text) throws InterruptedException {
		// The poll gives up after 20 seconds and returns the log anyway, so a failing assertion
		// prints what was written.
		long end = System.currentTimeMillis() + 20000;
		while (!main.log.getText().contains(text) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return main.log.getText();
	}
}
