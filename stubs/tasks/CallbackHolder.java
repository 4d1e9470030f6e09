// Stand-in for play-services-base's internal holder of a registration callback
package tasks;

public class CallbackHolder {
}
