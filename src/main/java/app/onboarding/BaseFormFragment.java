/*
 * Base for the form steps. Each subclass reports whether its input passes through isInputValid and
 * shows its own message through showValidationError, usually with showSnackbar. Preferences and
 * one shared editor are opened in onCreate, before any view exists, so subclasses can read them
 * while building their views.
 */
package app.onboarding;

import app.prefs.PrefsProvider;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

public abstract class BaseFormFragment extends Fragment {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PrefsProvider.getPreferences(requireContext());
        // One editor per fragment. Writes staged on it take effect only after apply or commit.
        editor = prefs.edit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    public abstract boolean isInputValid();

    public abstract void showValidationError();

    public final void showSnackbar(String message) {
        // getView is null before onCreateView and after onDestroyView, and the message is then
        // dropped.
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
