// Stand-in for datatransport's Clock (library internal merged into ProfileRepository, on no user path).
package app.transport.time;

public interface TimeSource {
}
