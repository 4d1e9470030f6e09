package app.listeners;

/** Binding of the registration gender step: root, the two radio buttons and their group. */
public final class PostFailureListener {
    public final Object root;
    public final Object femaleButton;
    public final Object maleButton;
    public final Object genderGroup;
    public final int kind;

    public PostFailureListener(Object root, Object femaleButton, Object maleButton, Object genderGroup, int kind) {
        this.root = root;
        this.femaleButton = femaleButton;
        this.maleButton = maleButton;
        this.genderGroup = genderGroup;
        this.kind = kind;
    }
}
