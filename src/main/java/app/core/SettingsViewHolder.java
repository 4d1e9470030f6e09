package app.core;

import app.widget.AlertSettings;

/** The profile tab's 13 menu rows. */
public final class SettingsViewHolder {
    public final AlertSettings[] rows;

    public SettingsViewHolder(AlertSettings... rows) {
        this.rows = rows;
    }
}
