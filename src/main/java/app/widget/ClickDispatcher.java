/*
 * Handles clicks for several views, with mode choosing how target is cast and how the click is
 * answered. The responses are a press-scale effect, the date picker's selector toggle, dialog
 * button messages, ending an action mode, or collapsing a toolbar's expanded action view.
 */
package app.widget;

import android.os.Message;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityTaskRunnable;
import app.dialog.DialogController;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            // The view shrinks to 95% over 100 ms. Then an ActivityTaskRunnable, built with 25,
            // this listener and the view, runs as the end action.
            case 0: {
                // 按下缩放反馈
                view.animate()
                        .scaleX(0.95f)
                        .scaleY(0.95f)
                        .setDuration(100)
                        .withEndAction(new ActivityTaskRunnable(25, this, view))
                        .start();
                return;
            }

            case 1: {
                // 日期选择器模式切换
                com.google.android.material.datepicker.MaterialCalendarSelector picker =
                        (com.google.android.material.datepicker.MaterialCalendarSelector) target;
                // Only the values 2 and 1 are swapped; any other selector value is left unchanged.
                if (picker.calendarSelector == 2) {
                    picker.setSelector(1);
                } else if (picker.calendarSelector == 1) {
                    picker.setSelector(2);
                }
                return;
            }

            case 2: {
                // 对话框按钮点击
                DialogController controller = (DialogController) target;
                Message msg = null;

                // The clicked button's stored message is copied with Message.obtain, because a
                // sent Message cannot be sent again; this keeps the stored one usable for later
                // clicks. A button with no message sends nothing of its own.
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    msg = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    msg = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    msg = Message.obtain(controller.neutralMessage);
                }
                if (msg != null) {
                    msg.sendToTarget();
                }

                // 无论哪个按钮，都发送消息 1
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }

            case 3: {
                ActionMode actionMode = (ActionMode) target;
                actionMode.finish();
                return;
            }

            default: { // mode == 4
                // Toolbar 收起展开的菜单项
                Toolbar toolbar = (Toolbar) target;
                toolbar.collapseActionView();
            }
        }
    }
}
