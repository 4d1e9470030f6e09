package com.chat.thaidating.Matches;

import java.util.Collections;
import java.util.List;

/** One page of the matches list: the rows, the last document (the cursor of the next page) and whether more follow. */
public final class MatchesResult {

    public static final MatchesResult EMPTY = new MatchesResult(Collections.emptyList(), null, false);

    public final List items;
    public final Object cursor;
    public final boolean hasMore;

    public MatchesResult(List items, Object cursor, boolean hasMore) {
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }
}
