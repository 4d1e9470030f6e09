/*
 * Fixed lookup data for the profile editing screen: the editable field names, three parallel
 * arrays of view ids for nine photo slots, and a switch that maps a title key to its string
 * resource. The class is abstract with only static members, so it is used without instances.
 */
package app.profile;

import com.chat.thaidating.R;

public abstract class ProfileFieldResources {

    /**
     * 33 names in a fixed order; entry i is the suffix of ProfileKeys.profileKeys[i + 9], so
     * fieldNames[0] "about" pairs with "user_profile_about" and fieldNames[32] "books" with
     * "user_profile_books" at index 41.
     */
    public static final String[] fieldNames = {
            "about", "looking", "seeking", "marital", "sexual", "height",
            "weight", "appearance", "feature", "ethnicity", "bodytype",
            "bodyart", "eyecolor", "eyewear", "haircolor", "starsign",
            "jobtitle", "company", "income", "education", "language",
            "religion", "drinking", "smoking", "living", "relocation",
            "interests", "activities", "movies", "musics", "tvshows",
            "sports", "books"
    };

    /**
     * Index i of labelIds, hintIds and valueIds names the a, b and c views of the same slot, zero
     * to eight; the three arrays must keep the same length (nine, as many as
     * ProfileKeys.coverKeys) and the same order.
     */
    public static final int[] labelIds = {
            R.id.edit_photo_zero_a, R.id.edit_photo_one_a, R.id.edit_photo_two_a, R.id.edit_photo_three_a, R.id.edit_photo_four_a, R.id.edit_photo_five_a, R.id.edit_photo_six_a,
            R.id.edit_photo_seven_a, R.id.edit_photo_eight_a
    };

    public static final int[] hintIds = {
            R.id.edit_photo_zero_b, R.id.edit_photo_one_b, R.id.edit_photo_two_b, R.id.edit_photo_three_b, R.id.edit_photo_four_b, R.id.edit_photo_five_b, R.id.edit_photo_six_b,
            R.id.edit_photo_seven_b, R.id.edit_photo_eight_b
    };

    public static final int[] valueIds = {
            R.id.edit_photo_zero_c, R.id.edit_photo_one_c, R.id.edit_photo_two_c, R.id.edit_photo_three_c, R.id.edit_photo_four_c, R.id.edit_photo_five_c, R.id.edit_photo_six_c,
            R.id.edit_photo_seven_c, R.id.edit_photo_eight_c
    };

    /**
     * The key is a field name with a prefix: the seven list fields interests through books use
     * "am_", "about" becomes "about_me", and every other field uses "select_", giving one case per
     * fieldNames entry, 33 in all. Most keys map to the string of the same name; a bare field name
     * such as "books" falls to the default. A null key throws NullPointerException, as any String
     * switch does.
     */
    public static int getTitleResId(String field) {
        switch (field) {
            case "select_feature":
                return R.string.select_feature;
            case "am_books":
                return R.string.am_books;
            case "select_appearance":
                return R.string.select_appearance;
            case "select_starsign":
                return R.string.select_starsign;
            case "select_bodyart":
                return R.string.select_bodyart;
            case "am_movies":
                return R.string.am_movies;
            case "am_musics":
                return R.string.am_musics;
            case "select_bodytype":
                return R.string.select_bodytype;
            case "am_sports":
                return R.string.am_sports;
            // One of two keys whose string has a different prefix: select_looking gives
            // am_looking, and select_seeking below gives am_seeking.
            case "select_looking":
                return R.string.am_looking;
            case "select_relocation":
                return R.string.select_relocation;
            case "select_marital":
                return R.string.select_marital;
            case "select_company":
                return R.string.select_company;
            case "am_tvshows":
                return R.string.am_tvshows;
            case "select_language":
                return R.string.select_language;
            case "select_jobtitle":
                return R.string.select_jobtitle;
            case "select_ethnicity":
                return R.string.select_ethnicity;
            case "am_interests":
                return R.string.am_interests;
            case "select_eyecolor":
                return R.string.select_eyecolor;
            case "select_height":
                return R.string.select_height;
            case "select_income":
                return R.string.select_income;
            case "select_living":
                return R.string.select_living;
            case "select_education":
                return R.string.select_education;
            case "select_sexual":
                return R.string.select_sexual;
            case "select_seeking":
                return R.string.am_seeking;
            case "select_weight":
                return R.string.select_weight;
            case "select_smoking":
                return R.string.select_smoking;
            case "select_drinking":
                return R.string.select_drinking;
            case "select_religion":
                return R.string.select_religion;
            case "select_haircolor":
                return R.string.select_haircolor;
            case "about_me":
                return R.string.about_me;
            case "am_activities":
                return R.string.am_activities;
            case "select_eyewear":
                return R.string.select_eyewear;
            // Zero is never a valid Android resource id, so callers can test the result against 0
            // for an unknown key.
            default:
                return 0;
        }
    }
}
