/*
 * Wraps a keyboard scancode in one byte, with the high bit marking an E0-prefixed code. Equality,
 * hashing and ordering use only that byte, and the string form round-trips through the
 * constructor.
 */
package org.eltaria;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Key implements Comparable<Key> {
	
    static public <T> Map<Key,T> indexedMap() {
        return new HashMap<Key,T>();
    }
    static public <T> Map<Key,T> indexedSortedMap() {
        return new TreeMap<Key,T>();
    }
	static public Set<Key> set() {
		return new HashSet<Key>();
	}

	public byte scancode;
	
	@Override public int hashCode() {
		return scancode;
	}

	@Override public boolean equals(Object obj) {
		if (!(obj instanceof Key)) return false;
		if (((Key)obj).scancode!=scancode) return false;
		return true;
	}
	
	public String getScancodeString() {
		if ((scancode & 0x80)==0)
			return String.format("%02X",scancode);
		else
			return String.format("E0%02X", (scancode & 0x7F));
	}
	
	/**
	 * Example: "E01D" drops the prefix, parses 1D as 29, then sets the high bit to give 0x9D,
	 * which prints back as "E01D". Byte.parseByte rejects hex above 7F; a string such as "-1"
	 * passes it and fails the high-bit check.
	 */
	public Key(String scancodeString) {
		boolean prefixE0=false;
		if (scancodeString.startsWith("E0")) {
			prefixE0=true;
			scancodeString=scancodeString.substring(2);
		}
		if (scancodeString.length()!=2)
			throw new RuntimeException("Unhandled scancode string (wrong length): '"+scancodeString+"'");
		scancode=Byte.parseByte(scancodeString,16);
		if((scancode&0x80)!=0)
			throw new RuntimeException("Unhandled scancode string (too big): '"+scancodeString+"'");
		if (prefixE0) scancode|=0x80;
	}
	
	/**
	 * Compares signed bytes, so E0 codes sort before plain ones.
	 */
	@Override
	public int compareTo(Key o) {
		return this.scancode-o.scancode;
	}
	
	@Override
	public String toString() {
		return getScancodeString();
	}
	
}
