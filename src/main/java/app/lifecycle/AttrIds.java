/*
 * Holds three one-element int arrays of ids; the enabled and checked arrays contain the same
 * value.
 */
package app.lifecycle;

abstract public class AttrIds {

  static public final int[] ATTRS_ENABLED = { 16842755 };

  static public final int[] ATTRS_CHECKED = { 16842755 };

  static public final int[] ATTRS_LAYOUT = { 2130969034 };
}
