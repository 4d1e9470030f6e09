package app.posts;

public final class SubmitViews {
    public final Object input;
    public final Object counterText;

    public SubmitViews(Object input, Object counterText) {
        this.input = input;
        this.counterText = counterText;
    }
}
