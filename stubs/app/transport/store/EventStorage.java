// Stand-in for datatransport's EventStore (library internal merged into ProfileRepository, on no user path).
package app.transport.store;

public interface EventStorage {
}
