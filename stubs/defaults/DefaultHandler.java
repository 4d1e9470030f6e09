package defaults;

import datastore.CorruptionHandler;

/** Stand-in for androidx.datastore's NoOpCorruptionHandler (R8 merged name defaults.DefaultHandler). */
public final class DefaultHandler implements CorruptionHandler {
    public final int kind;

    public DefaultHandler(int kind) {
        this.kind = kind;
    }
}
