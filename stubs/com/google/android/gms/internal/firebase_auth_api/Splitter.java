// Stand-in for Guava's Splitter (shaded in Firebase Auth): splits a text on one character.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;
import java.util.List;

public final class Splitter {
    public final char separator;

    public Splitter(char separator) {
        this.separator = separator;
    }

    public static Splitter onMatcher(CharMatcher matcher) {
        return new Splitter(matcher.c);
    }

    public List<String> splitToList(String text) {
        return Arrays.asList(text.split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1));
    }
}
