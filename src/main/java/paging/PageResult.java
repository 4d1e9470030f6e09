package paging;

import java.util.List;

/** One loaded page: its rows and whether more follow. */
public final class PageResult {

    public final List items;
    public final boolean hasMore;

    public PageResult(List items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
