/*
 * Declares sixty-two public static final int arrays, switchMap0 through switchMap61, in an
 * abstract class that holds only static state. They are shared program-wide and can be read
 * without creating an instance.
 */
package app.enums;

// Holds the static switch-map arrays that map enum constants to their switch case numbers.
public abstract class EnumSwitchMaps {
	/**
	 * The array is sized by the number of AlergiyaVdadoshletnegoVozrasta constants, so it has one
	 * slot per constant. Java zero-fills new int arrays, so every slot reads 0 until written. For
	 * example, with 5 constants the valid indices are 0 to 4.
	 */
	public static final int[] switchMap0 = new int[AlergiyaVdadoshletnegoVozrasta.values().length];
	/**
	 * Unlike switchMap0, this and the following arrays have no initializer on their declaration. A
	 * static final field can be assigned only once, during class initialization.
	 */
	public static final int[] switchMap1;
	public static final int[] switchMap2;
	public static final int[] switchMap3;
	public static final int[] switchMap4;
	public static final int[] switchMap5;
	public static final int[] switchMap6;
	public static final int[] switchMap7;
	public static final int[] switchMap8;
	public static final int[] switchMap9;
	public static final int[] switchMap10;
	public static final int[] switchMap11;
	public static final int[] switchMap12;
	public static final int[] switchMap13;
	public static final int[] switchMap14;
	public static final int[] switchMap15;
	public static final int[] switchMap16;
	public static final int[] switchMap17;
	public static final int[] switchMap18;
	public static final int[] switchMap19;
	public static final int[] switchMap20;
	public static final int[] switchMap21;
	public static final int[] switchMap22;
	public static final int[] switchMap23;
	public static final int[] switchMap24;
	public static final int[] switchMap25;
	public static final int[] switchMap26;
	public static final int[] switchMap27;
	public static final int[] switchMap28;
	public static final int[] switchMap29;
	public static final int[] switchMap30;
	public static final int[] switchMap31;
	public static final int[] switchMap32;
	public static final int[] switchMap33;
	public static final int[] switchMap34;
	public static final int[] switchMap35;
	public static final int[] switchMap36;
	public static final int[] switchMap37;
	public static final int[] switchMap38;
	public static final int[] switchMap39;
	public static final int[] switchMap40;
	public static final int[] switchMap41;
	public static final int[] switchMap42;
	public static final int[] switchMap43;
	public static final int[] switchMap44;
	public static final int[] switchMap45;
	public static final int[] switchMap46;
	public static final int[] switchMap47;
	public static final int[] switchMap48;
	public static final int[] switchMap49;
	public static final int[] switchMap50;
	public static final int[] switchMap51;
	public static final int[] switchMap52;
	public static final int[] switchMap53;
	public static final int[] switchMap54;
	public static final int[] switchMap55;
	public static final int[] switchMap56;
	public static final int[] switchMap57;
	public static final int[] switchMap58;
	public static final int[] switchMap59;
	public static final int[] switchMap60;
	/**
	 * final fixes only the reference. Because every array here is public, any code can still
	 * overwrite its elements.
	 */
	public static final int[] switchMap61;
}
