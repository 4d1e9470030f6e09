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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmailFragment extends BaseFormFragment {
    public TaskReporter binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131493082, container, false);
        int id = 2131296623;
        EditText emailInput = (EditText) ReactiveObservable.findChildViewById(view, 2131296623);
        if (emailInput != null) {
            id = 2131296869;
            if ((LinearLayout) ReactiveObservable.findChildViewById(view, 2131296869) != null) {
                ScrollView root = (ScrollView) view;
                if ((TextView) ReactiveObservable.findChildViewById(view, 2131297325) != null) {
                    binding = new TaskReporter(root, emailInput);

                    if (!TextUtils.isEmpty(prefs.getString("string_email", ""))) {
                        binding.input.setText(prefs.getString("string_email", ""));
                    }
                    binding.input.addTextChangedListener(new TextChangeWatcher(this, 4));
                    return binding.root;
                }
                id = 2131297325;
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
        showSnackbar(getString(2131886758));
    }
}
