/*
 * Holds one shared ScalePair, built from 1f and 1f, for reuse.
 */
package app.graphics;

import app.unit.ScalePair;

public abstract class SizeConstants {

	public static final ScalePair unitSize = new ScalePair(1f, 1f);
}
