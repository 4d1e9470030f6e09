// Stand-in for Firebase Auth exception: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package errors;

public final class AuthFailure extends Exception {
    public AuthFailure(String message) {
        super(message);
    }
}
