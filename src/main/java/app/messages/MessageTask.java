package app.messages;

import android.content.Context;
import android.widget.Toast;

import app.profile.ProfileRepository;

/** Shows a short message from the profile repository (runs on the main thread). */
public final class MessageTask implements Runnable {
    public final int resId;
    public final int kind;
    public final ProfileRepository repository;

    public MessageTask(int resId, int kind, ProfileRepository repository) {
        this.resId = resId;
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public void run() {
        Toast.makeText((Context) repository.context, resId, Toast.LENGTH_SHORT).show();
    }
}
