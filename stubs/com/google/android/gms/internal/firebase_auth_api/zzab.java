// Stand-in for Guava Splitter (Firebase Auth shaded): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;
import java.util.List;

public final class zzab {
    public final char separator;

    public zzab(char separator) {
        this.separator = separator;
    }

    public static zzab zzb(zzj matcher) {
        return new zzab(matcher.c);
    }

    public List<String> zzd(String text) {
        return Arrays.asList(text.split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1));
    }
}
