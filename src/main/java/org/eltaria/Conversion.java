/*
 * Builds, once at class initialization, six lookup tables that translate between XKB key names,
 * keysym names, scancode strings wrapped in Key objects, and AZERTY key labels. The static block
 * fills every table through small private add helpers, each of which writes a forward map and its
 * reverse together so the two stay paired. The XKB scancode tables and the AZERTY tables cover the
 * same 62 scancode strings, so a label can be carried to an XKB key name through the scancode,
 * provided Key compares by the string it was built from. The keysym tables are separate: they map
 * keysym names to single UTF-16 chars, and the reverse map holds fewer entries because several
 * names share one character. The maps are public static fields with no accessor methods, and
 * nothing in this class removes entries.
 */
package org.eltaria;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state, so the tables are reached through the class name, e.g.
 * Conversion.azertyToScancode.get("a").
 */
public class Conversion {
	/**
	 * Private so no instance can be created; every field and method is static, so an instance
	 * would carry nothing.
	 */
	private Conversion() {
	}

	/**
	 * XKB key name to Key, e.g. "AE01" to the Key built from "02", written only by
	 * addXkbToScancode in step with scancodeToXkb. These six field initializers must stay above
	 * the static block: Java runs static initializers in textual order, so a map declared after
	 * the block would still be null when the add helpers call put on it, and class initialization
	 * would fail.
	 */
	public static Map<String, Key> xkbToScancode = new HashMap<>();
	/**
	 * Reverse of xkbToScancode. HashMap finds an entry through equals and hashCode, so a get
	 * succeeds only if Key treats two keys built from the same string as equal; the Key objects
	 * stored here are separate instances from those in scancodeToAzerty, even for the same
	 * scancode string.
	 */
	public static Map<Key, String> scancodeToXkb = new HashMap<>();
	/**
	 * Keysym name to character, e.g. "eacute" to (char) 0xe9 and "EuroSign" to (char) 0x20ac. Keys
	 * are case-sensitive: "A" and "a" are separate entries, as are "THORN" and "Thorn".
	 */
	public static Map<String, Character> xkbToCharacter = new HashMap<>();
	/**
	 * Character to keysym name. For '.' the names "period", "decimalpoint" and "KP_Decimal" are
	 * all registered, and get returns "period" because it is the earliest of the three in the
	 * static block.
	 */
	public static Map<Character, String> characterToXkb = new HashMap<>();
	/**
	 * AZERTY key label to Key, e.g. "a" to the Key from "10" and "q" to the Key from "1E". Labels
	 * are free-form strings rather than single characters: "<>", "backspace" and "shiftG" are keys
	 * here too.
	 */
	public static Map<String, Key> azertyToScancode = new HashMap<>();
	/**
	 * Reverse of azertyToScancode. Because the AZERTY and XKB scancode tables are filled from the
	 * same scancode strings, a label reaches an XKB key name in two lookups:
	 * azertyToScancode.get("a") gives the Key from "10", and scancodeToXkb.get on that Key gives
	 * "AD01" when Key compares by its string.
	 */
	public static Map<Key, String> scancodeToAzerty = new HashMap<>();

	/**
	 * Registers one key in both directions with a single new Key, used as the value in one map and
	 * as the key in the other. A repeated name or scancode string would overwrite the earlier
	 * entry in one map while the other map kept both, so the pair would stop being inverses; the
	 * static block lists each of its 62 names and 62 scancode strings once.
	 */
	private static void addXkbToScancode(String xkb, String scancode) {
		Key key = new Key(scancode);
		xkbToScancode.put(xkb, key);
		scancodeToXkb.put(key, xkb);
	}

	/**
	 * Same as addXkbToScancode with the arguments swapped, so the table in the static block can
	 * list the scancode first, in the same column order as the AZERTY table.
	 */
	private static void addScancodeToXkb(String scancode, String xkb) {
		addXkbToScancode(xkb, scancode);
	}

	/**
	 * Maps one keysym name to one UTF-16 char. Calling again with the same name keeps only the
	 * last character. The reverse map keeps the first name given for a character.
	 */
	private static void addXkbToCharacter(String xkb, int codePoint) {
		// The cast keeps only the low 16 bits of codePoint; every value passed in the static block
		// is at most 0x30fc, so each fits in one char unchanged. Autoboxing turns the char into
		// the Character used as the forward value and the reverse key.
		Character character = (char) codePoint;
		xkbToCharacter.put(xkb, character);
		// putIfAbsent rather than put is what makes the earliest call win, so line order in the
		// static block decides reverse lookups: 0x20a9 is registered as "Korean_Won" before
		// "WonSign", so characterToXkb.get((char) 0x20a9) returns "Korean_Won".
		characterToXkb.putIfAbsent(character, xkb);
	}

	/**
	 * Argument-swapped form of addXkbToCharacter, code point first.
	 */
	private static void addCharacterToXkb(int codePoint, String xkb) {
		addXkbToCharacter(xkb, codePoint);
	}

	/**
	 * Same pairing as addXkbToScancode, for AZERTY labels: one new Key per call, stored as the
	 * value in azertyToScancode and as the key in scancodeToAzerty. This Key is a different object
	 * from the one the XKB tables hold for the same scancode string.
	 */
	private static void addAzertyToScancode(String azerty, String scancode) {
		Key key = new Key(scancode);
		azertyToScancode.put(azerty, key);
		scancodeToAzerty.put(key, azerty);
	}

	/**
	 * Scancode-first form, so the AZERTY table reads in the same column order as the XKB scancode
	 * table.
	 */
	private static void addScancodeToAzerty(String scancode, String azerty) {
		addAzertyToScancode(azerty, scancode);
	}

