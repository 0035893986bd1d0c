/*
 * Compares two keyboard layouts on one text corpus and prints the percentage change in finger
 * load, energy and digram measures. Settings come either from a Swing window or from command-line
 * arguments. In the window, buttons pick the two layout files and the corpus with its charset, and
 * a combo picks the hand placement. Standard output and error are redirected into a text area
 * through a growing byte buffer that is emitted on each flush, and a silent flag drops that output
 * during the computation. calcule types the corpus once per layout and keeps both results in the
 * shared stat array, from which the reflective helpers read same-named fields to compute changes.
 */
package org.eltaria.layoutcomparator;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.eltaria.CorpusStatistic;
import org.eltaria.KeySelector;
import org.eltaria.keyselector.ClassicKeyboardKeySelector;
import org.eltaria.klaylike.KlayTyper;
import org.eltaria.klaylike.KlayTyper.HandPlacement;
import org.jdesktop.swingworker.SwingWorker;

/**
 * The frame is its own listener for every button, checkbox and combo, and actionPerformed tells
 * them apart by event source.
 */
public class Main extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	JButton layoutBeforeButton;
	JButton layoutAfterButton;
	JButton corpusButton;
	JButton calculeButton;
	JFileChooser fc;
	JTextArea log;

	File layoutBeforeFile;
	File layoutAfterFile;
	File corpusFile;

	JComboBox encodingsCombo;
	JComboBox placementCombo;
	
	JPanel encodingPanel;
	String encoding;

	JCheckBox silentCB;
	/**
	 * silentCompute only mirrors the checkbox, while silent is what the output stream checks;
	 * silent is copied from silentCompute when a computation starts and cleared before results
	 * print.
	 */
	boolean silentCompute;
	boolean silent;
	/**
	 * Kept unless the window's combo changes it, or a fifth command-line argument of "1" switches
	 * it to A_Shape.
	 */
	HandPlacement handPlacement = HandPlacement.Dactylo;

	public Main() {
		super("Comparateur de Layout");
	}

	/**
	 * Holds written bytes until the next flush; it starts at 10 bytes and doubles when full.
	 */
	byte[] bufferedBytes = new byte[10];

	/**
	 * Count of pending bytes in bufferedBytes, reset to 0 by flush.
	 */
	int bufferedBytesLen = 0;

	public void GUI() throws UnsupportedEncodingException {
		log = new JTextArea(40, 80);
		log.setMargin(new Insets(5, 5, 5, 5));
		log.setEditable(false);

		// Redirects standard output and error into the log area
		PrintStream ps = new PrintStream(new OutputStream() {
			// Growth happens right after a store fills the array, so the next write always has
			// room: the 10th byte brings the count to 10 and the array grows to 20.
			@Override
			public void write(int c) throws IOException {
				if (silent) {
					return;
				}
				bufferedBytes[bufferedBytesLen++] = (byte) c;
				if (bufferedBytesLen >= bufferedBytes.length) {
					byte[] temp = new byte[bufferedBytesLen * 2];
					for (int i = 0; i < bufferedBytesLen; i++) {
						temp[i] = bufferedBytes[i];
					}
					bufferedBytes = temp;
				}
			}

			@Override
			public void flush() throws IOException {
				if (silent) {
					return;
				}
				byte[] temp = new byte[bufferedBytesLen];
				for (int i = 0; i < bufferedBytesLen; i++) {
					temp[i] = bufferedBytes[i];
				}
				log.append(new String(temp, "UTF-8"));
				log.setCaretPosition(log.getDocument().getLength());
				bufferedBytesLen = 0;
				super.flush();
			}
		}, true, "UTF-8");
		systemOut = System.out;
		// Both streams share one redirected stream, so stack traces printed by calcule also land
		// in the log. The PrintStream is built with autoflush, so println calls reach flush.
		System.setOut(ps);
		System.setErr(ps);

		JScrollPane scrollPane = new JScrollPane(log);
		fc = new JFileChooser();

		layoutBeforeButton = new JButton("Layout Original");
		layoutAfterButton = new JButton("Layout Modifi\u00e9");

		corpusButton = new JButton("Corpus");

		calculeButton = new JButton("Calcule!");

		silentCB = new JCheckBox("Silencieux");

		layoutBeforeButton.addActionListener(this);
		layoutAfterButton.addActionListener(this);
		corpusButton.addActionListener(this);
		calculeButton.addActionListener(this);
		silentCB.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(layoutBeforeButton);
		buttonPanel.add(layoutAfterButton);
		buttonPanel.add(corpusButton);
		buttonPanel.add(calculeButton);
		buttonPanel.add(silentCB);
		
		placementCombo = new JComboBox(HandPlacement.values());
		// Fixing the combo at its minimum size lets the horizontal glue, not the combo, take the
		// spare row width.
		placementCombo.setPreferredSize(placementCombo.getMinimumSize());
		placementCombo.setMaximumSize(placementCombo.getMinimumSize());
		placementCombo.addActionListener(this);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(new JLabel("Placement doigts "));
		buttonPanel.add(placementCombo);
		getContentPane().add(buttonPanel, BorderLayout.PAGE_START);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		pack();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == layoutBeforeButton) {
			int returnVal = fc.showOpenDialog(Main.this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				layoutBeforeFile = fc.getSelectedFile();
				System.out.println("Layout Original : " + layoutBeforeFile.getAbsolutePath());
			}
			return;
		}
		if (e.getSource() == layoutAfterButton) {
			int returnVal = fc.showOpenDialog(Main.this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				layoutAfterFile = fc.getSelectedFile();
				System.out.println("Layout Modifi\u00e9 : " + layoutAfterFile.getAbsolutePath());
			}
			return;
		}
		if (e.getSource() == corpusButton) {
			// The charset panel is built lazily on the first corpus click and reused after that.
			// It defaults to UTF-8, and the combo is editable so a name missing from the list can
			// be typed.
			if (encodingsCombo == null) {
				Set<String> keySet = Charset.availableCharsets().keySet();
				String[] charsetNames = keySet.toArray(new String[keySet.size()]);
				encodingsCombo = new JComboBox(charsetNames);
				encodingsCombo.setEditable(true);
				encoding = "UTF-8";
				encodingsCombo.setSelectedItem(encoding);
				encodingsCombo.addActionListener(this);
				encodingPanel = new JPanel();
				encodingPanel.setLayout(new BoxLayout(encodingPanel, BoxLayout.Y_AXIS));
				encodingsCombo.setPreferredSize(encodingsCombo.getMinimumSize());
				encodingsCombo.setMaximumSize(encodingsCombo.getMinimumSize());
				encodingPanel.add(new JLabel("Encoding"));
				encodingPanel.add(encodingsCombo);
				encodingPanel.add(Box.createVerticalGlue());
			}
			// The panel is attached only while the corpus dialog is open and removed afterwards,
			// so the layout dialogs don't show it.
			fc.setAccessory(encodingPanel);
			int returnVal = fc.showOpenDialog(Main.this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				corpusFile = fc.getSelectedFile();
				System.out.println("Corpus : " + corpusFile.getAbsolutePath() + " with encoding " + encoding);
			}
			fc.setAccessory(null);
			return;
		}

		if (e.getSource() == silentCB) {
			silentCompute = silentCB.isSelected();
			return;
		}

		// No return here; control falls through to the later checks, which can't match this
		// source.
		if (e.getSource() == encodingsCombo) {
			encoding = (String) encodingsCombo.getSelectedItem();
		}
		
		if (e.getSource() == placementCombo) {
			handPlacement = (HandPlacement) placementCombo.getSelectedItem();
			System.out.println("Placement des mains : "+handPlacement);
		}

		if (e.getSource() == calculeButton) {
			// The computation runs on a SwingWorker thread so the event dispatch thread isn't
			// blocked while the corpus is typed twice.
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				public Void doInBackground() {
					calcule();
					return null;
				}

				public void done() {

				}
			};
			worker.execute();
			return;
		}

	}

	/**
	 * Needs both layout files, the corpus file and the encoding set; a null file throws here and
	 * the exception is only printed, with silence lifted so that it shows. The corpus is read once
	 * per layout, through a fresh reader each time.
	 */
	public void calcule() {
		try {
			silent = silentCompute;
			KeySelector[] keySelectors = new KeySelector[2];
			stat = new CountStatistic[2];
			CorpusStatistic[] corpusStatistic = new CorpusStatistic[2];
			for (int i = 0; i < 2; i++) {
				// Index 0 always holds the original layout and index 1 the modified one; every
				// comparison below depends on that order.
				final File layoutFile = (i == 0) ? layoutBeforeFile : layoutAfterFile;
				keySelectors[i] = new ClassicKeyboardKeySelector(layoutFile.getAbsolutePath());
				BufferedReader corpusReader = new BufferedReader(new InputStreamReader(new FileInputStream(corpusFile), encoding));
				Iterator keySequence = keySelectors[i].getKeySequenceFor(corpusReader);
                KlayTyper typer = new CountTyper();
                typer.setHandPlacement(handPlacement);
				// The typer is a CountTyper, so its result is cast to CountStatistic to reach the
				// count and energy fields.
				stat[i] = (CountStatistic) typer.typeKeySequence(keySequence); 

				corpusStatistic[i] = keySelectors[i].getCorpusStatistic();
			}
			// Silence is lifted before the report so results always show, even when the checkbox
			// was ticked.
			silent = false;
			System.out.println();

			System.out.println("R\u00e9sultats du changement (en %) :");
			System.out.println("Charge des doigts (de gauche \u00e0 droite, d'auriculaire \u00e0 auriculaire)");
			System.out.print("ancien%  ");
			// Left fingers print from index 4 down to 0 and right ones from 0 up to 4, which the
			// header describes as pinky to pinky.
			for (int i = 4; i >= 0; i--) {
				// Share of all finger presses; for example 1200 of 10000 prints 12.00.
				System.out.printf("%.2f", 100*(float) stat[0].leftFingerCounts[i] / stat[0].totalFingerCount);
				System.out.print(" ");
			}
			for (int i = 0; i < 5; i++) {
				System.out.printf("%.2f", 100*(float) stat[0].rightFingerCounts[i] / stat[0].totalFingerCount);
				System.out.print(" ");
			}
			System.out.println();

			System.out.print("nouveau%  ");
			for (int i = 4; i >= 0; i--) {
				// Both rows divide by the original layout's total, so they share one denominator.
				System.out.printf("%.2f",  100*(float) stat[1].leftFingerCounts[i] / stat[0].totalFingerCount);
				System.out.print(" ");
			}
			for (int i = 0; i < 5; i++) {
				System.out.printf("%.2f",  100*(float) stat[1].rightFingerCounts[i] / stat[0].totalFingerCount);
				System.out.print(" ");
			}
			System.out.println();

			System.out.print("gain/perte-relative%  ");
			for (int i = 4; i >= 0; i--) {
				// Relative change per finger; a count going from 1200 to 1080 prints -10.00.
				System.out.printf("%.2f", getPercentChange("leftFingerCounts", i));
				System.out.print(" ");
			}
			for (int i = 0; i < 5; i++) {
				System.out.printf("%.2f", getPercentChange("rightFingerCounts", i));
				System.out.print(" ");
			}
			System.out.println();
			
			System.out.print("gain/perte-energy%  ");
			for (int i = 4; i >= 0; i--) {
				System.out.printf("%.2f", getPercentChange("leftFingerEnergies", i));
				System.out.print(" ");
			}
			for (int i = 0; i < 5; i++) {
				System.out.printf("%.2f", getPercentChange("rightFingerEnergies", i));
				System.out.print(" ");
			}
			System.out.println();

			// The + flag forces a sign on the change, and %% prints a literal percent sign.
			System.out.printf("Energie : %+.2f%%\n", getPercentChange("totalEnergy"));

			System.out.printf("Accessibilit\u00e9 : %+.2f%%\n",getPercentChange("accessible"));
			System.out.println("Frappes vers l'int\u00e9rieur\u00a0: " + msgStatFor("versInterieur"));
			System.out.println("Digrammes faciles (hors alternance)\u00a0: "+ msgStatFor("digrammesFacilesSansAlternance"));
			System.out.println("Digrammes moyens (hors alternance)\u00a0: "+ msgStatFor("digrammesMoyensSansAlternance"));
			System.out.printf("Alternance brute : %+.2f%%\n",getPercentChange("alternancePerKey"));
			System.out.println("Digrammes faciles (incluant alternance)\u00a0: "+ msgStatFor("digrammesFacilesIncluantAlternance"));
			System.out.println("Digrammes moyens (incluant alternance)\u00a0: "+ msgStatFor("digrammesMoyensIncluantAlternance"));

			System.out.println("Digrammes difficiles\u00a0: " 	+ msgStatFor("digrammesDifficiles"));
			System.out.println("dont digrammes 1 doigts (touches diff\u00e9rentes)\u00a0:\u00a0"+ msgStatFor("totalConsecutiveSameFingerDifferentKey"));
		} catch (Exception ex) {
			silent = false;
			ex.printStackTrace();
		}

	}

	/**
	 * Static so the Runnable passed to invokeLater can reach the instance.
	 */
	public static Main application;

	public static void main(String args[]) throws Exception {
		application = new Main();
		// Fewer than three arguments open the window. Otherwise the arguments are the original
		// layout, the modified layout, the corpus, an optional charset and an optional placement
		// flag, and the result prints straight to the console.
		if (args.length < 3) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					UIManager.put("swing.boldMetal", Boolean.FALSE);
					try {
						application.GUI();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			application.layoutBeforeFile = new File(args[0]);
			application.layoutAfterFile = new File(args[1]);
			application.corpusFile = new File(args[2]);
			application.encoding = (args.length < 4) ? "UTF-8" : args[3];
			if (args.length > 4 ) {
				// Only the exact string "1" changes the placement; any other value keeps Dactylo.
				if (args[4].equals("1")) {
					application.handPlacement = HandPlacement.A_Shape;
				}
			}
			application.calcule();
		}
	}

	/**
	 * Filled by calcule: index 0 is the original layout and index 1 the modified one.
	 */
	CountStatistic[] stat;

	PrintStream systemOut;

	float getPercentChange(String fieldName) throws SecurityException, NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		// getField finds public fields only, inherited ones included; getFloat widens int or long
		// fields to float. If the original value s1 is 0, the float division gives infinity or NaN
		// rather than throwing.
		Field field = stat[0].getClass().getField(fieldName);
		float s1 = field.getFloat(stat[0]);
		float s2 = field.getFloat(stat[1]);
		return 100f * (s2 - s1) / s1;
	}

	float getPercentChange(String fieldName, int index) throws SecurityException, NoSuchFieldException,
			IllegalArgumentException, IllegalAccessException {
		Field field = stat[0].getClass().getField(fieldName);
		// Array.getFloat reads one element with widening, so the named field may be an int, long
		// or float array.
		float s1 = Array.getFloat(field.get(stat[0]), index);
		float s2 = Array.getFloat(field.get(stat[1]), index);
		return 100f * (s2 - s1) / s1;
	}

	/**
	 * Gives the raw change both as a share of the original corpus's digram count and relative to
	 * the original value. With s1=500, s2=450 and 10000 digrams it returns "(450 - 500) / 10000 =
	 * -0.50% absolu, -10.00% relatif". The long casts truncate the printed counts.
	 */
	String msgStatFor(String name) throws SecurityException, NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		Field field = stat[0].getClass().getField(name);
		float s1 = field.getFloat(stat[0]);
		float s2 = field.getFloat(stat[1]);
		return String.format("(%d - %d) / %d = %+.2f%% absolu, %+.2f%% relatif", (long) s2, (long) s1,
				(long) stat[0].numDigrammes, 100f * (s2 - s1) / stat[0].numDigrammes, 100f * (s2 - s1) / s1);
	}
}
