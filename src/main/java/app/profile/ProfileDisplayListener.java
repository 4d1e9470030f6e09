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
        boolean matchFound = true;
        ProfileActivity b = activity;
        switch (kind) {
            case 0:
                if (doc != null) {
                    if (!((DocumentSnapshot) doc).exists()) {
                        matchFound = false;
                    }
                } else {
                    matchFound = false;
                }
                b.matched = matchFound;
                break;
            case 1:
                Map profileValues = (Map) doc;
                ProfileBinding profileViews = b.binding;
                if (profileViews != null) {
                    if (profileValues == null) { b.showMessage(R.string.profile_load_failed);
                    } else {
                        b.profileData = profileValues;
                        String shownName = b.getProfileValue("user_name");
                        profileViews.usernameText.setText(shownName);
                        b.binding.birthageText.setText(b.getProfileValue("user_birthage"));
                        boolean premiumUser = "yes".equals(b.getProfileValue("user_premium"));
                        if (!premiumUser && "yes".equals(b.getProfileValue("user_verified"))) { b.binding.verifiedBadge.setVisibility(View.VISIBLE); }
                        if (premiumUser) { b.binding.premiumBadge.setVisibility(View.VISIBLE); }
                        boolean locationHidden = !b.isOwnProfile && "no".equals(b.getProfileValue("share_location"));
                        if (!locationHidden) {
                            String placeText = b.getProfileValue("user_city") + ", " + b.getProfileValue("user_state") + ", " + b.getProfileValue("user_country");
                            b.binding.locationText.setText(placeText);
                            b.binding.locationText.setVisibility(View.VISIBLE);
                            if (!b.isOwnProfile) {
                                b.binding.distanceText.setVisibility(View.VISIBLE); if (b.binding != null) {
                                     Map ownProfile = b.userStore.getCachedProfile(); if (ownProfile != null && ownProfile.get("user_latitude") != null && ownProfile.get("user_longitude") != null
                                             && b.getProfileValue("user_latitude") != null && b.getProfileValue("user_longitude") != null) { // both places known
                                         Object ownLatValue = ownProfile.get("user_latitude"); Object ownLngValue = ownProfile.get("user_longitude"); float[] distanceResults = new float[1];
                                         String ownLatText = ownLatValue != null ? ownLatValue.toString() : null; double ownLat; if (ownLatText != null) {
                                             try { ownLat = Double.parseDouble(ownLatText); } catch (NumberFormatException ignored) { ownLat = 0.0; }
                                         } else { ownLat = 0.0; }
                                         String ownLngText = ownLngValue != null ? ownLngValue.toString() : null; double ownLng; if (ownLngText != null) {
                                             try { ownLng = Double.parseDouble(ownLngText); } catch (NumberFormatException ignored) { ownLng = 0.0; }
                                         } else { ownLng = 0.0; }
                                         String theirLatText = b.getProfileValue("user_latitude"); double theirLat; if (theirLatText != null) {
                                             try { theirLat = Double.parseDouble(theirLatText); } catch (NumberFormatException ignored) { theirLat = 0.0; }
                                         } else { theirLat = 0.0; }
                                         String theirLngText = b.getProfileValue("user_longitude"); double theirLng; if (theirLngText != null) {
                                            try { theirLng = Double.parseDouble(theirLngText); } catch (NumberFormatException ignored) { theirLng = 0.0; }
                                         } else { theirLng = 0.0; }
                                         Location.distanceBetween(ownLat, ownLng, theirLat, theirLng, distanceResults);
                                         float meters = distanceResults[0]; float shownDistance = meters >= 1000 ? meters / 1000.0f : meters;
                                         String distanceUnit = meters >= 1000 ? b.getString(R.string.distance_km) : b.getString(R.string.distance_m);
                                         String distanceLabel = Math.round(shownDistance) + " " + distanceUnit;
                                         b.binding.distanceText.setText(distanceLabel);
                                  } } }
                         }
                        b.bindDetail(b.binding.aboutText, "about", b.binding.aboutLayout); b.bindDetail(b.binding.lookingText, "looking", b.binding.lookingLayout); b.bindDetail(b.binding.seekingText, "seeking", b.binding.seekingLayout); b.bindDetail(b.binding.maritalText, "marital", b.binding.maritalLayout); b.bindDetail(b.binding.sexualText, "sexual", b.binding.sexualLayout); b.bindDetail(b.binding.heightText, "height", b.binding.heightLayout); b.bindDetail(b.binding.weightText, "weight", b.binding.weightLayout); b.bindDetail(b.binding.appearanceText, "appearance", b.binding.appearanceLayout); b.bindDetail(b.binding.featureText, "feature", b.binding.featureLayout); b.bindDetail(b.binding.ethnicityText, "ethnicity", b.binding.ethnicityLayout); b.bindDetail(b.binding.bodytypeText, "bodytype", b.binding.bodytypeLayout); b.bindDetail(b.binding.bodyartText, "bodyart", b.binding.bodyartLayout); b.bindDetail(b.binding.eyecolorText, "eyecolor", b.binding.eyecolorLayout); b.bindDetail(b.binding.eyewearText, "eyewear", b.binding.eyewearLayout); b.bindDetail(b.binding.haircolorText, "haircolor", b.binding.haircolorLayout); b.bindDetail(b.binding.starsignText, "starsign", b.binding.starsignLayout); b.bindDetail(b.binding.jobtitleText, "jobtitle", b.binding.jobtitleLayout); b.bindDetail(b.binding.companyText, "company", b.binding.companyLayout); b.bindDetail(b.binding.incomeText, "income", b.binding.incomeLayout); b.bindDetail(b.binding.educationText, "education", b.binding.educationLayout); b.bindDetail(b.binding.languageText, "language", b.binding.languageLayout); b.bindDetail(b.binding.religionText, "religion", b.binding.religionLayout); b.bindDetail(b.binding.drinkingText, "drinking", b.binding.drinkingLayout); b.bindDetail(b.binding.smokingText, "smoking", b.binding.smokingLayout); b.bindDetail(b.binding.livingText, "living", b.binding.livingLayout); b.bindDetail(b.binding.relocationText, "relocation", b.binding.relocationLayout); b.bindDetail(b.binding.interestsText, "interests", b.binding.interestsLayout); b.bindDetail(b.binding.activitiesText, "activities", b.binding.activitiesLayout); b.bindDetail(b.binding.moviesText, "movies", b.binding.moviesLayout); b.bindDetail(b.binding.musicsText, "musics", b.binding.musicsLayout); b.bindDetail(b.binding.tvshowsText, "tvshows", b.binding.tvshowsLayout); b.bindDetail(b.binding.sportsText, "sports", b.binding.sportsLayout); b.bindDetail(b.binding.booksText, "books", b.binding.booksLayout);
                        if (b.isOwnProfile || !"no".equals(b.getProfileValue("share_birthage"))) b.binding.birthageText.setVisibility(View.VISIBLE);
                        if (b.photoUrls != null && b.imagePager != null) {
                            b.photoUrls.clear(); Set<String> imageUrls = new LinkedHashSet<>(9);
                            String[] photoFields = ProfileKeys.coverKeys;
                            for (int i = 0; i < 9; i++) {
                                String url = b.getProfileValue("user_" + photoFields[i]);
                                if (url != null && !url.isEmpty() && !url.equals("cover")) imageUrls.add(url);
                            }
                            b.photoUrls.addAll(imageUrls); if (b.photoUrls.isEmpty()) b.photoUrls.add("default_cover");
                            b.imagePager.setPageCount(b.photoUrls.size());
                            b.imagePager.setImageClickListener(new ProfileActivityHolder(b));
                            b.imagePager.invalidate();
                            b.imagePager.requestLayout();
                        }
                        if (!b.isOwnProfile && b.profileListener == null && b.profileUserId != null && b.binding != null) {
                            b.profileListener = b.firestore.collection("users").document(b.profileUserId).addSnapshotListener(new ProfileSnapshotListener(b, 4));
                        }
                        if (!b.isOwnProfile && !b.chatLocked && b.currentUserId != null && b.profileUserId != null) {
                            b.firestore.collection("users").document(b.currentUserId).collection("matches").document(b.profileUserId).get()
                                .addOnSuccessListener(new ProfileDisplayListener(b, 0))
                                .addOnFailureListener(new FailureListener(b, 21));
                        }
                }
                }
                break;
            case 3:
                List states = (List) doc;
                b.blocked = ((DocumentSnapshot) states.get(0)).exists();
                b.hidden = ((DocumentSnapshot) states.get(1)).exists();
                b.favored = ((DocumentSnapshot) states.get(2)).exists();
                b.updateMenu();
                break;
            default:
                Map ownData = (Map) doc;
                // the own profile came after the shown one: show that one again, now with its distance
                if (ownData != null && b.profileData != null) new ProfileDisplayListener(b, 1).onSuccess(b.profileData);
                if (ownData != null && "yes".equals(ownData.get("share_visits"))) {
                     String visitorId = b.currentUserId; String visitorName = (String) ownData.get("user_name");
                     String visitorThumb = (String) ownData.get("user_thumb");
                     if (visitorName == null) visitorName = ""; if (visitorThumb == null) visitorThumb = "";
                     Timestamp visitTime = Timestamp.now();
                     Map<String, Object> visitData = new HashMap<>(3);
                     visitData.put("visit_on", visitTime); visitData.put("visit_nm", visitorName); visitData.put("visit_im", visitorThumb);
                     Map<String, Object> visitLog = new HashMap<>(3);
                     visitLog.put("visit_by", visitorId); visitLog.put("visit_to", b.profileUserId); visitLog.put("visit_on", visitTime);
                     b.firestore.collection("users").document(b.profileUserId).collection("visits").document(visitorId).set(visitData).addOnCompleteListener(new VisitLogListener(9, b, visitLog));
                }
                break;
        }
    }
}
