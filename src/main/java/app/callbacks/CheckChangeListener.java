package app.callbacks;

import android.widget.RadioGroup;

import app.onboarding.GenderFragment;

/** The gender step's radio group: keeps the choice as "Male" or "Female". */
public final class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final GenderFragment fragment;
    public final int kind;

    public CheckChangeListener(GenderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == -1) return;
        boolean male = checkedId == ((android.view.View) fragment.binding.maleButton).getId();
        fragment.editor.putString("string_gender", male ? "Male" : "Female").apply();
    }
}
