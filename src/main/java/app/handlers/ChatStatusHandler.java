package app.handlers;

/** Makes an object on demand: MainActivity's tab fragments come from it. */
public interface ChatStatusHandler {
    Object createByKind();
}
