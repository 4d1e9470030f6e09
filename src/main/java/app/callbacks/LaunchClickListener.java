package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/** A menu row that opens a screen. */
public final class LaunchClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final Class<?> target;

    public LaunchClickListener(int kind, Fragment fragment, Class<?> target) {
        this.kind = kind;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        if (context != null && target != null) {
            context.startActivity(new Intent(context, target));
        }
    }
}
