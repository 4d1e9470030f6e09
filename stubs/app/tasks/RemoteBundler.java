// Stand-in for Google Analytics' remote service interface: bundles an event.
package app.tasks;

import android.os.RemoteException;

public interface RemoteBundler {
    byte[] bundleEvent(EventBundle event, String packageName) throws RemoteException;
}
