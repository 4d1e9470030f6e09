/*
 * Collects the user's gender with two radio buttons in a group. onCreateView checks four views and
 * keeps them in binding. onViewCreated sets a white status bar with dark icons, attaches a
 * CheckChangeListener to the group and one shared FragmentClickListener to both buttons, then
 * reflects the stored "string_gender" value in the buttons. Validity is read from preferences
 * rather than the buttons, so it passes once any non-empty gender string is stored.
 */
package app.onboarding;

import app.util.ReactiveObservable;
import app.callbacks.CheckChangeListener;
import app.clicks.FragmentClickListener;
import app.listeners.PostFailureListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;

import com.chat.thaidating.R;

public final class GenderFragment extends BaseFormFragment {
    public PostFailureListener binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_gender, container, false);
        // id tracks the lookup in progress. The ScrollView cast below needs the inflated root to
        // be one.
        int id = R.id.layout_register_gender;
        if (ReactiveObservable.findChildViewById(view, R.id.layout_register_gender) != null) {
            id = R.id.radio_female;
            RadioButton femaleButton = (RadioButton) ReactiveObservable.findChildViewById(view, R.id.radio_female);
            if (femaleButton != null) {
                id = R.id.radio_male;
                RadioButton maleButton = (RadioButton) ReactiveObservable.findChildViewById(view, R.id.radio_male);
                if (maleButton != null) {
                    id = R.id.radio_group_gender;
                    RadioGroup genderGroup = (RadioGroup) ReactiveObservable.findChildViewById(view, R.id.radio_group_gender);
                    if (genderGroup != null) {
                        ScrollView root = (ScrollView) view;
                        binding = new PostFailureListener(root, femaleButton, maleButton, genderGroup, 6);
                        return root;
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Skipped when there is no activity, so requireActivity below cannot throw.
        if (getActivity() != null) {
            Window window = requireActivity().getWindow();
            window.setStatusBarColor(Color.WHITE);
            WindowInsetsControllerCompat helper = new WindowInsetsControllerCompat(window, window.getDecorView());
            // Dark status-bar icons keep them visible on the white bar set above.
            helper.setAppearanceLightStatusBars(true);
        }

        ((RadioGroup) binding.genderGroup).setOnCheckedChangeListener(new CheckChangeListener(this, 1));

        // A single listener instance serves both buttons.
        FragmentClickListener clickListener = (new FragmentClickListener(this, 5));
        ((RadioButton) binding.maleButton).setOnClickListener(clickListener);
        ((RadioButton) binding.femaleButton).setOnClickListener(clickListener);

        // Only the exact strings "Male" and "Female" check a button; any other value leaves both
        // as the layout had them. The listeners above are already attached when these setChecked
        // calls run.
        String gender = prefs.getString("string_gender", "");
        if ("Male".equals(gender)) {
            ((RadioButton) binding.maleButton).setChecked(true);
            ((RadioButton) binding.femaleButton).setChecked(false);
        } else if ("Female".equals(gender)) {
            ((RadioButton) binding.maleButton).setChecked(false);
            ((RadioButton) binding.femaleButton).setChecked(true);
        }
    }

    @Override
    public final boolean isInputValid() {
        // A stored value, not the current button state, decides validity.
        return !TextUtils.isEmpty(prefs.getString("string_gender", ""));
    }

    @Override
    public final void showValidationError() {
        showSnackbar(getString(R.string.register_error_gender));
    }
}
