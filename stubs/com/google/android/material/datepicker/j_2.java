// Stand-in for Material's MaterialCalendar (its day/year selector, package-private in the library), under the
// obfuscated name that app/widget/ClickDispatcher.java (mode 1) uses; only the members it uses.
package com.google.android.material.datepicker;

public final class j_2 {
    /** 1 day grid, 2 year grid. */
    public int e = 1;

    public void q(int selector) {
        e = selector;
    }
}
