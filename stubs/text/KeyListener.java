// Stand-in for androidx.core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm
package text;

public interface KeyListener {
    int check(CharSequence text, int start);
}
