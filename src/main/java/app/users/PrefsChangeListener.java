/*
 * Reacts to the "RefreshUsers" flag: it removes the flag, resets the filter, and reloads the
 * current user unless a first-page load is running. UsersFragment registers it only between
 * onResume and onPause.
 */
package app.users;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final UsersFragment host;

    public PrefsChangeListener(UsersFragment host) {
        this.host = host;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // The contains check matters because removing the key fires this callback again with the
        // same key, and that second call must do nothing.
        if ("RefreshUsers".equals(key) && sp.contains(key)) {
            sp.edit().remove("RefreshUsers").apply();
            host.filter = new FilterState();
            if (host.userLoader != null && !host.userLoader.loadingInitial.get()) {
                if (host.binding != null) {
                    ((LinearLayout) host.binding.emptyView).setVisibility(View.GONE);
                    ((RecyclerView) host.binding.recycler).setVisibility(View.VISIBLE);
                }
                host.loadCurrentUser();
            }
        }
    }
}
