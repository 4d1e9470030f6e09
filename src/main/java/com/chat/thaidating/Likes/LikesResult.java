package com.chat.thaidating.Likes;

import java.util.Collections;
import java.util.List;

/** One page of the likes list: the rows, the last document (the cursor of the next page) and whether more follow. */
public final class LikesResult {

    public static final LikesResult EMPTY = new LikesResult(Collections.emptyList(), null, false);

    public final List items;
    public final Object cursor;
    public final boolean hasMore;

    public LikesResult(List items, Object cursor, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }
}
