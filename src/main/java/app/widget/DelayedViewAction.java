/*
 * Runs one deferred action on a view. Mode 0 detaches the view from its parent and clears
 * ViewAnimHelper.animating; it serves as the end action of ViewAnimHelper.animateOut. Any other
 * mode asks the input method to show the soft keyboard for the view.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

// 一次性视图回调
public final class DelayedViewAction implements Runnable {
    public final int mode;   // 0 = 移除 + 重置动画标志, 1 = 显示软键盘
    public final View view;

    public DelayedViewAction(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ViewGroup parent = (ViewGroup) view.getParent();
                // A view that is already detached is skipped, but the flag is cleared either way.
                if (parent != null) {
                    parent.removeView(view);
                }
                ViewAnimHelper.animating = false;
                return;
            }
            default: {
                InputMethodManager inputManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
                inputManager.showSoftInput(view, 0);
                return;
            }
        }
    }
}
