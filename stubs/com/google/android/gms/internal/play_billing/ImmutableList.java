// Stand-in for Guava's ImmutableList as Play Billing carries it.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ImmutableList {
    public final List list;

    public ImmutableList(List list) {
        this.list = list;
    }

    public static ImmutableList copyOf(Collection items) {
        return new ImmutableList(new ArrayList(items));
    }

    public static ImmutableList none() {
        return new ImmutableList(new ArrayList());
    }
}
