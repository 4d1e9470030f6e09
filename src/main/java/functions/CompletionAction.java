package functions;

/** Runs when a piece of work has completed. */
public interface CompletionAction {
    void onComplete();
}
