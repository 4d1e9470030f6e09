package app.callbacks;

import android.widget.NumberPicker;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/** Merged listener: number pickers (onValueChange), background loads (call) and task chains (then), by kind. */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener, Callable, Continuation {

    public final int kind;
    public final Object target;
    public final Object value;

    public PickerChangeListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (kind) {
            case 5: {
                com.chat.thaidating.Settings.AccountSettings s = (com.chat.thaidating.Settings.AccountSettings) target;
                int d = s.dayPicker.getValue(), m = s.monthPicker.getValue(), y = s.yearPicker.getValue();
                ((android.widget.TextView) value).setText(String.format(java.util.Locale.US, "(%d yrs) %02d-%02d-%d", s.computeAge(d, m, y), d, m, y));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            default:
                return null;
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            default:
                return null;
        }
    }
}
