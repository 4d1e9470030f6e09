package app.callbacks;

import android.content.SharedPreferences;

import java.util.Set;

import app.matching.LazyDataStore;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.users.UsersFragment;

/** Merged Runnable: work handed to an executor or the main thread by several screens, by kind. */
public final class ActivityTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object value;

    public ActivityTaskRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                com.chat.thaidating.Settings.PasswordActivity act = (com.chat.thaidating.Settings.PasswordActivity) target;
                com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().updatePassword((String) value)
                        .addOnSuccessListener(new app.listeners.PasswordSaveSuccessListener(act, (String) value, 1))
                        .addOnFailureListener(new app.listeners.PasswordFailureListener(act, 2));
                break;
            }
            case 9: {
                com.chat.thaidating.Settings.PrivacyActivity act = (com.chat.thaidating.Settings.PrivacyActivity) target;
                for (Object e : ((java.util.Map) value).entrySet()) {
                    java.util.Map.Entry entry = (java.util.Map.Entry) e;
                    act.updateQueue.offer(new app.listeners.KeyedValue((String) entry.getKey(), (String) entry.getValue()));
                }
                break;
            }
            case 12:
                app.prefs.PrefsHelper.getPrefs((android.content.Context) target).edit().putBoolean("RefreshUsers", true).putBoolean("RefreshSwipe", true).apply();
                break;
            case 13: {
                android.content.Context ctx = (android.content.Context) value;
                app.delete.CacheHelper.clearCache(ctx);
                ctx.getSharedPreferences("SettingsCache", android.content.Context.MODE_PRIVATE).edit().clear().apply();
                new java.io.File(ctx.getFilesDir(), "settings.cache").delete();
                new java.io.File(ctx.getFilesDir(), "account.store").delete();
                break;
            }
            case 17: { // LazyDataStore: the pending ids are saved
                LazyDataStore store = (LazyDataStore) target;
                ((SharedPreferences) store.prefsOrUrl).edit().putStringSet("ids", (Set<String>) value).apply();
                break;
            }
            case 25: // widgets: end of ClickDispatcher's press-shrink, the view grows back
                ((android.view.View) value).animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
            case 21: { // users tab: the current user's document could not be read
                UsersFragment fragment = (UsersFragment) target;
                if (fragment.binding != null) {
                    ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                }
                fragment.showMessage(((Exception) value).getMessage());
                break;
            }
            case 22: { // users tab: a message
                UsersFragment fragment = (UsersFragment) target;
                if (fragment.getContext() != null && value != null) {
                    Toast.makeText(fragment.getContext(), (String) value, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }
}
