package com.chat.thaidating.Donators;

import java.util.Collections;
import java.util.List;

/** One page of the donators list: the rows, the last document (the cursor of the next page) and whether more follow. */
public final class DonatorsResult {

    public static final DonatorsResult EMPTY = new DonatorsResult(Collections.emptyList(), null, false);

    public final List items;
    public final Object cursor;
    public final boolean hasMore;

    public DonatorsResult(List items, Object cursor, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }
}
