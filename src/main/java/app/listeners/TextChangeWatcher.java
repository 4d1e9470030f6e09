/*
 * One TextWatcher class serves several screens, and mode chooses both how target is cast and what
 * each change does. Before-change events do nothing in any mode, and on-change only updates
 * SubmitActivity's character counter in mode 3. After-change validates PasswordActivity's
 * new-password form in mode 0, and in mode 1 enables a dialog's confirm button when the exact word
 * is typed. It refreshes a TextInputLayout in mode 2. For the onboarding forms it saves the email
 * (mode 4), name (mode 5) or password (any other mode) through the fragment's preferences editor
 * once the text passes a check.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.Button;
import android.widget.TextView;

import com.chat.thaidating.Posts.SubmitActivity;
import com.chat.thaidating.Settings.PasswordActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import app.onboarding.BaseFormFragment;
import app.onboarding.EmailFragment;
import app.onboarding.NameFragment;
import app.onboarding.PasswordFragment;
import app.posts.SubmitViews;

public final class TextChangeWatcher implements TextWatcher {

    public final int mode;
    /**
     * The type of target must match mode: PasswordActivity for 0, AlertDialog for 1,
     * TextInputLayout for 2, SubmitActivity for 3, EmailFragment for 4, NameFragment for 5 and
     * PasswordFragment for any other. A mismatch throws ClassCastException on the first event that
     * casts it.
     */
    public final Object target;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3: {
                SubmitActivity activity = (SubmitActivity) this.target;
                SubmitViews views = activity.views;
                if (views != null) {
                    // Shows the typed length against the limit, so 12 characters give 12/ followed
                    // by MAX_LENGTH. The text turns red once the length passes MAX_LENGTH and
                    // stays black at or under it.
                    String countText = String.format(Locale.getDefault(), "%d/%d", Integer.valueOf(s.length()), SubmitActivity.MAX_LENGTH);
                    ((TextView) views.counterText).setText(countText);
                    ((TextView) activity.views.counterText).setTextColor(ContextCompat.getColor(activity, s.length() > SubmitActivity.MAX_LENGTH ? android.R.color.holo_red_dark : android.R.color.black));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0: {
                PasswordActivity passwordActivity = (PasswordActivity) this.target;
                // Both fields are trimmed before the checks, so surrounding spaces neither count
                // toward the length nor cause a mismatch.
                Editable passwordText = ((TextInputEditText) passwordActivity.binding.passwordInput).getText();
                String confirm = "";
                String password;
                if (passwordText != null) {
                    password = passwordText.toString().trim();
                } else {
                    password = "";
                }
                Editable confirmText = ((TextInputEditText) passwordActivity.binding.confirmInput).getText();
                if (confirmText != null) {
                    confirm = confirmText.toString().trim();
                }
                // The edit text sits in a frame inside its TextInputLayout
                TextInputLayout passwordLayout = (TextInputLayout) ((TextInputEditText) passwordActivity.binding.passwordInput).getParent().getParent();
                // valid ends true only when the trimmed password has at least six characters and
                // the confirmation is empty or equal to it. The save button also needs both fields
                // non-empty, so "secret1" typed in both enables it.
                boolean valid;
                if (password.length() < 6) {
                    passwordLayout.setError(passwordActivity.shortPasswordError);
                    valid = false;
                } else {
                    passwordLayout.setError(null);
                    valid = true;
                }
                TextInputLayout confirmLayout = (TextInputLayout) ((TextInputEditText) passwordActivity.binding.confirmInput).getParent().getParent();
                // An empty confirmation shows no error, so the mismatch message appears only once
                // something has been typed there; "secret1" against "secret" is flagged.
                if (!TextUtils.isEmpty(confirm) && !password.equals(confirm)) {
                    confirmLayout.setError(passwordActivity.mismatchError);
                    valid = false;
                } else {
                    confirmLayout.setError(null);
                }
                ((Button) passwordActivity.binding.saveButton).setEnabled(valid && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirm));
                break;
            }
            // The positive button is enabled only for exactly DELETE: case matters and spaces are
            // not trimmed, so " DELETE" keeps it disabled.
            case 1:
                ((AlertDialog) this.target).getButton(android.content.DialogInterface.BUTTON_POSITIVE).setEnabled("DELETE".equals(s.toString()));
                break;
            case 2: {
                // Redraws the layout's drawable state and sets the counter limit again to its
                // current value, so the limit itself does not change.
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.refreshDrawableState();
                if (textInputLayout.isCounterEnabled()) {
                    textInputLayout.setCounterMaxLength(textInputLayout.getCounterMaxLength());
                }
                break;
            }
            case 3:
                break;
            case 4: {
                // The trimmed text is saved only when it matches Patterns.EMAIL_ADDRESS; while it
                // does not, whatever was saved before stays stored.
                String str = s.toString().trim();
                BaseFormFragment fragment = (EmailFragment) this.target;
                if (Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                    fragment.editor.putString("string_email", str).apply();
                }
                break;
            }
            case 5:
                // Names of up to 15 characters are saved untrimmed; longer input leaves the
                // previously saved name in place.
                if (s.length() <= 15) {
                    ((NameFragment) this.target).editor.putString("string_name", s.toString()).apply();
                }
                break;
            default:
                // Passwords of six or more characters are saved as typed, without trimming;
                // shorter ones are not saved.
                if (s.length() >= 6) {
                    ((PasswordFragment) this.target).editor.putString("string_password", s.toString()).apply();
                }
                break;
        }
    }

    public TextChangeWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void beforePasswordTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void beforeDeleteTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void beforeLayoutTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void beforeSubmitTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void beforeEmailTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void beforeNameTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void beforeSignupPasswordTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void onPasswordTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void onDeleteTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void onLayoutTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void onEmailTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void onNameTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void onSignupPasswordTextChanged(int i, int i2, int i3, CharSequence sequence) {
    }

    private final void afterSubmitTextChanged(Editable editable) {
    }
}
