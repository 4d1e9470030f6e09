package com.chat.thaidating.Favorite;

import java.util.Collections;
import java.util.List;

/** One page of the favorites list: the rows, the last document (the cursor of the next page) and whether more follow. */
public final class FavoritesResult {

    public static final FavoritesResult EMPTY = new FavoritesResult(Collections.emptyList(), null, false);

    public final List items;
    public final Object cursor;
    public final boolean hasMore;

    public FavoritesResult(List items, Object cursor, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }
}
