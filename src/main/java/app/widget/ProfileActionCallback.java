package app.widget;

/** Marks the carousel's photo-source (the profile screen's holder). */
public interface ProfileActionCallback {
}
