// Stand-in for androidx.datastore's NoOpCorruptionHandler.
package defaults;

import datastore.CorruptionHandler;

public final class DefaultHandler implements CorruptionHandler {
    public final int kind;

    public DefaultHandler(int kind) {
        this.kind = kind;
    }
}
