/*
 * Handles clicks on the profile screen: kind 0 closes it, and any other kind tries to open a chat
 * with the shown user. Premium accounts go straight to openChat. Other accounts pass three checks
 * in order: the shown user's restriction flags against the own cached profile, a block_stranger
 * lookup for an existing chat, and a match requirement unless the account is VIP. A click does
 * nothing while chatLocked is set.
 */
package app.profile;

import android.view.View;

import app.widget.AccountState;
import app.widget.ExecutorHolder;

import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.R;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;
    public ProfileClickListener(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        ProfileActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                break;
            default:
                ProfileActivity b = a; if (!b.chatLocked) {
                     ExecutorService executor = ExecutorHolder.executor;
                     ExecutorHolder state = AccountState.instance;
                     // Premium accounts skip every check below and reach openChat.
                     if (!state.isPremium()) {
                          // Without the shown profile's data no flag can be checked, so the click
                          // only reports a load failure.
                          if (b.profileData == null) { b.showMessage(R.string.profile_load_failed); return; }
                               String allowCountry1 = b.getProfileValue("allow_country"); String allowPremium1 = b.getProfileValue("allow_premium");
                               String allowVerified1 = b.getProfileValue("allow_verified"); String blockGenders1 = b.getProfileValue("block_genders");
                               String blockPhotos1 = b.getProfileValue("block_photos"); boolean hasRestrict1 = false;
                               // Each flag set to "yes" adds a rule the viewer must meet: same
                               // country, premium, verified, a gender other than the shown user's,
                               // and a real photo. The own cached profile is needed only when at
                               // least one flag is on.
                               if ("yes".equals(allowCountry1) || "yes".equals(allowPremium1) || "yes".equals(allowVerified1) || "yes".equals(blockGenders1) || "yes".equals(blockPhotos1)) {
                                 Map m1 = b.userStore.getCachedProfile();
                                  if (m1 == null) { b.showMessage(R.string.profile_load_failed); return; }
                                  if ("yes".equals(allowCountry1) && !Objects.equals(b.getProfileValue("user_country"), m1.get("user_country"))) hasRestrict1 = true;
                                  if ("yes".equals(allowPremium1) && !"yes".equals(m1.get("user_premium"))) hasRestrict1 = true;
                                   if ("yes".equals(allowVerified1) && !"yes".equals(m1.get("user_verified"))) hasRestrict1 = true;
                                    if ("yes".equals(blockGenders1) && Objects.equals(b.getProfileValue("user_gender"), m1.get("user_gender"))) hasRestrict1 = true;
                                     // A viewer counts as photo-less when user_image is missing or
                                     // is the placeholder "image".
                                     if ("yes".equals(blockPhotos1) && (m1.get("user_image") == null || "image".equals(m1.get("user_image")))) hasRestrict1 = true;
                                      if (hasRestrict1) { b.showMessage(R.string.user_no_messages); return; } }
                               if ("yes".equals(b.getProfileValue("block_stranger"))) {
                                    // The shown user's chats collection is checked for a document
                                    // keyed by the viewer; ProfileTaskListener kind 2 opens the
                                    // chat only if it exists, so the match check below is not
                                    // reached here.
                                    b.firestore.collection("users").document(b.profileUserId).collection("chats").document(b.currentUserId).get()
                                       .addOnCompleteListener(new ProfileTaskListener(b, 2)); return;
                               }
                               // For non-VIP accounts under show_match, matched must already be
                               // set by the match lookup.
                               if ("yes".equals(b.getProfileValue("show_match")) && !state.isVip()) {
                                 if (b.matched) { b.openChat(); } else { b.showMessage(R.string.match_required); } return;
                               }
                     }
                     b.openChat();
                }
                break;
        }
    }
}
