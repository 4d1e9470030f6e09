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
