package app.posts;

/** The views of the post composer: counterText shows "n/499" under the text field. */
public final class SubmitViews {
    public final Object input;
    public final Object counterText;

    public SubmitViews(Object input, Object counterText) {
        this.input = input;
        this.counterText = counterText;
    }
}
