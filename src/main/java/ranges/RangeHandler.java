package ranges;

/** A list that is told which range of its items changed (DispatchRunnable 10/11). */
public interface RangeHandler {
    void applyRange(int start, int offset, int count);

    boolean isReady();
}