	static {
		// Runs once, when the class is first initialized, after the six maps above exist. Three
		// groups follow: XKB scancode pairs, keysym characters, then AZERTY pairs. Only the keysym
		// group depends on line order, through putIfAbsent in addXkbToCharacter; the two scancode
		// groups repeat no name and no scancode string, so their order changes nothing. Scancode
		// strings are upper-case hex of two characters, or four starting "E0", and are passed
		// unchanged to Key.
		addScancodeToXkb("29", "TLDE");
		addScancodeToXkb("02", "AE01");
		addScancodeToXkb("03", "AE02");
		addScancodeToXkb("04", "AE03");
		addScancodeToXkb("05", "AE04");
		addScancodeToXkb("06", "AE05");
		addScancodeToXkb("07", "AE06");
		addScancodeToXkb("08", "AE07");
		addScancodeToXkb("09", "AE08");
		addScancodeToXkb("0A", "AE09");
		addScancodeToXkb("0B", "AE10");
		addScancodeToXkb("0C", "AE11");
		addScancodeToXkb("0D", "AE12");
		// These XKB key names are separate from the keysym names added later: "TAB" here is paired
		// with scancode "0F" in xkbToScancode, while "Tab" in the keysym group maps to a character
		// in xkbToCharacter.
		addScancodeToXkb("0E", "BKSP");
		addScancodeToXkb("0F", "TAB");
		addScancodeToXkb("10", "AD01");
		addScancodeToXkb("11", "AD02");
		addScancodeToXkb("12", "AD03");
		addScancodeToXkb("13", "AD04");
		addScancodeToXkb("14", "AD05");
		addScancodeToXkb("15", "AD06");
		addScancodeToXkb("16", "AD07");
		addScancodeToXkb("17", "AD08");
		addScancodeToXkb("18", "AD09");
		addScancodeToXkb("19", "AD10");
		addScancodeToXkb("1A", "AD11");
		addScancodeToXkb("1B", "AD12");
		addScancodeToXkb("1C", "RTRN");
		// Entries are not in scancode order ("3A" sits between "1C" and "1E"); HashMap ignores
		// insertion order and no scancode repeats, so moving lines in this group changes no
		// lookup.
		addScancodeToXkb("3A", "CAPS");
		addScancodeToXkb("1E", "AC01");
		addScancodeToXkb("1F", "AC02");
		addScancodeToXkb("20", "AC03");
		addScancodeToXkb("21", "AC04");
		addScancodeToXkb("22", "AC05");
		addScancodeToXkb("23", "AC06");
		addScancodeToXkb("24", "AC07");
		addScancodeToXkb("25", "AC08");
		addScancodeToXkb("26", "AC09");
		addScancodeToXkb("27", "AC10");
		addScancodeToXkb("28", "AC11");
		addScancodeToXkb("2B", "BKSL");
		addScancodeToXkb("2A", "LFSH");
		addScancodeToXkb("56", "LSGT");
		addScancodeToXkb("2C", "AB01");
		addScancodeToXkb("2D", "AB02");
		addScancodeToXkb("2E", "AB03");
		addScancodeToXkb("2F", "AB04");
		addScancodeToXkb("30", "AB05");
		addScancodeToXkb("31", "AB06");
		addScancodeToXkb("32", "AB07");
		addScancodeToXkb("33", "AB08");
		addScancodeToXkb("34", "AB09");
		addScancodeToXkb("35", "AB10");
		addScancodeToXkb("36", "RTSH");
		addScancodeToXkb("1D", "LCTL");
		// Four-character strings such as "E05B" are whole map keys in their own right; only this
		// four-character form is registered, so "5B" finds nothing.
		addScancodeToXkb("E05B", "LWIN");
		addScancodeToXkb("38", "LALT");
		addScancodeToXkb("39", "SPCE");
		addScancodeToXkb("E038", "RALT");
		addScancodeToXkb("E05C", "RWIN");
		addScancodeToXkb("E05D", "MENU");
		addScancodeToXkb("E01D", "RCTL");

		// Keysym group. Whenever two names share a code point, the one listed first is what
		// characterToXkb returns, so reordering lines here can change reverse lookups even though
		// xkbToCharacter gives the same answers.
		addXkbToCharacter("space", 0x020);
		addXkbToCharacter("exclam", 0x021);
		addXkbToCharacter("quotedbl", 0x022);
		addXkbToCharacter("numbersign", 0x023);
		addXkbToCharacter("dollar", 0x024);
		addXkbToCharacter("percent", 0x025);
		addXkbToCharacter("ampersand", 0x026);
		addXkbToCharacter("apostrophe", 0x027);
		addXkbToCharacter("parenleft", 0x028);
		addXkbToCharacter("parenright", 0x029);
		addXkbToCharacter("asterisk", 0x02a);
		addXkbToCharacter("plus", 0x02b);
		addXkbToCharacter("comma", 0x02c);
		// First registration of '.'; "decimalpoint" and "KP_Decimal" later map to the same char,
		// so characterToXkb.get('.') stays "period".
		addXkbToCharacter("minus", 0x02d);
		addXkbToCharacter("period", 0x02e);
		addXkbToCharacter("slash", 0x02f);
		// Digit keysyms are named by the digit itself, so xkbToCharacter.get("7") is '7'; the KP_
		// digit names further down map to the same chars and lose the reverse lookup to these.
		addXkbToCharacter("0", 0x030);
		addXkbToCharacter("1", 0x031);
		addXkbToCharacter("2", 0x032);
		addXkbToCharacter("3", 0x033);
		addXkbToCharacter("4", 0x034);
		addXkbToCharacter("5", 0x035);
		addXkbToCharacter("6", 0x036);
		addXkbToCharacter("7", 0x037);
		addXkbToCharacter("8", 0x038);
		addXkbToCharacter("9", 0x039);
		addXkbToCharacter("colon", 0x03a);
		addXkbToCharacter("semicolon", 0x03b);
		addXkbToCharacter("less", 0x03c);
		addXkbToCharacter("equal", 0x03d);
		addXkbToCharacter("greater", 0x03e);
		addXkbToCharacter("question", 0x03f);
		addXkbToCharacter("at", 0x040);
		// Upper- and lower-case letters are separate names ("A" to 0x41, "a" to 0x61); lookups do
		// no case folding.
		addXkbToCharacter("A", 0x041);
		addXkbToCharacter("B", 0x042);
		addXkbToCharacter("C", 0x043);
		addXkbToCharacter("D", 0x044);
		addXkbToCharacter("E", 0x045);
		addXkbToCharacter("F", 0x046);
		addXkbToCharacter("G", 0x047);
		addXkbToCharacter("H", 0x048);
		addXkbToCharacter("I", 0x049);
		addXkbToCharacter("J", 0x04a);
		addXkbToCharacter("K", 0x04b);
		addXkbToCharacter("L", 0x04c);
		addXkbToCharacter("M", 0x04d);
		addXkbToCharacter("N", 0x04e);
		addXkbToCharacter("O", 0x04f);
		addXkbToCharacter("P", 0x050);
		addXkbToCharacter("Q", 0x051);
		addXkbToCharacter("R", 0x052);
		addXkbToCharacter("S", 0x053);
		addXkbToCharacter("T", 0x054);
		addXkbToCharacter("U", 0x055);
		addXkbToCharacter("V", 0x056);
		addXkbToCharacter("W", 0x057);
		addXkbToCharacter("X", 0x058);
		addXkbToCharacter("Y", 0x059);
		addXkbToCharacter("Z", 0x05a);
		addXkbToCharacter("bracketleft", 0x05b);
		addXkbToCharacter("backslash", 0x05c);
		addXkbToCharacter("bracketright", 0x05d);
		addXkbToCharacter("asciicircum", 0x05e);
		addXkbToCharacter("underscore", 0x05f);
		addXkbToCharacter("grave", 0x060);
		addXkbToCharacter("a", 0x061);
		addXkbToCharacter("b", 0x062);
		addXkbToCharacter("c", 0x063);
		addXkbToCharacter("d", 0x064);
		addXkbToCharacter("e", 0x065);
		addXkbToCharacter("f", 0x066);
		addXkbToCharacter("g", 0x067);
		addXkbToCharacter("h", 0x068);
		addXkbToCharacter("i", 0x069);
		addXkbToCharacter("j", 0x06a);
		addXkbToCharacter("k", 0x06b);
		addXkbToCharacter("l", 0x06c);
		addXkbToCharacter("m", 0x06d);
		addXkbToCharacter("n", 0x06e);
		addXkbToCharacter("o", 0x06f);
		addXkbToCharacter("p", 0x070);
		addXkbToCharacter("q", 0x071);
		addXkbToCharacter("r", 0x072);
		addXkbToCharacter("s", 0x073);
		addXkbToCharacter("t", 0x074);
		addXkbToCharacter("u", 0x075);
		addXkbToCharacter("v", 0x076);
		addXkbToCharacter("w", 0x077);
		addXkbToCharacter("x", 0x078);
		addXkbToCharacter("y", 0x079);
		addXkbToCharacter("z", 0x07a);
		addXkbToCharacter("braceleft", 0x07b);
		addXkbToCharacter("bar", 0x07c);
		addXkbToCharacter("braceright", 0x07d);
		addXkbToCharacter("asciitilde", 0x07e);
		addXkbToCharacter("nobreakspace", 0x0a0);
		addXkbToCharacter("exclamdown", 0x0a1);
		addXkbToCharacter("cent", 0x0a2);
		addXkbToCharacter("sterling", 0x0a3);
		addXkbToCharacter("currency", 0x0a4);
		addXkbToCharacter("yen", 0x0a5);
		addXkbToCharacter("brokenbar", 0x0a6);
		addXkbToCharacter("section", 0x0a7);
		// First registration of 0xa8; "dead_diaeresis" later reuses it, so characterToXkb returns
		// "diaeresis" for that char. "cedilla" and "dead_cedilla" pair up the same way for 0xb8.
		addXkbToCharacter("diaeresis", 0x0a8);
		addXkbToCharacter("copyright", 0x0a9);
		addXkbToCharacter("ordfeminine", 0x0aa);
		addXkbToCharacter("guillemotleft", 0x0ab);
		addXkbToCharacter("notsign", 0x0ac);
		addXkbToCharacter("hyphen", 0x0ad);
		addXkbToCharacter("registered", 0x0ae);
		// First registration of 0xaf; "overbar" later maps to the same char and only gains a
		// forward entry.
		addXkbToCharacter("macron", 0x0af);
		addXkbToCharacter("degree", 0x0b0);
		addXkbToCharacter("plusminus", 0x0b1);
		addXkbToCharacter("twosuperior", 0x0b2);
		addXkbToCharacter("threesuperior", 0x0b3);
		addXkbToCharacter("acute", 0x0b4);
		addXkbToCharacter("mu", 0x0b5);
		addXkbToCharacter("paragraph", 0x0b6);
		addXkbToCharacter("periodcentered", 0x0b7);
		addXkbToCharacter("cedilla", 0x0b8);
		addXkbToCharacter("onesuperior", 0x0b9);
		addXkbToCharacter("masculine", 0x0ba);
		addXkbToCharacter("guillemotright", 0x0bb);
		addXkbToCharacter("onequarter", 0x0bc);
		addXkbToCharacter("onehalf", 0x0bd);
		addXkbToCharacter("threequarters", 0x0be);
		addXkbToCharacter("questiondown", 0x0bf);
		addXkbToCharacter("Agrave", 0x0c0);
		addXkbToCharacter("Aacute", 0x0c1);
		addXkbToCharacter("Acircumflex", 0x0c2);
		addXkbToCharacter("Atilde", 0x0c3);
		addXkbToCharacter("Adiaeresis", 0x0c4);
		addXkbToCharacter("Aring", 0x0c5);
		addXkbToCharacter("AE", 0x0c6);
		addXkbToCharacter("Ccedilla", 0x0c7);
		addXkbToCharacter("Egrave", 0x0c8);
		addXkbToCharacter("Eacute", 0x0c9);
		addXkbToCharacter("Ecircumflex", 0x0ca);
		addXkbToCharacter("Ediaeresis", 0x0cb);
		addXkbToCharacter("Igrave", 0x0cc);
		addXkbToCharacter("Iacute", 0x0cd);
		addXkbToCharacter("Icircumflex", 0x0ce);
		addXkbToCharacter("Idiaeresis", 0x0cf);
		addXkbToCharacter("ETH", 0x0d0);
		addXkbToCharacter("Ntilde", 0x0d1);
		addXkbToCharacter("Ograve", 0x0d2);
		addXkbToCharacter("Oacute", 0x0d3);
		addXkbToCharacter("Ocircumflex", 0x0d4);
		addXkbToCharacter("Otilde", 0x0d5);
		addXkbToCharacter("Odiaeresis", 0x0d6);
		addXkbToCharacter("multiply", 0x0d7);
		addXkbToCharacter("Ooblique", 0x0d8);
		addXkbToCharacter("Ugrave", 0x0d9);
		addXkbToCharacter("Uacute", 0x0da);
		addXkbToCharacter("Ucircumflex", 0x0db);
		addXkbToCharacter("Udiaeresis", 0x0dc);
		addXkbToCharacter("Yacute", 0x0dd);
		addXkbToCharacter("THORN", 0x0de);
		addXkbToCharacter("ssharp", 0x0df);
		addXkbToCharacter("agrave", 0x0e0);
		addXkbToCharacter("aacute", 0x0e1);
		addXkbToCharacter("acircumflex", 0x0e2);
		addXkbToCharacter("atilde", 0x0e3);
		addXkbToCharacter("adiaeresis", 0x0e4);
		addXkbToCharacter("aring", 0x0e5);
		addXkbToCharacter("ae", 0x0e6);
		addXkbToCharacter("ccedilla", 0x0e7);
		addXkbToCharacter("egrave", 0x0e8);
		addXkbToCharacter("eacute", 0x0e9);
		addXkbToCharacter("ecircumflex", 0x0ea);
		addXkbToCharacter("ediaeresis", 0x0eb);
		addXkbToCharacter("igrave", 0x0ec);
		addXkbToCharacter("iacute", 0x0ed);
		addXkbToCharacter("icircumflex", 0x0ee);
		addXkbToCharacter("idiaeresis", 0x0ef);
		addXkbToCharacter("eth", 0x0f0);
		addXkbToCharacter("ntilde", 0x0f1);
		addXkbToCharacter("ograve", 0x0f2);
		addXkbToCharacter("oacute", 0x0f3);
		addXkbToCharacter("ocircumflex", 0x0f4);
		addXkbToCharacter("otilde", 0x0f5);
		addXkbToCharacter("odiaeresis", 0x0f6);
		addXkbToCharacter("division", 0x0f7);
		addXkbToCharacter("oslash", 0x0f8);
		addXkbToCharacter("ugrave", 0x0f9);
		addXkbToCharacter("uacute", 0x0fa);
		addXkbToCharacter("ucircumflex", 0x0fb);
		addXkbToCharacter("udiaeresis", 0x0fc);
		addXkbToCharacter("yacute", 0x0fd);
		addXkbToCharacter("thorn", 0x0fe);
		addXkbToCharacter("ydiaeresis", 0x0ff);
		// From here on code points are no longer in ascending order; each line stands alone, and
		// only the relative order of lines that share a code point matters.
		addXkbToCharacter("Aogonek", 0x104);
		// 0x2d8 is registered again as "dead_breve" further down; as with "ogonek", "caron" and
		// "abovedot", the plain name comes first and is the one characterToXkb returns, while
		// xkbToCharacter answers for both names.
		addXkbToCharacter("breve", 0x2d8);
		addXkbToCharacter("Lstroke", 0x141);
		addXkbToCharacter("Lcaron", 0x13d);
		addXkbToCharacter("Sacute", 0x15a);
		addXkbToCharacter("Scaron", 0x160);
		addXkbToCharacter("Scedilla", 0x15e);
		addXkbToCharacter("Tcaron", 0x164);
		addXkbToCharacter("Zacute", 0x179);
		addXkbToCharacter("Zcaron", 0x17d);
		addXkbToCharacter("Zabovedot", 0x17b);
		addXkbToCharacter("aogonek", 0x105);
		addXkbToCharacter("ogonek", 0x2db);
		addXkbToCharacter("lstroke", 0x142);
		addXkbToCharacter("lcaron", 0x13e);
		addXkbToCharacter("sacute", 0x15b);
		addXkbToCharacter("caron", 0x2c7);
		addXkbToCharacter("scaron", 0x161);
		addXkbToCharacter("scedilla", 0x15f);
		addXkbToCharacter("tcaron", 0x165);
		addXkbToCharacter("zacute", 0x17a);
		addXkbToCharacter("doubleacute", 0x2dd);
		addXkbToCharacter("zcaron", 0x17e);
		addXkbToCharacter("zabovedot", 0x17c);
		addXkbToCharacter("Racute", 0x154);
		addXkbToCharacter("Abreve", 0x102);
		addXkbToCharacter("Lacute", 0x139);
		addXkbToCharacter("Cacute", 0x106);
		addXkbToCharacter("Ccaron", 0x10c);
		addXkbToCharacter("Eogonek", 0x118);
		addXkbToCharacter("Ecaron", 0x11a);
		addXkbToCharacter("Dcaron", 0x10e);
		addXkbToCharacter("Dstroke", 0x110);
		addXkbToCharacter("Nacute", 0x143);
		addXkbToCharacter("Ncaron", 0x147);
		addXkbToCharacter("Odoubleacute", 0x150);
		addXkbToCharacter("Rcaron", 0x158);
		addXkbToCharacter("Uring", 0x16e);
		addXkbToCharacter("Udoubleacute", 0x170);
		addXkbToCharacter("Tcedilla", 0x162);
		addXkbToCharacter("racute", 0x155);
		addXkbToCharacter("abreve", 0x103);
		addXkbToCharacter("lacute", 0x13a);
		addXkbToCharacter("cacute", 0x107);
		addXkbToCharacter("ccaron", 0x10d);
		addXkbToCharacter("eogonek", 0x119);
		addXkbToCharacter("ecaron", 0x11b);
		addXkbToCharacter("dcaron", 0x10f);
		addXkbToCharacter("dstroke", 0x111);
		addXkbToCharacter("nacute", 0x144);
		addXkbToCharacter("ncaron", 0x148);
		addXkbToCharacter("odoubleacute", 0x151);
		addXkbToCharacter("rcaron", 0x159);
		addXkbToCharacter("uring", 0x16f);
		addXkbToCharacter("udoubleacute", 0x171);
		addXkbToCharacter("tcedilla", 0x163);
		addXkbToCharacter("abovedot", 0x2d9);
		addXkbToCharacter("Hstroke", 0x126);
		addXkbToCharacter("Hcircumflex", 0x124);
		addXkbToCharacter("Iabovedot", 0x130);
		addXkbToCharacter("Gbreve", 0x11e);
		addXkbToCharacter("Jcircumflex", 0x134);
		addXkbToCharacter("hstroke", 0x127);
		addXkbToCharacter("hcircumflex", 0x125);
		addXkbToCharacter("idotless", 0x131);
		addXkbToCharacter("gbreve", 0x11f);
		addXkbToCharacter("jcircumflex", 0x135);
		addXkbToCharacter("Cabovedot", 0x10a);
		addXkbToCharacter("Ccircumflex", 0x108);
		addXkbToCharacter("Gabovedot", 0x120);
		addXkbToCharacter("Gcircumflex", 0x11c);
		addXkbToCharacter("Ubreve", 0x16c);
		addXkbToCharacter("Scircumflex", 0x15c);
		addXkbToCharacter("cabovedot", 0x10b);
		addXkbToCharacter("ccircumflex", 0x109);
		addXkbToCharacter("gabovedot", 0x121);
		addXkbToCharacter("gcircumflex", 0x11d);
		addXkbToCharacter("ubreve", 0x16d);
		addXkbToCharacter("scircumflex", 0x15d);
		addXkbToCharacter("kra", 0x138);
		addXkbToCharacter("Rcedilla", 0x156);
		addXkbToCharacter("Itilde", 0x128);
		addXkbToCharacter("Lcedilla", 0x13b);
		addXkbToCharacter("Emacron", 0x112);
		addXkbToCharacter("Gcedilla", 0x122);
		addXkbToCharacter("Tslash", 0x166);
		addXkbToCharacter("rcedilla", 0x157);
		addXkbToCharacter("itilde", 0x129);
		addXkbToCharacter("lcedilla", 0x13c);
		addXkbToCharacter("emacron", 0x113);
		addXkbToCharacter("gcedilla", 0x123);
		addXkbToCharacter("tslash", 0x167);
		addXkbToCharacter("ENG", 0x14a);
		addXkbToCharacter("eng", 0x14b);
		addXkbToCharacter("Amacron", 0x100);
		addXkbToCharacter("Iogonek", 0x12e);
		addXkbToCharacter("Eabovedot", 0x116);
		addXkbToCharacter("Imacron", 0x12a);
		addXkbToCharacter("Ncedilla", 0x145);
		addXkbToCharacter("Omacron", 0x14c);
		addXkbToCharacter("Kcedilla", 0x136);
		addXkbToCharacter("Uogonek", 0x172);
		addXkbToCharacter("Utilde", 0x168);
		addXkbToCharacter("Umacron", 0x16a);
		addXkbToCharacter("amacron", 0x101);
		addXkbToCharacter("iogonek", 0x12f);
		addXkbToCharacter("eabovedot", 0x117);
		addXkbToCharacter("imacron", 0x12b);
		addXkbToCharacter("ncedilla", 0x146);
		addXkbToCharacter("omacron", 0x14d);
		addXkbToCharacter("kcedilla", 0x137);
		addXkbToCharacter("uogonek", 0x173);
		addXkbToCharacter("utilde", 0x169);
		addXkbToCharacter("umacron", 0x16b);
		addXkbToCharacter("overline", 0x203e);
		addXkbToCharacter("prolongedsound", 0x30fc);
		addXkbToCharacter("voicedsound", 0x309b);
		addXkbToCharacter("semivoicedsound", 0x309c);
		addXkbToCharacter("Serbian_dje", 0x452);
		addXkbToCharacter("Macedonia_gje", 0x453);
		addXkbToCharacter("Ukrainian_ie", 0x454);
		addXkbToCharacter("Macedonia_dse", 0x455);
		addXkbToCharacter("Ukrainian_i", 0x456);
		addXkbToCharacter("Ukrainian_yi", 0x457);
		addXkbToCharacter("Serbian_tshe", 0x45b);
		addXkbToCharacter("Macedonia_kje", 0x45c);
		addXkbToCharacter("Byelorussian_shortu", 0x45e);
		addXkbToCharacter("numerosign", 0x2116);
		addXkbToCharacter("Serbian_DJE", 0x402);
		addXkbToCharacter("Macedonia_GJE", 0x403);
		addXkbToCharacter("Ukrainian_IE", 0x404);
		addXkbToCharacter("Macedonia_DSE", 0x405);
		addXkbToCharacter("Ukrainian_I", 0x406);
		addXkbToCharacter("Ukrainian_YI", 0x407);
		addXkbToCharacter("Serbian_TSHE", 0x40b);
		addXkbToCharacter("Macedonia_KJE", 0x40c);
		addXkbToCharacter("Byelorussian_SHORTU", 0x40e);
		addXkbToCharacter("leftradical", 0x23b7);
		// 0x250c, 0x2500 and 0x2502 are each registered under a second name later in this group
		// ("upleftcorner", "horizlinescan5" and "vertbar"); the earlier names here are the ones
		// characterToXkb returns.
		addXkbToCharacter("topleftradical", 0x250c);
		addXkbToCharacter("horizconnector", 0x2500);
		addXkbToCharacter("topintegral", 0x2320);
		addXkbToCharacter("botintegral", 0x2321);
		addXkbToCharacter("vertconnector", 0x2502);
		addXkbToCharacter("topleftsqbracket", 0x23a1);
		addXkbToCharacter("botleftsqbracket", 0x23a3);
		addXkbToCharacter("toprightsqbracket", 0x23a4);
		addXkbToCharacter("botrightsqbracket", 0x23a6);
		addXkbToCharacter("topleftparens", 0x239b);
		addXkbToCharacter("botleftparens", 0x239d);
		addXkbToCharacter("toprightparens", 0x239e);
		addXkbToCharacter("botrightparens", 0x23a0);
		addXkbToCharacter("leftmiddlecurlybrace", 0x23a8);
		addXkbToCharacter("rightmiddlecurlybrace", 0x23ac);
		addXkbToCharacter("lessthanequal", 0x2264);
		addXkbToCharacter("notequal", 0x2260);
		addXkbToCharacter("greaterthanequal", 0x2265);
		addXkbToCharacter("integral", 0x222b);
		addXkbToCharacter("therefore", 0x2234);
		addXkbToCharacter("variation", 0x221d);
		addXkbToCharacter("infinity", 0x221e);
		addXkbToCharacter("nabla", 0x2207);
		addXkbToCharacter("approximate", 0x223c);
		addXkbToCharacter("similarequal", 0x2243);
		addXkbToCharacter("ifonlyif", 0x21d4);
		addXkbToCharacter("implies", 0x21d2);
		addXkbToCharacter("identical", 0x2261);
		addXkbToCharacter("radical", 0x221a);
		// These six code points are registered again further down as "leftshoe", "rightshoe",
		// "upshoe", "downshoe", "upcaret" and "downcaret"; the names here come first, so they keep
		// the reverse entries.
		addXkbToCharacter("includedin", 0x2282);
		addXkbToCharacter("includes", 0x2283);
		addXkbToCharacter("intersection", 0x2229);
		addXkbToCharacter("union", 0x222a);
		addXkbToCharacter("logicaland", 0x2227);
		addXkbToCharacter("logicalor", 0x2228);
		addXkbToCharacter("partialderivative", 0x2202);
		addXkbToCharacter("function", 0x192);
		addXkbToCharacter("leftarrow", 0x2190);
		addXkbToCharacter("uparrow", 0x2191);
		addXkbToCharacter("rightarrow", 0x2192);
		addXkbToCharacter("downarrow", 0x2193);
		addXkbToCharacter("soliddiamond", 0x25c6);
		addXkbToCharacter("checkerboard", 0x2592);
		// These names map to code points in the 0x2400 range, not to the control characters
		// themselves: xkbToCharacter.get("ht") is (char) 0x2409, while "Tab" further down maps to
		// 0x09.
		addXkbToCharacter("ht", 0x2409);
		addXkbToCharacter("ff", 0x240c);
		addXkbToCharacter("cr", 0x240d);
		addXkbToCharacter("lf", 0x240a);
		addXkbToCharacter("nl", 0x2424);
		addXkbToCharacter("vt", 0x240b);
		addXkbToCharacter("lowrightcorner", 0x2518);
		addXkbToCharacter("uprightcorner", 0x2510);
		addXkbToCharacter("upleftcorner", 0x250c);
		addXkbToCharacter("lowleftcorner", 0x2514);
		addXkbToCharacter("crossinglines", 0x253c);
		addXkbToCharacter("horizlinescan1", 0x23ba);
		addXkbToCharacter("horizlinescan3", 0x23bb);
		addXkbToCharacter("horizlinescan5", 0x2500);
		addXkbToCharacter("horizlinescan7", 0x23bc);
		addXkbToCharacter("horizlinescan9", 0x23bd);
		addXkbToCharacter("leftt", 0x251c);
		addXkbToCharacter("rightt", 0x2524);
		addXkbToCharacter("bott", 0x2534);
		addXkbToCharacter("topt", 0x252c);
		addXkbToCharacter("vertbar", 0x2502);
		addXkbToCharacter("emspace", 0x2003);
		addXkbToCharacter("enspace", 0x2002);
		addXkbToCharacter("em3space", 0x2004);
		addXkbToCharacter("em4space", 0x2005);
		addXkbToCharacter("digitspace", 0x2007);
		addXkbToCharacter("punctspace", 0x2008);
		addXkbToCharacter("thinspace", 0x2009);
		addXkbToCharacter("hairspace", 0x200a);
		addXkbToCharacter("emdash", 0x2014);
		// First name for 0x2013; "U2013" near the end of the group maps to the same char and only
		// gains a forward entry.
		addXkbToCharacter("endash", 0x2013);
		addXkbToCharacter("signifblank", 0x2423);
		addXkbToCharacter("ellipsis", 0x2026);
		addXkbToCharacter("doubbaselinedot", 0x2025);
		addXkbToCharacter("onethird", 0x2153);
		addXkbToCharacter("twothirds", 0x2154);
		addXkbToCharacter("onefifth", 0x2155);
		addXkbToCharacter("twofifths", 0x2156);
		addXkbToCharacter("threefifths", 0x2157);
		addXkbToCharacter("fourfifths", 0x2158);
		addXkbToCharacter("onesixth", 0x2159);
		addXkbToCharacter("fivesixths", 0x215a);
		addXkbToCharacter("careof", 0x2105);
		addXkbToCharacter("figdash", 0x2012);
		addXkbToCharacter("leftanglebracket", 0x27e8);
		// Second name for 0x2e after "period": xkbToCharacter gains the entry, but characterToXkb
		// keeps "period".
		addXkbToCharacter("decimalpoint", 0x02e);
		addXkbToCharacter("rightanglebracket", 0x27e9);
		addXkbToCharacter("oneeighth", 0x215b);
		addXkbToCharacter("threeeighths", 0x215c);
		addXkbToCharacter("fiveeighths", 0x215d);
		addXkbToCharacter("seveneighths", 0x215e);
		addXkbToCharacter("trademark", 0x2122);
		addXkbToCharacter("signaturemark", 0x2613);
		addXkbToCharacter("leftopentriangle", 0x25c1);
		addXkbToCharacter("rightopentriangle", 0x25b7);
		// First name for 0x25cb; "circle" later reuses it, so the reverse lookup returns
		// "emopencircle".
		addXkbToCharacter("emopencircle", 0x25cb);
		addXkbToCharacter("emopenrectangle", 0x25af);
		addXkbToCharacter("leftsinglequotemark", 0x2018);
		addXkbToCharacter("rightsinglequotemark", 0x2019);
		addXkbToCharacter("leftdoublequotemark", 0x201c);
		addXkbToCharacter("rightdoublequotemark", 0x201d);
		addXkbToCharacter("prescription", 0x211e);
		addXkbToCharacter("minutes", 0x2032);
		addXkbToCharacter("seconds", 0x2033);
		addXkbToCharacter("latincross", 0x271d);
		addXkbToCharacter("filledrectbullet", 0x25ac);
		addXkbToCharacter("filledlefttribullet", 0x25c0);
		addXkbToCharacter("filledrighttribullet", 0x25b6);
		addXkbToCharacter("emfilledcircle", 0x25cf);
		addXkbToCharacter("emfilledrect", 0x25ae);
		addXkbToCharacter("enopencircbullet", 0x25e6);
		addXkbToCharacter("enopensquarebullet", 0x25ab);
		addXkbToCharacter("openrectbullet", 0x25ad);
		addXkbToCharacter("opentribulletup", 0x25b3);
		addXkbToCharacter("opentribulletdown", 0x25bd);
		addXkbToCharacter("openstar", 0x2606);
		addXkbToCharacter("enfilledcircbullet", 0x2022);
		addXkbToCharacter("enfilledsqbullet", 0x25aa);
		addXkbToCharacter("filledtribulletup", 0x25b2);
		addXkbToCharacter("filledtribulletdown", 0x25bc);
		addXkbToCharacter("leftpointer", 0x261c);
		addXkbToCharacter("rightpointer", 0x261e);
		addXkbToCharacter("club", 0x2663);
		addXkbToCharacter("diamond", 0x2666);
		addXkbToCharacter("heart", 0x2665);
		addXkbToCharacter("maltesecross", 0x2720);
		addXkbToCharacter("dagger", 0x2020);
		addXkbToCharacter("doubledagger", 0x2021);
		addXkbToCharacter("checkmark", 0x2713);
		addXkbToCharacter("ballotcross", 0x2717);
		addXkbToCharacter("musicalsharp", 0x266f);
		addXkbToCharacter("musicalflat", 0x266d);
		addXkbToCharacter("malesymbol", 0x2642);
		addXkbToCharacter("femalesymbol", 0x2640);
		addXkbToCharacter("telephone", 0x260e);
		addXkbToCharacter("telephonerecorder", 0x2315);
		addXkbToCharacter("phonographcopyright", 0x2117);
		addXkbToCharacter("caret", 0x2038);
		addXkbToCharacter("singlelowquotemark", 0x201a);
		addXkbToCharacter("doublelowquotemark", 0x201e);
		// Reuses '<' from "less", as "rightcaret" reuses '>' from "greater". Several of the names
		// after these, such as "overbar", "underbar", "upshoe" and "circle", also repeat code
		// points registered above and add only forward entries.
		addXkbToCharacter("leftcaret", 0x03c);
		addXkbToCharacter("rightcaret", 0x03e);
		addXkbToCharacter("downcaret", 0x2228);
		addXkbToCharacter("upcaret", 0x2227);
		addXkbToCharacter("overbar", 0x0af);
		addXkbToCharacter("downtack", 0x22a5);
		addXkbToCharacter("upshoe", 0x2229);
		addXkbToCharacter("downstile", 0x230a);
		addXkbToCharacter("underbar", 0x05f);
		addXkbToCharacter("jot", 0x2218);
		addXkbToCharacter("quad", 0x2395);
		addXkbToCharacter("uptack", 0x22a4);
		addXkbToCharacter("circle", 0x25cb);
		addXkbToCharacter("upstile", 0x2308);
		addXkbToCharacter("downshoe", 0x222a);
		addXkbToCharacter("rightshoe", 0x2283);
		addXkbToCharacter("leftshoe", 0x2282);
		addXkbToCharacter("lefttack", 0x22a2);
		addXkbToCharacter("righttack", 0x22a3);
		addXkbToCharacter("Korean_Won", 0x20a9);
		addXkbToCharacter("OE", 0x152);
		addXkbToCharacter("oe", 0x153);
		addXkbToCharacter("Ydiaeresis", 0x178);
		addXkbToCharacter("EcuSign", 0x20a0);
		addXkbToCharacter("ColonSign", 0x20a1);
		addXkbToCharacter("CruzeiroSign", 0x20a2);
		addXkbToCharacter("FFrancSign", 0x20a3);
		addXkbToCharacter("LiraSign", 0x20a4);
		addXkbToCharacter("MillSign", 0x20a5);
		addXkbToCharacter("NairaSign", 0x20a6);
		addXkbToCharacter("PesetaSign", 0x20a7);
		addXkbToCharacter("RupeeSign", 0x20a8);
		// Same code point as "Korean_Won" above, so characterToXkb maps (char) 0x20a9 to
		// "Korean_Won", not to this name.
		addXkbToCharacter("WonSign", 0x20a9);
		addXkbToCharacter("NewSheqelSign", 0x20aa);
		addXkbToCharacter("DongSign", 0x20ab);
		addXkbToCharacter("EuroSign", 0x20ac);
		// Of the dead_ names, those whose code point is already registered under a plain name
		// (breve, abovedot, diaeresis, caron, cedilla, ogonek) add only forward entries;
		// dead_grave, dead_acute, dead_circumflex, dead_tilde, dead_macron and the rest use code
		// points not seen earlier, so they do get reverse entries.
		addXkbToCharacter("dead_grave", 0x2cb);
		addXkbToCharacter("dead_acute", 0x2ca);
		addXkbToCharacter("dead_circumflex", 0x2c6);
		addXkbToCharacter("dead_tilde", 0x2dc);
		addXkbToCharacter("dead_macron", 0x2c9);
		addXkbToCharacter("dead_breve", 0x2d8);
		addXkbToCharacter("dead_abovedot", 0x2d9);
		addXkbToCharacter("dead_diaeresis", 0x0a8);
		addXkbToCharacter("dead_abovering", 0x2da);
		addXkbToCharacter("dead_doubleacute", 0x30b);
		addXkbToCharacter("dead_caron", 0x2c7);
		addXkbToCharacter("dead_cedilla", 0x0b8);
		addXkbToCharacter("dead_ogonek", 0x2db);
		addXkbToCharacter("dead_iota", 0x345);
		addXkbToCharacter("dead_voiced_sound", 0x3099);
		addXkbToCharacter("dead_semivoiced_sound", 0x309a);
		// Control keys map to ASCII control chars below 0x20, e.g. "Return" to 0x0d and "Escape"
		// to 0x1b, so characterToXkb.get('\r') returns "Return" and characterToXkb.get('\t')
		// returns "Tab".
		addXkbToCharacter("BackSpace", 0x008);
		addXkbToCharacter("Tab", 0x009);
		addXkbToCharacter("Linefeed", 0x00a);
		addXkbToCharacter("Clear", 0x00b);
		addXkbToCharacter("Return", 0x00d);
		addXkbToCharacter("Pause", 0x013);
		addXkbToCharacter("Scroll_Lock", 0x014);
		addXkbToCharacter("Sys_Req", 0x015);
		addXkbToCharacter("Escape", 0x01b);
		// Every keypad name in this run repeats a character registered earlier (space, Tab,
		// Return, the digits and operators), so each adds only a forward entry:
		// xkbToCharacter.get("KP_5") is '5', but characterToXkb.get('5') stays "5".
		addXkbToCharacter("KP_Space", 0x020);
		addXkbToCharacter("KP_Tab", 0x009);
		addXkbToCharacter("KP_Enter", 0x00d);
		addXkbToCharacter("KP_Multiply", 0x02a);
		addXkbToCharacter("KP_Add", 0x02b);
		addXkbToCharacter("KP_Separator", 0x02c);
		addXkbToCharacter("KP_Subtract", 0x02d);
		addXkbToCharacter("KP_Decimal", 0x02e);
		addXkbToCharacter("KP_Divide", 0x02f);
		addXkbToCharacter("KP_0", 0x030);
		addXkbToCharacter("KP_1", 0x031);
		addXkbToCharacter("KP_2", 0x032);
		addXkbToCharacter("KP_3", 0x033);
		addXkbToCharacter("KP_4", 0x034);
		addXkbToCharacter("KP_5", 0x035);
		addXkbToCharacter("KP_6", 0x036);
		addXkbToCharacter("KP_7", 0x037);
		addXkbToCharacter("KP_8", 0x038);
		addXkbToCharacter("KP_9", 0x039);
		addXkbToCharacter("KP_Equal", 0x03d);
		addXkbToCharacter("Ukrainian_ghe_with_upturn", 0x491);
		addXkbToCharacter("Ukrainian_GHE_WITH_UPTURN", 0x490);
		addXkbToCharacter("Babovedot", 0x1e02);
		addXkbToCharacter("babovedot", 0x1e03);
		addXkbToCharacter("Dabovedot", 0x1e0a);
		addXkbToCharacter("Wgrave", 0x1e80);
		addXkbToCharacter("Wacute", 0x1e82);
		addXkbToCharacter("dabovedot", 0x1e0b);
		addXkbToCharacter("Ygrave", 0x1ef2);
		addXkbToCharacter("Fabovedot", 0x1e1e);
		addXkbToCharacter("fabovedot", 0x1e1f);
		addXkbToCharacter("Mabovedot", 0x1e40);
		addXkbToCharacter("mabovedot", 0x1e41);
		addXkbToCharacter("Pabovedot", 0x1e56);
		addXkbToCharacter("wgrave", 0x1e81);
		addXkbToCharacter("pabovedot", 0x1e57);
		addXkbToCharacter("wacute", 0x1e83);
		addXkbToCharacter("Sabovedot", 0x1e60);
		addXkbToCharacter("ygrave", 0x1ef3);
		addXkbToCharacter("Wdiaeresis", 0x1e84);
		addXkbToCharacter("wdiaeresis", 0x1e85);
		addXkbToCharacter("sabovedot", 0x1e61);
		addXkbToCharacter("Wcircumflex", 0x174);
		addXkbToCharacter("Tabovedot", 0x1e6a);
		addXkbToCharacter("Ycircumflex", 0x176);
		addXkbToCharacter("wcircumflex", 0x175);
		addXkbToCharacter("tabovedot", 0x1e6b);
		addXkbToCharacter("ycircumflex", 0x177);
		addXkbToCharacter("Xabovedot", 0x1e8a);
		addXkbToCharacter("Ibreve", 0x12c);
		addXkbToCharacter("Zstroke", 0x1b5);
		addXkbToCharacter("Gcaron", 0x1e6);
		addXkbToCharacter("Obarred", 0x19f);
		addXkbToCharacter("xabovedot", 0x1e8b);
		addXkbToCharacter("ibreve", 0x12d);
		addXkbToCharacter("zstroke", 0x1b6);
		addXkbToCharacter("gcaron", 0x1e7);
		addXkbToCharacter("ocaron", 0x1d2);
		addXkbToCharacter("obarred", 0x275);
		addXkbToCharacter("SCHWA", 0x18f);
		addXkbToCharacter("schwa", 0x259);
		addXkbToCharacter("Lbelowdot", 0x1e36);
		addXkbToCharacter("lbelowdot", 0x1e37);
		addXkbToCharacter("Abelowdot", 0x1ea0);
		addXkbToCharacter("abelowdot", 0x1ea1);
		addXkbToCharacter("Ahook", 0x1ea2);
		addXkbToCharacter("ahook", 0x1ea3);
		addXkbToCharacter("Acircumflexacute", 0x1ea4);
		addXkbToCharacter("acircumflexacute", 0x1ea5);
		addXkbToCharacter("Acircumflexgrave", 0x1ea6);
		addXkbToCharacter("acircumflexgrave", 0x1ea7);
		addXkbToCharacter("Acircumflexhook", 0x1ea8);
		addXkbToCharacter("acircumflexhook", 0x1ea9);
		addXkbToCharacter("Acircumflextilde", 0x1eaa);
		addXkbToCharacter("acircumflextilde", 0x1eab);
		addXkbToCharacter("Acircumflexbelowdot", 0x1eac);
		addXkbToCharacter("acircumflexbelowdot", 0x1ead);
		addXkbToCharacter("Abreveacute", 0x1eae);
		addXkbToCharacter("abreveacute", 0x1eaf);
		addXkbToCharacter("Abrevegrave", 0x1eb0);
		addXkbToCharacter("abrevegrave", 0x1eb1);
		addXkbToCharacter("Abrevehook", 0x1eb2);
		addXkbToCharacter("abrevehook", 0x1eb3);
		addXkbToCharacter("Abrevetilde", 0x1eb4);
		addXkbToCharacter("abrevetilde", 0x1eb5);
		addXkbToCharacter("Abrevebelowdot", 0x1eb6);
		addXkbToCharacter("abrevebelowdot", 0x1eb7);
		addXkbToCharacter("Ebelowdot", 0x1eb8);
		addXkbToCharacter("ebelowdot", 0x1eb9);
		addXkbToCharacter("Ehook", 0x1eba);
		addXkbToCharacter("ehook", 0x1ebb);
		addXkbToCharacter("Etilde", 0x1ebc);
		addXkbToCharacter("etilde", 0x1ebd);
		addXkbToCharacter("Ecircumflexacute", 0x1ebe);
		addXkbToCharacter("ecircumflexacute", 0x1ebf);
		addXkbToCharacter("Ecircumflexgrave", 0x1ec0);
		addXkbToCharacter("ecircumflexgrave", 0x1ec1);
		addXkbToCharacter("Ecircumflexhook", 0x1ec2);
		addXkbToCharacter("ecircumflexhook", 0x1ec3);
		addXkbToCharacter("Ecircumflextilde", 0x1ec4);
		addXkbToCharacter("ecircumflextilde", 0x1ec5);
		addXkbToCharacter("Ecircumflexbelowdot", 0x1ec6);
		addXkbToCharacter("ecircumflexbelowdot", 0x1ec7);
		addXkbToCharacter("Ihook", 0x1ec8);
		addXkbToCharacter("ihook", 0x1ec9);
		addXkbToCharacter("Ibelowdot", 0x1eca);
		addXkbToCharacter("ibelowdot", 0x1ecb);
		addXkbToCharacter("Obelowdot", 0x1ecc);
		addXkbToCharacter("obelowdot", 0x1ecd);
		addXkbToCharacter("Ohook", 0x1ece);
		addXkbToCharacter("ohook", 0x1ecf);
		addXkbToCharacter("Ocircumflexacute", 0x1ed0);
		addXkbToCharacter("ocircumflexacute", 0x1ed1);
		addXkbToCharacter("Ocircumflexgrave", 0x1ed2);
		addXkbToCharacter("ocircumflexgrave", 0x1ed3);
		addXkbToCharacter("Ocircumflexhook", 0x1ed4);
		addXkbToCharacter("ocircumflexhook", 0x1ed5);
		addXkbToCharacter("Ocircumflextilde", 0x1ed6);
		addXkbToCharacter("ocircumflextilde", 0x1ed7);
		addXkbToCharacter("Ocircumflexbelowdot", 0x1ed8);
		addXkbToCharacter("ocircumflexbelowdot", 0x1ed9);
		addXkbToCharacter("Ohornacute", 0x1eda);
		addXkbToCharacter("ohornacute", 0x1edb);
		addXkbToCharacter("Ohorngrave", 0x1edc);
		addXkbToCharacter("ohorngrave", 0x1edd);
		addXkbToCharacter("Ohornhook", 0x1ede);
		addXkbToCharacter("ohornhook", 0x1edf);
		addXkbToCharacter("Ohorntilde", 0x1ee0);
		addXkbToCharacter("ohorntilde", 0x1ee1);
		addXkbToCharacter("Ohornbelowdot", 0x1ee2);
		addXkbToCharacter("ohornbelowdot", 0x1ee3);
		addXkbToCharacter("Ubelowdot", 0x1ee4);
		addXkbToCharacter("ubelowdot", 0x1ee5);
		addXkbToCharacter("Uhook", 0x1ee6);
		addXkbToCharacter("uhook", 0x1ee7);
		addXkbToCharacter("Uhornacute", 0x1ee8);
		addXkbToCharacter("uhornacute", 0x1ee9);
		addXkbToCharacter("Uhorngrave", 0x1eea);
		addXkbToCharacter("uhorngrave", 0x1eeb);
		addXkbToCharacter("Uhornhook", 0x1eec);
		addXkbToCharacter("uhornhook", 0x1eed);
		addXkbToCharacter("Uhorntilde", 0x1eee);
		addXkbToCharacter("uhorntilde", 0x1eef);
		addXkbToCharacter("Uhornbelowdot", 0x1ef0);
		addXkbToCharacter("uhornbelowdot", 0x1ef1);
		addXkbToCharacter("Ybelowdot", 0x1ef4);
		addXkbToCharacter("ybelowdot", 0x1ef5);
		addXkbToCharacter("Yhook", 0x1ef6);
		addXkbToCharacter("yhook", 0x1ef7);
		addXkbToCharacter("Ytilde", 0x1ef8);
		addXkbToCharacter("ytilde", 0x1ef9);
		addXkbToCharacter("Ohorn", 0x1a0);
		addXkbToCharacter("ohorn", 0x1a1);
		addXkbToCharacter("Uhorn", 0x1af);
		addXkbToCharacter("uhorn", 0x1b0);
		addXkbToCharacter("dead_belowdot", 0x323);
		addXkbToCharacter("dead_hook", 0x309);
		addXkbToCharacter("dead_horn", 0x31b);

		// Names made of U and four hex digits. U202F, U2212 and U2030 bring code points not
		// registered earlier; U2013, U0259 and U018F repeat "endash", "schwa" and "SCHWA" and so
		// stay forward-only.
		addXkbToCharacter("U202F", 0x202f);
		addXkbToCharacter("U2212", 0x2212);
		addXkbToCharacter("U2013", 0x2013);
		addXkbToCharacter("U2030", 0x2030);
		addXkbToCharacter("U0259", 0x0259);
		addXkbToCharacter("U018F", 0x018f);
		// Map keys are case-sensitive, so "Thorn" is a separate forward entry for 0xde next to
		// "THORN", and the reverse lookup keeps "THORN" because it was registered first.
		addXkbToCharacter("Thorn", 0x00de);

		// AZERTY group: the same 62 scancode strings as the XKB scancode group, in the same order,
		// each paired with a label. Labels such as "²", "ù" and "µ" are non-ASCII, so the source
		// must be compiled with the encoding it was saved in, or these keys will not equal the
		// same labels built at run time.
		addScancodeToAzerty("29", "²");
		addScancodeToAzerty("02", "1");
		addScancodeToAzerty("03", "2");
		addScancodeToAzerty("04", "3");
		addScancodeToAzerty("05", "4");
		addScancodeToAzerty("06", "5");
		addScancodeToAzerty("07", "6");
		addScancodeToAzerty("08", "7");
		addScancodeToAzerty("09", "8");
		addScancodeToAzerty("0A", "9");
		addScancodeToAzerty("0B", "0");
		addScancodeToAzerty("0C", ")");
		addScancodeToAzerty("0D", "=");
		// Non-character keys get word labels rather than XKB names: "backspace" here meets "BKSP"
		// from the XKB group only through the shared scancode "0E".
		addScancodeToAzerty("0E", "backspace");
		addScancodeToAzerty("0F", "tab");
		addScancodeToAzerty("10", "a");
		addScancodeToAzerty("11", "z");
		addScancodeToAzerty("12", "e");
		addScancodeToAzerty("13", "r");
		addScancodeToAzerty("14", "t");
		addScancodeToAzerty("15", "y");
		addScancodeToAzerty("16", "u");
		addScancodeToAzerty("17", "i");
		addScancodeToAzerty("18", "o");
		addScancodeToAzerty("19", "p");
		addScancodeToAzerty("1A", "^");
		addScancodeToAzerty("1B", "$");
		// Labels are used exactly as written, e.g. "entr" for "1C"; any other spelling makes
		// azertyToScancode.get return null.
		addScancodeToAzerty("1C", "entr");
		addScancodeToAzerty("3A", "capslock");
		addScancodeToAzerty("1E", "q");
		addScancodeToAzerty("1F", "s");
		addScancodeToAzerty("20", "d");
		addScancodeToAzerty("21", "f");
		addScancodeToAzerty("22", "g");
		addScancodeToAzerty("23", "h");
		addScancodeToAzerty("24", "j");
		addScancodeToAzerty("25", "k");
		addScancodeToAzerty("26", "l");
		addScancodeToAzerty("27", "m");
		addScancodeToAzerty("28", "ù");
		addScancodeToAzerty("2B", "µ");
		addScancodeToAzerty("2A", "shiftG");
		// A two-character label, so no one-character string can match this key.
		addScancodeToAzerty("56", "<>");
		addScancodeToAzerty("2C", "w");
		addScancodeToAzerty("2D", "x");
		addScancodeToAzerty("2E", "c");
		addScancodeToAzerty("2F", "v");
		addScancodeToAzerty("30", "b");
		addScancodeToAzerty("31", "n");
		addScancodeToAzerty("32", ",");
		addScancodeToAzerty("33", ";");
		addScancodeToAzerty("34", ":");
		addScancodeToAzerty("35", "!");
		addScancodeToAzerty("36", "shiftR");
		addScancodeToAzerty("1D", "ctrlG");
		addScancodeToAzerty("E05B", "winG");
		addScancodeToAzerty("38", "alt");
		addScancodeToAzerty("39", "espace");
		addScancodeToAzerty("E038", "altgr");
		addScancodeToAzerty("E05C", "winD");
		addScancodeToAzerty("E05D", "menu");
		// Last entry of the block; after it every table is complete, and no method in this class
		// writes to the maps again.
		addScancodeToAzerty("E01D", "ctrlD");
	}
}
