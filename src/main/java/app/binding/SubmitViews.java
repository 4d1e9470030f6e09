package app.binding;

/** View binding of the Users tab layout (kind 10): root, banner slot, empty view, grid and its refresh layout. */
public final class SubmitViews {
    public final Object root;
    public final Object bannerContainer;
    public final Object emptyView;
    public final Object recycler;
    public final Object refreshLayout;
    public final int kind;

    public SubmitViews(Object root, Object bannerContainer, Object emptyView, Object recycler, Object refreshLayout, int kind) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.kind = kind;
    }
}
