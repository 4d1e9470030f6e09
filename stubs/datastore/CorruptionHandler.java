package datastore;

/** Stand-in for androidx.datastore.core.CorruptionHandler. */
public interface CorruptionHandler {
}
