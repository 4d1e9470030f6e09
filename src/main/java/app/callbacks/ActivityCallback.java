package app.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import app.matching.DataRepository;
import app.users.FilterState;
import app.users.HomeTask;
import app.users.UsersFragment;

import com.google.firebase.firestore.DocumentSnapshot;

/** Merged listener: button clicks (onClick) and task results (onSuccess) of several screens, by kind. */
public final class ActivityCallback implements View.OnClickListener, OnSuccessListener {

    public final int kind;
    public final Object target;

    public ActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: // cards: reject button = swipe left
                ((DataRepository) target).swipeCard(1);
                break;
            case 1: // cards: like button = swipe right
                ((DataRepository) target).swipeCard(2);
                break;
            case 2: // cards: super like button = swipe top
                ((DataRepository) target).swipeCard(3);
                break;
            case 3: // cards: rewind button
                ((DataRepository) target).rewind();
                break;
            case 4: // cards: filter button
                ((DataRepository) target).showFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 3: {
                com.chat.thaidating.Settings.PasswordActivity act = (com.chat.thaidating.Settings.PasswordActivity) target;
                act.runOnUiThread(new app.listeners.PasswordResultRunnable(act, 0));
                break;
            }
            case 5: {
                com.chat.thaidating.Settings.ReportActivity act = (com.chat.thaidating.Settings.ReportActivity) target;
                act.showMessage(com.chat.thaidating.R.string.report_sent);
                act.finish();
                break;
            }
            case 6: {
                com.chat.thaidating.Settings.SupportActivity act = (com.chat.thaidating.Settings.SupportActivity) target;
                act.sending.set(false);
                android.widget.Toast.makeText(act.getApplicationContext(), com.chat.thaidating.R.string.support_sent, android.widget.Toast.LENGTH_SHORT).show();
                act.finish();
                break;
            }
            case 7: { // presence: the user's own "status_enabled" setting, on by default
                Boolean enabled = ((com.google.firebase.firestore.DocumentSnapshot) result).getBoolean("status_enabled");
                ((app.listeners.PresenceManager) target).setFlag(1, enabled == null || enabled);
                break;
            }
            case 22: { // profile tab: the own name, age and place, and photo in the header
                app.profile.ProfileFragment fragment = (app.profile.ProfileFragment) target;
                java.util.Map<?, ?> profile = (java.util.Map<?, ?>) result;
                app.core.SubmitViews views = fragment.binding;
                if (profile == null || views == null || !fragment.isAdded()) break;
                Object name = profile.get("user_name");
                Object age = profile.get("user_birthage");
                Object city = profile.get("user_city");
                views.titleText.setText(name != null ? name.toString() : "");
                StringBuilder line = new StringBuilder(age != null ? age.toString() : "");
                if (city != null && !city.toString().isEmpty()) line.append(line.length() > 0 ? ", " : "").append(city);
                views.subtitleText.setText(line);
                Object image = profile.get("user_image");
                if (fragment.requestManager != null && image != null && !"image".equals(image)) {
                    fragment.requestManager.load(image.toString()).circleCrop().into(views.image);
                }
                break;
            }
            case 10: { // users tab: the current user's document gives the grid's filter, then the first page loads
                UsersFragment fragment = (UsersFragment) target;
                DocumentSnapshot me = (DocumentSnapshot) result;
                if (!me.exists()) {
                    fragment.runIfAdded(new HomeTask(fragment, 5));
                    break;
                }
                FilterState filter = fragment.filter;
                String showLocation = me.getString("show_location");
                filter.byLocation = showLocation != null && !showLocation.equals("Anywhere");
                if (filter.byLocation) {
                    filter.location = showLocation;
                    filter.locationType = showLocation.equals(me.getString("user_city")) ? "user_city"
                            : showLocation.equals(me.getString("user_state")) ? "user_state" : "user_country";
                }
                String showGender = me.getString("show_gender");
                String ownGender = me.getString("user_gender");
                filter.gender = showGender != null ? ("Man".equals(showGender) ? "Male" : "Woman".equals(showGender) ? "Female" : null)
                        : ownGender != null ? ("Male".equals(ownGender) ? "Female" : "Male") : null;
                filter.byGender = filter.gender != null;
                me.getReference().collection("hidden").get().addOnSuccessListener(new ActivityCallback(fragment, 11))
                        .addOnFailureListener(new app.listeners.FailureListener(fragment, 6));
                break;
            }
            case 11: { // users tab: the users I hid stay out of the grid
                UsersFragment fragment = (UsersFragment) target;
                fragment.hiddenIds.clear();
                for (DocumentSnapshot doc : ((com.google.firebase.firestore.QuerySnapshot) result).getDocuments()) {
                    fragment.hiddenIds.add(doc.getId());
                }
                fragment.runIfAdded(new HomeTask(fragment, 4));
                break;
            }
            default:
                break;
        }
    }
}
