package app.profile;

import android.content.Context;
import android.view.View;

import app.callbacks.ActivityCallback;
import app.callbacks.AdminChecker;
import app.callbacks.LaunchClickListener;
import app.core.SubmitViews;
import app.shared.RepositoryHolder;
import app.widget.AlertSettings;

import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.Donators.DonatorsActivity;
import com.chat.thaidating.Extend.SearchActivity;
import com.chat.thaidating.Extend.SubscriptionActivity;
import com.chat.thaidating.Favorite.FavoritesActivity;
import com.chat.thaidating.Likes.LikesActivity;
import com.chat.thaidating.Loves.LovesActivity;
import com.chat.thaidating.Matches.MatchesActivity;
import com.chat.thaidating.Nopes.NopesActivity;
import com.chat.thaidating.Posts.UserPostsActivity;
import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.Profile.ProfileEditActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Reports.ReportedCommentsActivity;
import com.chat.thaidating.Reports.ReportedPostsActivity;
import com.chat.thaidating.Reports.ReportedUsersActivity;
import com.chat.thaidating.Reports.SupportActivity;
import com.chat.thaidating.Settings.SettingsActivity;
import com.chat.thaidating.Visitors.VisitorsActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The profile tab's start: 1 (worker) finds the signed-in user, 2 (main thread) fills the menu rows, wires the
 * edit button and the photo, and loads the own profile into the header; the moderation rows show for an admin
 * (AdminChecker answers 3, admin, or 4, not).
 */
public final class ProfileLoadTask implements Runnable {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileLoadTask(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileFragment f = fragment;
        switch (kind) {
            case 1: {
                if (!f.loading.compareAndSet(false, true)) return;
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                f.userState.userId = user != null ? user.getUid() : null;
                RepositoryHolder.instance.post(new ProfileLoadTask(f, 2));
                break;
            }
            case 3: // AdminChecker: an admin, the moderation rows show
            case 4: { // not an admin: they stay hidden
                if (f.binding != null) {
                    f.binding.root.findViewById(R.id.profile_admin).setVisibility(kind == 3 ? View.VISIBLE : View.GONE);
                }
                break;
            }
            default: {
                SubmitViews binding = f.binding;
                Context context = f.getContext();
                if (binding == null || context == null || !f.isAdded()) return;
                AlertSettings[] rows = binding.rows.rows;
                f.bindSettingRow(rows[0], android.R.drawable.ic_menu_myplaces, R.string.profile_row_matches, R.string.profile_row_matches_sub, MatchesActivity.class);
                f.bindSettingRow(rows[1], android.R.drawable.star_big_off, R.string.profile_row_likes, R.string.profile_row_likes_sub, LikesActivity.class);
                f.bindSettingRow(rows[2], android.R.drawable.star_big_on, R.string.profile_row_loves, R.string.profile_row_loves_sub, LovesActivity.class);
                f.bindSettingRow(rows[3], android.R.drawable.btn_star, R.string.profile_row_favorites, R.string.profile_row_favorites_sub, FavoritesActivity.class);
                f.bindSettingRow(rows[4], android.R.drawable.ic_menu_view, R.string.profile_row_visitors, R.string.profile_row_visitors_sub, VisitorsActivity.class);
                f.bindSettingRow(rows[5], android.R.drawable.ic_menu_close_clear_cancel, R.string.profile_row_nopes, R.string.profile_row_nopes_sub, NopesActivity.class);
                f.bindSettingRow(rows[6], android.R.drawable.ic_lock_lock, R.string.profile_row_blocks, R.string.profile_row_blocks_sub, BlocksActivity.class);
                f.bindSettingRow(rows[7], android.R.drawable.ic_menu_send, R.string.profile_row_donators, R.string.profile_row_donators_sub, DonatorsActivity.class);
                f.bindSettingRow(rows[8], android.R.drawable.ic_menu_search, R.string.profile_row_search, R.string.profile_row_search_sub, SearchActivity.class);
                f.bindSettingRow(rows[9], android.R.drawable.ic_menu_upload, R.string.profile_row_subscription, R.string.profile_row_subscription_sub, SubscriptionActivity.class);
                f.bindSettingRow(rows[10], android.R.drawable.ic_menu_gallery, R.string.profile_row_posts, R.string.profile_row_posts_sub, UserPostsActivity.class);
                f.bindSettingRow(rows[11], android.R.drawable.ic_menu_edit, R.string.profile_row_edit, R.string.profile_row_edit_sub, ProfileEditActivity.class);
                f.bindSettingRow(rows[12], android.R.drawable.ic_menu_preferences, R.string.profile_row_settings, R.string.profile_row_settings_sub, SettingsActivity.class);
                binding.button.setOnClickListener(new LaunchClickListener(11, f, ProfileEditActivity.class));
                binding.image.setOnClickListener(new LaunchClickListener(11, f, ProfileActivity.class));
                View admin = binding.root.findViewById(R.id.profile_admin);
                f.bindSettingRow(AlertSettings.bind(admin.findViewById(R.id.admin_row_posts)), android.R.drawable.ic_dialog_alert, R.string.posts_title_reported_posts, R.string.posts_admin_only, ReportedPostsActivity.class);
                f.bindSettingRow(AlertSettings.bind(admin.findViewById(R.id.admin_row_comments)), android.R.drawable.ic_dialog_alert, R.string.posts_title_reported_comments, R.string.posts_admin_only, ReportedCommentsActivity.class);
                f.bindSettingRow(AlertSettings.bind(admin.findViewById(R.id.admin_row_users)), android.R.drawable.ic_dialog_alert, R.string.posts_title_reported_users, R.string.posts_admin_only, ReportedUsersActivity.class);
                f.bindSettingRow(AlertSettings.bind(admin.findViewById(R.id.admin_row_support)), android.R.drawable.ic_dialog_email, R.string.posts_title_support, R.string.posts_admin_only, SupportActivity.class);
                admin.setVisibility(AdminChecker.isCachedAdmin(context) ? View.VISIBLE : View.GONE);
                AdminChecker.checkAdmin(context, new ProfileLoadTask(f, 3), new ProfileLoadTask(f, 4));
                if (f.userState.userId != null) {
                    ProfileRepository.getInstance(context).loadProfile(f.userState.userId, new ActivityCallback(f, 22));
                }
                break;
            }
        }
    }
}
