// Stand-in for Guava's CharMatcher (shaded in Firebase Auth): a matcher of one character.
package com.google.android.gms.internal.firebase_auth_api;

public final class CharMatcher {
    public final char c;

    public CharMatcher(char c) {
        this.c = c;
    }

    public static CharMatcher isChar(char c) {
        return new CharMatcher(c);
    }
}
