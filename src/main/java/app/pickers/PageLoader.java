package app.pickers;

import android.widget.NumberPicker;

import app.onboarding.BirthdayFragment;

/** The birthday step's picker listener: a picked date counts as chosen, and the age follows it. */
public final class PageLoader implements NumberPicker.OnValueChangeListener {
    public final BirthdayFragment fragment;
    public final int kind;

    public PageLoader(BirthdayFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.dateSaved = true;
        fragment.updateAge();
    }
}
