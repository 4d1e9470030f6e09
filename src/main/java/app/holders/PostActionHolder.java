package app.holders;

public final class PostActionHolder {
    public final Object owner;
    public final String postId;

    public PostActionHolder(Object owner, String postId) {
        this.owner = owner;
        this.postId = postId;
    }
}
