package app.core;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/** Binding of the profile tab (layout fragment_profile). */
public final class SubmitViews {
    public final ScrollView root;
    public final Button button;
    public final ImageView image;
    public final SettingsViewHolder rows;
    public final TextView titleText;
    public final TextView subtitleText;
    public final int kind;

    public SubmitViews(ScrollView root, Button button, ImageView image, SettingsViewHolder rows, TextView titleText,
                       TextView subtitleText, int kind) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.rows = rows;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.kind = kind;
    }
}
