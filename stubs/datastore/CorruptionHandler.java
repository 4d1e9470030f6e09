// Stand-in for androidx.datastore.core.CorruptionHandler.
package datastore;

public interface CorruptionHandler {
}
