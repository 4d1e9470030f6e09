/*
 * Static tables of preference and document key names. profileKeys lists 46 full profile keys, and
 * the static blocks build the other arrays from the base lists by adding or swapping prefixes, so
 * each derived array has its source's length and order. privacyKeys holds nine pairs of names.
 */
package app.profile;

public abstract class ProfileKeys {

    public static final String[] profileKeys = new String[] {
            "user_profile_uid", "user_profile_name", "user_profile_gender", "user_profile_birthage",
            "user_profile_thumb", "user_profile_image", "user_profile_city", "user_profile_state",
            "user_profile_country", "user_profile_about", "user_profile_looking", "user_profile_seeking",
            "user_profile_marital", "user_profile_sexual", "user_profile_height", "user_profile_weight",
            "user_profile_appearance", "user_profile_feature", "user_profile_ethnicity", "user_profile_bodytype",
            "user_profile_bodyart", "user_profile_eyecolor", "user_profile_eyewear", "user_profile_haircolor",
            "user_profile_starsign", "user_profile_jobtitle", "user_profile_company", "user_profile_income",
            "user_profile_education", "user_profile_language", "user_profile_religion", "user_profile_drinking",
            "user_profile_smoking", "user_profile_living", "user_profile_relocation", "user_profile_interests",
            "user_profile_activities", "user_profile_movies", "user_profile_musics", "user_profile_tvshows",
            "user_profile_sports", "user_profile_books", "user_profile_latitude", "user_profile_longitude",
            "user_profile_verified", "user_profile_premium"
    };

    public static final String[] coverKeys = new String[] {
            "cover", "cover1", "cover2", "cover3", "cover4", "cover5", "cover6", "cover7", "cover8"
    };

    /**
     * Filled with each profileKeys entry with "user_profile_" swapped for "user_", so
     * "user_profile_name" becomes "user_name"; every key holds that prefix once, at its start.
     */
    public static final String[] shortKeys = new String[profileKeys.length];

    static {
        for (int i = 0; i < profileKeys.length; i++) {
            shortKeys[i] = profileKeys[i].replace("user_profile_", "user_");
        }
    }

    public static final String[] filterKeys = new String[] {
            "gender", "verified", "premium", "country", "latitude", "longitude"
    };
    public static final String[] userKeys = new String[filterKeys.length];
    public static final String[] currentUserKeys = new String[filterKeys.length];
    public static final String[] userCoverKeys = new String[coverKeys.length];
    public static final String[] profileCoverKeys = new String[coverKeys.length];

    /**
     * In two rows, block_stranger and show_match, both names are the same.
     */
    public static final String[][] privacyKeys ={
            {"share_location",        "share_profile_location"},
            {"share_birthage",        "share_profile_birthage"},
            {"block_genders",         "block_profile_genders"},
            {"block_stranger",        "block_stranger"},
            {"block_photos",          "block_profile_photos"},
            {"allow_verified",        "allow_profile_verified"},
            {"allow_premium",         "allow_profile_premium"},
            {"allow_country",         "allow_profile_country"},
            {"show_match",            "show_match"}
    };

    static {
        // Static initializers run in text order, so this block must stay below the arrays it
        // fills; "gender" yields "user_gender" and "user_current_gender".
        for (int i = 0; i < filterKeys.length; i++) {
            userKeys[i] = "user_" + filterKeys[i];
            currentUserKeys[i] = "user_current_" + filterKeys[i];
        }
        // "cover1" yields "user_cover1" and "user_profile_cover1"; both arrays keep the nine-entry
        // order of coverKeys.
        for (int i = 0; i < coverKeys.length; i++) {
            userCoverKeys[i] = "user_" + coverKeys[i];
            profileCoverKeys[i] = "user_profile_" + coverKeys[i];
        }
    }
}
