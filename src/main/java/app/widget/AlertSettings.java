package app.widget;

import android.view.View;

/** Binding of one profile-tab menu row: root, icon, title, subtitle. */
public final class AlertSettings {
    public final Object root;
    public final Object icon;
    public final Object title;
    public final Object subtitle;

    public AlertSettings(Object root, Object icon, Object title, Object subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static AlertSettings bind(View row) {
        return new AlertSettings(row, row.findViewById(com.chat.thaidating.R.id.row_icon),
                row.findViewById(com.chat.thaidating.R.id.row_title), row.findViewById(com.chat.thaidating.R.id.row_subtitle));
    }
}
