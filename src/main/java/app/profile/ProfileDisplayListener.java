/*
 * Applies Firestore results to the profile screen, chosen by kind. Kind 1 stores the shown
 * profile, fills the views and photo pager, registers a snapshot listener, and queues the match
 * lookup whose result comes back as kind 0. Kind 2 reruns kind 1 on the stored profile once the
 * own profile is available, and may record a visit. Kind 3 takes three documents and refreshes the
 * menu. All kinds write their results into fields on the activity, which other listeners and the
 * click handler read later.
 */
package app.profile;

import app.binding.ProfileBinding;
import app.callbacks.ProfileSnapshotListener;
import app.callbacks.VisitLogListener;
import app.listeners.FailureListener;

import android.location.Location;
import android.view.View;

import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Results the profile screen shows, by kind: 0 whether the two users matched, 1 the shown profile, 3 its block, hide
 * and favourite states; 2 the own profile: the shown one is shown again, now with its distance, and the visit is
 * recorded when the own profile shares visits.
 */
public final class ProfileDisplayListener implements OnSuccessListener {
    public final int kind;
    public final ProfileActivity activity;
    public ProfileDisplayListener(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object doc) {
        // Starts true and is cleared when the match document is null or does not exist; a missing
        // document therefore means no match.
        boolean matchFound = true;
        switch (kind) {
            case 0:
                if (doc != null) {
                    if (!((DocumentSnapshot) doc).exists()) {
                        matchFound = false;
                    }
                } else {
                    matchFound = false;
                }
                activity.matched = matchFound;
                break;
            case 1:
                Map profileValues = (Map) doc;
                ProfileBinding profileViews = activity.binding;
                // With no binding there are no views to fill, and the result is ignored, including
                // a null profile.
                if (profileViews != null) {
                    if (profileValues == null) { activity.showMessage(R.string.profile_load_failed);
                    } else {
                        // Stored on the activity, where the chat click checks and the kind-2
                        // redraw read it.
                        activity.profileData = profileValues;
                        String shownName = activity.getProfileValue("user_name");
                        profileViews.usernameText.setText(shownName);
                        activity.binding.birthageText.setText(activity.getProfileValue("user_birthage"));
                        boolean premiumUser = "yes".equals(activity.getProfileValue("user_premium"));
                        // A premium user shows only the premium badge; the verified badge appears
                        // only for verified users who are not premium.
                        if (!premiumUser && "yes".equals(activity.getProfileValue("user_verified"))) { activity.binding.verifiedBadge.setVisibility(View.VISIBLE); }
                        if (premiumUser) { activity.binding.premiumBadge.setVisibility(View.VISIBLE); }
                        // The own profile always shows its location; another user's is hidden only
                        // when share_location is exactly "no".
                        boolean locationHidden = !activity.isOwnProfile && "no".equals(activity.getProfileValue("share_location"));
                        if (!locationHidden) {
                            String placeText = activity.getProfileValue("user_city") + ", " + activity.getProfileValue("user_state") + ", " + activity.getProfileValue("user_country");
                            activity.binding.locationText.setText(placeText);
                            activity.binding.locationText.setVisibility(View.VISIBLE);
                            if (!activity.isOwnProfile) {
                                // Distance is shown only on another user's profile.
                                activity.binding.distanceText.setVisibility(View.VISIBLE); if (activity.binding != null) {
                                     // All four coordinates are needed: the own ones from the
                                     // cached profile, the shown ones from the loaded profile. If
                                     // the own profile is not cached yet, the distance view is
                                     // made visible but its text is not set here; kind 2 runs this
                                     // branch again once the own profile arrives.
                                     Map ownProfile = activity.userStore.getCachedProfile(); if (ownProfile != null && ownProfile.get("user_latitude") != null && ownProfile.get("user_longitude") != null
                                             && activity.getProfileValue("user_latitude") != null && activity.getProfileValue("user_longitude") != null) { // both places known
                                         Object ownLatValue = ownProfile.get("user_latitude"); Object ownLngValue = ownProfile.get("user_longitude"); float[] distanceResults = new float[1];
                                         String ownLatText = ownLatValue != null ? ownLatValue.toString() : null; double ownLat; if (ownLatText != null) {
                                             // A coordinate that does not parse is taken as 0.0.
                                             try { ownLat = Double.parseDouble(ownLatText); } catch (NumberFormatException ignored) { ownLat = 0.0; }
                                         } else { ownLat = 0.0; }
                                         String ownLngText = ownLngValue != null ? ownLngValue.toString() : null; double ownLng; if (ownLngText != null) {
                                             try { ownLng = Double.parseDouble(ownLngText); } catch (NumberFormatException ignored) { ownLng = 0.0; }
                                         } else { ownLng = 0.0; }
                                         String theirLatText = activity.getProfileValue("user_latitude"); double theirLat; if (theirLatText != null) {
                                             try { theirLat = Double.parseDouble(theirLatText); } catch (NumberFormatException ignored) { theirLat = 0.0; }
                                         } else { theirLat = 0.0; }
                                         String theirLngText = activity.getProfileValue("user_longitude"); double theirLng; if (theirLngText != null) {
                                            try { theirLng = Double.parseDouble(theirLngText); } catch (NumberFormatException ignored) { theirLng = 0.0; }
                                         } else { theirLng = 0.0; }
                                         // Location.distanceBetween writes the distance in meters
                                         // into distanceResults[0].
                                         Location.distanceBetween(ownLat, ownLng, theirLat, theirLng, distanceResults);
                                         // From 1000 m up the distance is shown in kilometres.
                                         // Examples: 1,499 m gives 1.499 and rounds to "1" km; 850
                                         // m gives "850" m; 999.6 m stays in meters and rounds to
                                         // "1000" m.
                                         float meters = distanceResults[0]; float shownDistance = meters >= 1000 ? meters / 1000.0f : meters;
                                         String distanceUnit = meters >= 1000 ? activity.getString(R.string.distance_km) : activity.getString(R.string.distance_m);
                                         String distanceLabel = Math.round(shownDistance) + " " + distanceUnit;
                                         activity.binding.distanceText.setText(distanceLabel);
                                  } } }
                         }
                        // Each profile field key is passed to bindDetail with its text view and
                        // the layout around it, one call per detail section.
                        activity.bindDetail(activity.binding.aboutText, "about", activity.binding.aboutLayout); activity.bindDetail(activity.binding.lookingText, "looking", activity.binding.lookingLayout); activity.bindDetail(activity.binding.seekingText, "seeking", activity.binding.seekingLayout); activity.bindDetail(activity.binding.maritalText, "marital", activity.binding.maritalLayout); activity.bindDetail(activity.binding.sexualText, "sexual", activity.binding.sexualLayout); activity.bindDetail(activity.binding.heightText, "height", activity.binding.heightLayout); activity.bindDetail(activity.binding.weightText, "weight", activity.binding.weightLayout); activity.bindDetail(activity.binding.appearanceText, "appearance", activity.binding.appearanceLayout); activity.bindDetail(activity.binding.featureText, "feature", activity.binding.featureLayout); activity.bindDetail(activity.binding.ethnicityText, "ethnicity", activity.binding.ethnicityLayout); activity.bindDetail(activity.binding.bodytypeText, "bodytype", activity.binding.bodytypeLayout); activity.bindDetail(activity.binding.bodyartText, "bodyart", activity.binding.bodyartLayout); activity.bindDetail(activity.binding.eyecolorText, "eyecolor", activity.binding.eyecolorLayout); activity.bindDetail(activity.binding.eyewearText, "eyewear", activity.binding.eyewearLayout); activity.bindDetail(activity.binding.haircolorText, "haircolor", activity.binding.haircolorLayout); activity.bindDetail(activity.binding.starsignText, "starsign", activity.binding.starsignLayout); activity.bindDetail(activity.binding.jobtitleText, "jobtitle", activity.binding.jobtitleLayout); activity.bindDetail(activity.binding.companyText, "company", activity.binding.companyLayout); activity.bindDetail(activity.binding.incomeText, "income", activity.binding.incomeLayout); activity.bindDetail(activity.binding.educationText, "education", activity.binding.educationLayout); activity.bindDetail(activity.binding.languageText, "language", activity.binding.languageLayout); activity.bindDetail(activity.binding.religionText, "religion", activity.binding.religionLayout); activity.bindDetail(activity.binding.drinkingText, "drinking", activity.binding.drinkingLayout); activity.bindDetail(activity.binding.smokingText, "smoking", activity.binding.smokingLayout); activity.bindDetail(activity.binding.livingText, "living", activity.binding.livingLayout); activity.bindDetail(activity.binding.relocationText, "relocation", activity.binding.relocationLayout); activity.bindDetail(activity.binding.interestsText, "interests", activity.binding.interestsLayout); activity.bindDetail(activity.binding.activitiesText, "activities", activity.binding.activitiesLayout); activity.bindDetail(activity.binding.moviesText, "movies", activity.binding.moviesLayout); activity.bindDetail(activity.binding.musicsText, "musics", activity.binding.musicsLayout); activity.bindDetail(activity.binding.tvshowsText, "tvshows", activity.binding.tvshowsLayout); activity.bindDetail(activity.binding.sportsText, "sports", activity.binding.sportsLayout); activity.bindDetail(activity.binding.booksText, "books", activity.binding.booksLayout);
                        // Age is shown for the own profile, and for others unless share_birthage
                        // is exactly "no".
                        if (activity.isOwnProfile || !"no".equals(activity.getProfileValue("share_birthage"))) activity.binding.birthageText.setVisibility(View.VISIBLE);
                        if (activity.photoUrls != null && activity.imagePager != null) {
                            // The LinkedHashSet drops duplicate URLs and keeps the order of
                            // ProfileKeys.coverKeys; the loop reads the first 9 keys, so that
                            // array must have at least 9.
                            activity.photoUrls.clear(); Set<String> imageUrls = new LinkedHashSet<>(9);
                            String[] photoFields = ProfileKeys.coverKeys;
                            for (int i = 0; i < 9; i++) {
                                String url = activity.getProfileValue("user_" + photoFields[i]);
                                // Empty values and the placeholder "cover" are skipped.
                                if (url != null && !url.isEmpty() && !url.equals("cover")) imageUrls.add(url);
                            }
                            // When no real photo remains, "default_cover" is added so the pager
                            // always has at least one page.
                            activity.photoUrls.addAll(imageUrls); if (activity.photoUrls.isEmpty()) activity.photoUrls.add("default_cover");
                            activity.imagePager.setPageCount(activity.photoUrls.size());
                            activity.imagePager.setImageClickListener(new ProfileActivityHolder(activity));
                            activity.imagePager.invalidate();
                            activity.imagePager.requestLayout();
                        }
                        // The null check on profileListener registers the snapshot listener only
                        // once, so running kind 1 again from kind 2 adds no duplicate listener.
                        if (!activity.isOwnProfile && activity.profileListener == null && activity.profileUserId != null && activity.binding != null) {
                            activity.profileListener = activity.firestore.collection("users").document(activity.profileUserId).addSnapshotListener(new ProfileSnapshotListener(activity, 4));
                        }
                        // The match document sits under the viewer's matches and is keyed by the
                        // shown user; success returns here as kind 0 and failure goes to
                        // FailureListener kind 21. While chatLocked is set no lookup is made.
                        if (!activity.isOwnProfile && !activity.chatLocked && activity.currentUserId != null && activity.profileUserId != null) {
                            activity.firestore.collection("users").document(activity.currentUserId).collection("matches").document(activity.profileUserId).get()
                                .addOnSuccessListener(new ProfileDisplayListener(activity, 0))
                                .addOnFailureListener(new FailureListener(activity, 21));
                        }
                }
                }
                break;
            case 3:
                // The list must hold three DocumentSnapshots in the order block, hide, favourite;
                // each flag is true when its document exists.
                List states = (List) doc;
                activity.blocked = ((DocumentSnapshot) states.get(0)).exists();
                activity.hidden = ((DocumentSnapshot) states.get(1)).exists();
                activity.favored = ((DocumentSnapshot) states.get(2)).exists();
                // The menu is rebuilt after all three flags are set, so it reflects them together.
                activity.updateMenu();
                break;
            default:
                Map ownData = (Map) doc;
                // the own profile came after the shown one: show that one again, now with its distance
                if (ownData != null && activity.profileData != null) new ProfileDisplayListener(activity, 1).onSuccess(activity.profileData);
                // A visit is recorded only when the own profile has share_visits set to "yes".
                if (ownData != null && "yes".equals(ownData.get("share_visits"))) {
                     String visitorId = activity.currentUserId; String visitorName = (String) ownData.get("user_name");
                     String visitorThumb = (String) ownData.get("user_thumb");
                     // A missing name or thumbnail is stored as an empty string.
                     if (visitorName == null) visitorName = ""; if (visitorThumb == null) visitorThumb = "";
                     // One timestamp is shared by the visit document and the log map, so both
                     // record the same moment.
                     Timestamp visitTime = Timestamp.now();
                     Map<String, Object> visitData = new HashMap<>(3);
                     visitData.put("visit_on", visitTime); visitData.put("visit_nm", visitorName); visitData.put("visit_im", visitorThumb);
                     Map<String, Object> visitLog = new HashMap<>(3);
                     visitLog.put("visit_by", visitorId); visitLog.put("visit_to", activity.profileUserId); visitLog.put("visit_on", visitTime);
                     // The visit document is keyed by the visitor's id under the shown user's
                     // visits, so set replaces the earlier entry on a repeat visit.
                     // VisitLogListener kind 9 receives visitLog when the write completes.
                     activity.firestore.collection("users").document(activity.profileUserId).collection("visits").document(visitorId).set(visitData).addOnCompleteListener(new VisitLogListener(9, activity, visitLog));
                }
                break;
        }
    }
}
