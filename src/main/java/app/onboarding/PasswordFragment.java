/*
 * Collects a password. onCreateView checks the input and its layout, keeps them in binding and
 * attaches a TextChangeWatcher to the input. isInputValid requires at least six characters. Unlike
 * the email and name steps, nothing is prefilled from preferences.
 */
package app.onboarding;

import app.util.ReactiveObservable;
import app.listeners.TextChangeWatcher;
import app.tasks.TaskReporter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.thaidating.R;

public final class PasswordFragment extends BaseFormFragment {
    public TaskReporter binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_password, container, false);
        // id tracks which lookup is running so the exception names the missing view.
        int id = R.id.input_register_password;
        EditText passwordInput = (EditText) ReactiveObservable.findChildViewById(view, R.id.input_register_password);
        if (passwordInput != null) {
            id = R.id.layout_register_password;
            if (ReactiveObservable.findChildViewById(view, R.id.layout_register_password) != null) {
                ScrollView root = (ScrollView) view;
                binding = new TaskReporter(root, passwordInput);
                passwordInput.addTextChangedListener(new TextChangeWatcher(this, 6));
                return binding.root;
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
        // Copied to a local so the null check and the read use the same reference. After
        // onDestroyView this returns false instead of throwing.
        TaskReporter binding = this.binding;
        // Length is counted without trimming, so spaces count: "ab cd " has 6 characters and
        // passes.
        return binding != null && binding.input.getText().length() >= 6;
    }

    @Override
    public final void showValidationError() {
        showSnackbar(getString(R.string.register_error_password));
    }
}
