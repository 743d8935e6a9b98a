package util.arrays;

public abstract class ArrayConstants
{
    /**
     * Two mask words; the static block below changes only the low byte of the first.
     */
    public static final long[] MASK_LONGS = new long[]{-9187201950435737345L, -1L};

    static
    {
        // sets the low byte of the first mask word
        ArrayConstants.MASK_LONGS[0] = MASK_LONGS[0] & ~0xffL | 0xffL;
    }

    public static final float[] EMPTY_FLOATS = new float[0];
}
