/*
 * Forwards a successful task result to repository.notifyListener with the stored callback, casting
 * the result to a profile map; every variant does the same thing, so the variant changes nothing.
 * loadProfile uses it to attach a waiting caller to a request already in flight.
 */
package app.profile;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

public final class ProfileSuccessListener implements OnSuccessListener {
    public final int variant;
    public final ProfileRepository repository;
    public final OnSuccessListener callback;

    public ProfileSuccessListener(ProfileRepository repository, OnSuccessListener callback, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast checks only for Map: null passes, and any other type throws ClassCastException.
        switch (variant) {
            case 0:
                repository.notifyListener(callback, (Map<String, Object>) data);
                return;
            case 1:
                repository.notifyListener(callback, (Map<String, Object>) data);
                return;
            case 2:
                repository.notifyListener(callback, (Map<String, Object>) data);
                return;
            default:
                repository.notifyListener(callback, (Map<String, Object>) data);
                return;
        }
    }
}
