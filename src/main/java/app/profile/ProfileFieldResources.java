package app.profile;

public abstract class ProfileFieldResources {

    public static final String[] fieldNames = {
            "about", "looking", "seeking", "marital", "sexual", "height",
            "weight", "appearance", "feature", "ethnicity", "bodytype",
            "bodyart", "eyecolor", "eyewear", "haircolor", "starsign",
            "jobtitle", "company", "income", "education", "language",
            "religion", "drinking", "smoking", "living", "relocation",
            "interests", "activities", "movies", "musics", "tvshows",
            "sports", "books"
    };

    public static final int[] labelIds = {
            2131296745, 2131296730, 2131296742, 2131296739, 2131296727, 2131296724, 2131296736,
            2131296733, 2131296721
    };

    public static final int[] hintIds = {
            2131296746, 2131296731, 2131296743, 2131296740, 2131296728, 2131296725, 2131296737,
            2131296734, 2131296722
    };

    public static final int[] valueIds = {
            2131296747, 2131296732, 2131296744, 2131296741, 2131296729, 2131296726, 2131296738,
            2131296735, 2131296723
    };

    public static int getTitleResId(String field) {
        switch (field) {
            case "select_feature":
                return 2131886852;
            case "am_books":
                return 2131886142;
            case "select_appearance":
                return 2131886842;
            case "select_starsign":
                return 2131886866;
            case "select_bodyart":
                return 2131886843;
            case "am_movies":
                return 2131886145;
            case "am_musics":
                return 2131886146;
            case "select_bodytype":
                return 2131886844;
            case "am_sports":
                return 2131886148;
            case "select_looking":
                return 2131886144;
            case "select_relocation":
                return 2131886863;
            case "select_marital":
                return 2131886861;
            case "select_company":
                return 2131886845;
            case "am_tvshows":
                return 2131886149;
            case "select_language":
                return 2131886858;
            case "select_jobtitle":
                return 2131886857;
            case "select_ethnicity":
                return 2131886849;
            case "am_interests":
                return 2131886143;
            case "select_eyecolor":
                return 2131886850;
            case "select_height":
                return 2131886854;
            case "select_income":
                return 2131886856;
            case "select_living":
                return 2131886859;
            case "select_education":
                return 2131886848;
            case "select_sexual":
                return 2131886864;
            case "select_seeking":
                return 2131886147;
            case "select_weight":
                return 2131886867;
            case "select_smoking":
                return 2131886865;
            case "select_drinking":
                return 2131886847;
            case "select_religion":
                return 2131886862;
            case "select_haircolor":
                return 2131886853;
            case "about_me":
                return 2131886113;
            case "am_activities":
                return 2131886141;
            case "select_eyewear":
                return 2131886851;
            default:
                return 0;
        }
    }
}
