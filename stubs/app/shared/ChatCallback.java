// Stand-in for emoji2 EmojiTextWatcher: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package app.shared;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class ChatCallback implements TextWatcher {
    public final EditText editText;

    public ChatCallback(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
