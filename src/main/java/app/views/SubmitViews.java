package app.views;

/** View binding of one blocked-user row: root, avatar (Circle) and the clickable item layout. */
public final class SubmitViews {
    public final Object root;
    public final Object avatar;
    public final Object itemLayout;

    public SubmitViews(Object root, Object avatar, Object itemLayout) {
        this.root = root;
        this.avatar = avatar;
        this.itemLayout = itemLayout;
    }
}
