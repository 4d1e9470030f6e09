package app.holders;

/** One action (like, edit) started from a post row; owner is the row's PostController. */
public final class PostActionHolder {
    public final Object owner;
    public final String postId;

    public PostActionHolder(Object owner, String postId) {
        this.owner = owner;
        this.postId = postId;
    }
}
