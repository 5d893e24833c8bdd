package app.coding;

/**
 * Timing values of a KWP unit; the third is the wait in seconds after a reset, returned by
 * getDelay.
 */
public final class BlockRange
{
    private int index = 0;
    private int count = 0;
    private int offset = 0;
    private int length = 0;

    public int getDelay() {
        return this.offset;
    }

    public BlockRange(int index, int count, int start, int length) {
        this.index = index;
        this.count = count;
        this.offset = start;
        this.length = length;
    }

    public BlockRange() {
    }
}
