package com.chat.thaidating.Loves;

import java.util.Collections;
import java.util.List;

/** One page of the loves list: the rows, the last document (the cursor of the next page) and whether more follow. */
public final class LovesResult {

    public static final LovesResult EMPTY = new LovesResult(Collections.emptyList(), null, false);

    public final List items;
    public final Object cursor;
    public final boolean hasMore;

    public LovesResult(List items, Object cursor, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }
}
