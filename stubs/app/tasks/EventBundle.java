// Stand-in for Google Analytics' event parcel.
package app.tasks;

public class EventBundle {
}
