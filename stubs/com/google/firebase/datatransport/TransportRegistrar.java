// Stand-in for firebase-datatransport's TransportRegistrar (library internal; app.ui.misc.TaskDispatcher): no
// event transport here, so its component factories give none.
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }

    public static Object c(Object container) {
        return null;
    }
}
