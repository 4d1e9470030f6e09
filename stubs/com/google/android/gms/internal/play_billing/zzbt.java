// Stand-in for Play Billing ImmutableList: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzbt {
    public final List list;

    public zzbt(List list) {
        this.list = list;
    }

    public static zzbt zzj(Collection items) {
        return new zzbt(new ArrayList(items));
    }

    public static zzbt zzk() {
        return new zzbt(new ArrayList());
    }
}
