/*
 * Contract for consuming a stream of keys and producing a Statistic from them.
 */
package org.eltaria;

import java.util.Iterator;

public interface Typer {
	Statistic typeKeySequence(Iterator<Key> keys);
}
