/*
 * Signals that a key iterator's Reader ended or failed, carrying the IOException.
 */
package org.eltaria.keyselector;

import java.io.IOException;

public class KeySequenceEndedException extends RuntimeException {
	public KeySequenceEndedException(String m,IOException e) {
		super(m,e);
	}
}
