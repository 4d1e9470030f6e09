package ranges;

/** A range of list items: from start, count items, shifted by offset. */
public final class ItemRange {
    public final int start;
    public final int offset;
    public final int count;

    public ItemRange(int start, int offset, int count) {
        this.start = start;
        this.offset = offset;
        this.count = count;
    }
}
