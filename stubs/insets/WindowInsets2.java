// Stand-in for androidx.core WindowInsetsCompat: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package insets;

public final class WindowInsets2 {
    public final Impl impl = new Impl();
    public int left, top, right, bottom;

    public int leftInset() {
        return left;
    }

    public int topInset() {
        return top;
    }

    public int rightInset() {
        return right;
    }

    public int bottomInset() {
        return bottom;
    }

    public WindowInsets2 withInsets(int left, int top, int right, int bottom) {
        WindowInsets2 copy = new WindowInsets2();
        copy.left = left;
        copy.top = top;
        copy.right = right;
        copy.bottom = bottom;
        return copy;
    }

    public static final class Impl {
        public boolean consumed;

        public boolean isConsumed() {
            return consumed;
        }
    }
}
