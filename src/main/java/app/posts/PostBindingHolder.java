package app.posts;

import com.chat.thaidating.Posts.PostController;

public final class PostBindingHolder {
    public final PostController controller;
    public final String postId;

    public PostBindingHolder(PostController controller, String postId) {
        this.controller = controller;
        this.postId = postId;
    }

    public void update(Object count, boolean loaded) {
        if (controller.released || !postId.equals(controller.currentPostId)) return;
        controller.binding.countText.setText(loaded && count != null ? String.valueOf(count) : "0");
    }
}
