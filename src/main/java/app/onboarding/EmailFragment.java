/*
 * Collects an email address. onCreateView checks three required views, fills the field from the
 * stored "string_email" value and attaches a TextChangeWatcher. isInputValid accepts the trimmed
 * text when it matches Android's email pattern. binding is set in onCreateView and cleared in
 * onDestroyView.
 */
package app.onboarding;

import app.util.ReactiveObservable;
import app.listeners.TextChangeWatcher;
import app.tasks.TaskReporter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.thaidating.R;

public final class EmailFragment extends BaseFormFragment {
    public TaskReporter binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_email, container, false);
        // id tracks the lookup in progress so the thrown message names the view that was missing.
        int id = R.id.input_register_email;
        EditText emailInput = (EditText) ReactiveObservable.findChildViewById(view, R.id.input_register_email);
        if (emailInput != null) {
            id = R.id.layout_register_email;
            if (ReactiveObservable.findChildViewById(view, R.id.layout_register_email) != null) {
                ScrollView root = (ScrollView) view;
                if (ReactiveObservable.findChildViewById(view, R.id.text_register_email) != null) {
                    binding = new TaskReporter(root, emailInput);

                    // The stored value is set before the watcher is attached, so the prefill does
                    // not reach TextChangeWatcher.
                    if (!TextUtils.isEmpty(prefs.getString("string_email", ""))) {
                        binding.input.setText(prefs.getString("string_email", ""));
                    }
                    binding.input.addTextChangedListener(new TextChangeWatcher(this, 4));
                    return binding.root;
                }
                id = R.id.text_register_email;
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
    public final boolean isInputValid() {
        return Patterns.EMAIL_ADDRESS.matcher(binding.input.getText().toString().trim()).matches();
    }

    @Override
    public final void showValidationError() {
        showSnackbar(getString(R.string.register_error_email));
    }
}
