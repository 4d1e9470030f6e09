// Stand-in for datatransport's BackendRegistry (library internal merged into ProfileRepository, on no user path).
package app.transport.backend;

public interface BackendLookup {
}
