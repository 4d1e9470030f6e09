// Stand-in for datatransport TransportRuntime: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package transport;

import android.content.Context;

import destinations.UploadDestination;
import encoding.PayloadEncoding;
import functions.Callbacks;

public final class TransportHub {
    public static TransportHub instance;

    public static void init(Context context) {
        if (instance == null)
            instance = new TransportHub();
    }

    public static TransportHub get() {
        return instance;
    }

    public Factory factoryFor(UploadDestination destination) {
        return new Factory();
    }

    public static final class Factory {
        public Object create(String name, PayloadEncoding encoding, Callbacks transformer) {
            return name;
        }
    }
}
