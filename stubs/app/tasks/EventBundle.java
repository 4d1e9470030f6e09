// Stand-in for Google Analytics' event parcel (zzbg).
package app.tasks;

public class EventBundle {
}
