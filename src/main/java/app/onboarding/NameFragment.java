/*
 * Collects a display name of at most 15 characters. onCreateView checks the input and layout,
 * prefills the field from the stored "string_name" value, attaches a TextChangeWatcher and returns
 * the root held in binding. isInputValid trims the text and accepts 1 to 15 characters, and
 * binding is cleared in onDestroyView.
 */
package app.onboarding;

import app.util.ReactiveObservable;
import app.listeners.TextChangeWatcher;
import app.power.WakeLockHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.thaidating.R;

public final class NameFragment extends BaseFormFragment {
    public WakeLockHolder binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_name, container, false);
        // id tracks which lookup is running so the exception names the missing view.
        int id = R.id.input_register_name;
        EditText nameInput = (EditText) ReactiveObservable.findChildViewById(view, R.id.input_register_name);
        if (nameInput != null) {
            id = R.id.layout_register_name;
            if (ReactiveObservable.findChildViewById(view, R.id.layout_register_name) != null) {
                ScrollView root = (ScrollView) view;
                binding = new WakeLockHolder(9, root, nameInput);

                // The prefill happens before the watcher is attached, so it does not reach
                // TextChangeWatcher.
                if (!TextUtils.isEmpty(prefs.getString("string_name", ""))) {
                    ((EditText) binding.input).setText(prefs.getString("string_name", ""));
                }
                ((EditText) binding.input).addTextChangedListener(new TextChangeWatcher(this, 5));
                return (ScrollView) binding.root;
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
        String name = ((EditText) binding.input).getText().toString().trim();
        // Measured after trimming. "  Ann  " counts as 3 characters and passes, text of only
        // spaces becomes empty and fails, and 16 characters fail.
        return !TextUtils.isEmpty(name) && name.length() <= 15;
    }

    @Override
    public final void showValidationError() {
        showSnackbar(getString(R.string.register_error_name));
    }
}
