package app.widget;

/** Marks the carousel's photo-click target (the profile screen's holder). */
public interface ProfileLoadCallback {
}
