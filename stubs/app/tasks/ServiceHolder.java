// Stand-in for Google Analytics' service holder (zzjs): the runtime its value fetches read.
package app.tasks;

public class ServiceHolder {
    public Object runtime;
}
