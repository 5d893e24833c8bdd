package app.coding;

/**
 * The start argument is kept as the offset returned by getOffset.
 */
public final class BlockRange
{
    private int index = 0;
    private int count = 0;
    private int offset = 0;
    private int length = 0;

    public int getOffset() {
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
