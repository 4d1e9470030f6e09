package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Clicks that open another screen from a widget; kind 11: the premium banner opens the subscription screen. */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActionClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 11:
                activity.startActivity(new Intent().setClassName(activity,
                        activity.getPackageName() + ".Extend.SubscriptionActivity"));
                break;
        }
    }
}
