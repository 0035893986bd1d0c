/*
 * Marker type with no members; Typer returns it as its result.
 */
package org.eltaria;

public interface Statistic {
}
