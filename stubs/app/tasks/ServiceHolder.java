// Stand-in for Google Analytics' service holder: the runtime its value fetches read.
package app.tasks;

public class ServiceHolder {
    public Object runtime;
}
