// Stand-in for Firebase Sessions' SessionEvent, the value TaskDispatcher kind 3 encodes to JSON.
package app.model;

public class UserProfileHolder {
}
