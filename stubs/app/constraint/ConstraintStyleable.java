// Stand-in for ConstraintLayout 2's R.styleable.ConstraintLayout_Layout attribute array (not in 1.1.3).
package app.constraint;

public final class ConstraintStyleable {
    public static final int[] layoutAttrs = {};
}
