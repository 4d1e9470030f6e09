/*
 * ReentrantLock subclass built with the default, non-fair ordering of waiting threads.
 */
package app.profile;

import java.util.concurrent.locks.ReentrantLock;

public final class ProfileLock extends ReentrantLock {
    public ProfileLock() {
        super();
    }
}
