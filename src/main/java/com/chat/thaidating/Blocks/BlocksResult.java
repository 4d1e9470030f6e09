package com.chat.thaidating.Blocks;

import java.util.Collections;
import java.util.List;

/** One page of the blocks list: the rows, the last document (the cursor of the next page) and whether more follow. */
public final class BlocksResult {

    public static final BlocksResult EMPTY = new BlocksResult(Collections.emptyList(), null, false);

    public final List items;
    public final Object cursor;
    public final boolean hasMore;

    public BlocksResult(List items, Object cursor, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }
}
