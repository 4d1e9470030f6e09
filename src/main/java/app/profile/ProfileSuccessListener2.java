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

public final class ProfileSuccessListener2 implements OnSuccessListener {
    public final int kind;
    public final ProfileActivity activity;
    public ProfileSuccessListener2(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object doc) {
        boolean z = true;
        ProfileActivity b = activity;
        switch (kind) {
            case 0:
                if (doc != null) { int i1 = ProfileActivity.screenCode;
                    if (!((DocumentSnapshot) doc).exists()) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                b.matched = z;
                break;
            case 1:
                Map data1 = (Map) doc;
                ProfileBinding binding0 = b.binding;
                if (binding0 != null) {
                    if (data1 == null) { b.showMessage(R.string.profile_load_failed);
                    } else {
                        b.profileData = data1;
                        String name1 = b.getProfileValue("user_name");
                        binding0.usernameText.setText(name1);
                        b.binding.birthageText.setText(b.getProfileValue("user_birthage"));
                        boolean bp1 = "yes".equals(b.getProfileValue("user_premium"));
                        if (!bp1 && "yes".equals(b.getProfileValue("user_verified"))) { b.binding.verifiedBadge.setVisibility(View.VISIBLE); }
                        if (bp1) { b.binding.premiumBadge.setVisibility(View.VISIBLE); }
                        boolean sl1 = !b.isOwnProfile && "no".equals(b.getProfileValue("share_location"));
                        if (!sl1) {
                            String loc1 = b.getProfileValue("user_city") + ", " + b.getProfileValue("user_state") + ", " + b.getProfileValue("user_country");
                            b.binding.locationText.setText(loc1);
                            b.binding.locationText.setVisibility(View.VISIBLE);
                            if (!b.isOwnProfile) {
                                b.binding.distanceText.setVisibility(View.VISIBLE); if (b.binding != null) {
                                     Map curr = b.userStore.getCachedProfile(); if (curr != null && curr.get("user_latitude") != null && curr.get("user_longitude") != null
                                             && b.getProfileValue("user_latitude") != null && b.getProfileValue("user_longitude") != null) { // both places known
                                         Object currLat = curr.get("user_latitude"); Object currLng = curr.get("user_longitude"); float[] distanceResults = new float[1];
                                         String lat1s = currLat != null ? currLat.toString() : null; double lat1; if (lat1s != null) {
                                             try { lat1 = Double.parseDouble(lat1s); } catch (NumberFormatException ignored) { lat1 = 0.0; }
                                         } else { lat1 = 0.0; }
                                         String lng1s = currLng != null ? currLng.toString() : null; double lng1; if (lng1s != null) {
                                             try { lng1 = Double.parseDouble(lng1s); } catch (NumberFormatException ignored) { lng1 = 0.0; }
                                         } else { lng1 = 0.0; }
                                         String profLat1 = b.getProfileValue("user_latitude"); double lat2; if (profLat1 != null) {
                                             try { lat2 = Double.parseDouble(profLat1); } catch (NumberFormatException ignored) { lat2 = 0.0; }
                                         } else { lat2 = 0.0; }
                                         String profLng1 = b.getProfileValue("user_longitude"); double lng2; if (profLng1 != null) {
                                            try { lng2 = Double.parseDouble(profLng1); } catch (NumberFormatException ignored) { lng2 = 0.0; }
                                         } else { lng2 = 0.0; }
                                         Location.distanceBetween(lat1, lng1, lat2, lng2, distanceResults);
                                         float dist1 = distanceResults[0]; float displayDist1 = dist1 >= 1000 ? dist1 / 1000.0f : dist1;
                                         String unit1 = dist1 >= 1000 ? b.getString(R.string.distance_km) : b.getString(R.string.distance_m);
                                         String distText1 = Math.round(displayDist1) + " " + unit1;
                                         b.binding.distanceText.setText(distText1);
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
                                .addOnSuccessListener(new ProfileSuccessListener2(b, 0))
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
                Map profile2 = (Map) doc;
                // the own profile came after the shown one: show that one again, now with its distance
                if (profile2 != null && b.profileData != null) new ProfileSuccessListener2(b, 1).onSuccess(b.profileData);
                int r2 = ProfileActivity.screenCode; if (profile2 != null && "yes".equals((String) profile2.get("share_visits"))) {
                     String user_id2 = b.currentUserId; String visitor_name2 = (String) profile2.get("user_name");
                     String visitor_thumb2 = (String) profile2.get("user_thumb");
                     if (visitor_name2 == null) visitor_name2 = ""; if (visitor_thumb2 == null) visitor_thumb2 = "";
                     Timestamp timestamp2 = Timestamp.now();
                     Map<String, Object> visit_data2 = new HashMap<>(3);
                     visit_data2.put("visit_on", timestamp2); visit_data2.put("visit_nm", visitor_name2); visit_data2.put("visit_im", visitor_thumb2);
                     Map<String, Object> log_data2 = new HashMap<>(3);
                     log_data2.put("visit_by", user_id2); log_data2.put("visit_to", b.profileUserId); log_data2.put("visit_on", timestamp2);
                     b.firestore.collection("users").document(b.profileUserId).collection("visits").document(user_id2).set(visit_data2).addOnCompleteListener(new VisitLogListener(9, b, log_data2));
                }
                break;
        }
    }
}
