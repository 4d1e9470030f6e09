/*
 * Stand-in for androidx.core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm: 0 = RTL, 1 = LTR, 2 = unknown.
 */
package text;

public interface KeyListener {
    int check(CharSequence text, int start);
}
