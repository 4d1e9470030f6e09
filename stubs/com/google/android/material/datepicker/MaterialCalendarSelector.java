// Stand-in for Material's MaterialCalendar (package-private in the library, so it can't be named from app code): its
// day/year selector, which ClickDispatcher's mode 1 toggles.
package com.google.android.material.datepicker;

public final class MaterialCalendarSelector {
    /** 1 day grid, 2 year grid. */
    public int calendarSelector = 1;

    public void setSelector(int selector) {
        calendarSelector = selector;
    }
}
