// Stand-in for datatransport's WorkScheduler (library internal merged into ProfileRepository, on no user path).
package app.transport.jobs;

public interface JobScheduling {
}
