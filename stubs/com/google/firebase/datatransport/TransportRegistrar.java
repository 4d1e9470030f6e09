/*
 * Stand-in for Firebase's com.google.firebase.datatransport.TransportRegistrar (firebase-datatransport): the
 * component factories that a library-internal first-commit file (app.ui.misc.TaskDispatcher) refers to. There is
 * no event transport here, so each factory gives no transport factory (null). No job runs through it.
 */
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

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
