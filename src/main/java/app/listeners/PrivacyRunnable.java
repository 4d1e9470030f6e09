/*
 * Runs one of several PrivacyActivity jobs, chosen by mode. Modes 0, 1, 2 and 4 each make a single
 * call on the activity, mode 3 posts a TaskReporter for the signed-in user to the activity's
 * handler, and any mode above 5 restores saved state. Mode 5 is a long-running consumer that
 * drains updateQueue and submits batched setting changes until the stopped flag turns true.
 * Because it loops, mode 5 needs its own thread rather than the UI thread.
 */
package app.listeners;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.PrivacyActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.concurrent.locks.LockSupport;


public final class PrivacyRunnable implements Runnable {

    public final int mode;
    public final PrivacyActivity activity;

    public PrivacyRunnable(PrivacyActivity privacyActivity, int i) {
        this.mode = i;
        this.activity = privacyActivity;
    }

    @Override
    public final void run() {
        PrivacyActivity receiver = this.activity;
        switch (this.mode) {
            case 0:
                receiver.hideProgress();
                break;
            case 1:
                receiver.reloadSettings();
                break;
            case 2:
                receiver.showMessage(R.string.something_went_wrong);
                break;
            case 3: {
                FirebaseUser authSession = FirebaseAuth.getInstance().getCurrentUser();
                // uid is null when no user is signed in, and TaskReporter receives it as is.
                String uid = authSession != null ? authSession.getUid() : null;
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                receiver.handler.post(new TaskReporter(receiver, uid, firestore, 2));
                break;
            }
            case 4:
                receiver.showMessage(R.string.something_went_wrong);
                break;
            case 5: {
                // Drains queued setting changes and submits them in batches of five
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Keyed by setting, so a later update for the same key overwrites the pending one
                // and counts only once toward a batch.
                HashMap map = new HashMap<>(10);
                // stopped is checked before every poll, so a stop takes effect at the next pass
                // through the loop.
                while (!receiver.stopped.get()) {
                    try {
                        KeyedValue update = receiver.updateQueue.poll();
                        if (update != null) {
                            map.put(update.key, update.value);
                            // Flushes as soon as five distinct keys are pending. Seven distinct
                            // updates queued at once go out as a batch of five, then as a batch of
                            // two once poll finds the queue empty.
                            if (map.size() < 5) {
                                continue;
                            }
                            receiver.submitUpdates(PrivacyActivity.buildUpdates(map));
                        } else {
                            if (map.isEmpty()) {
                                // With nothing queued and nothing pending, the thread parks about
                                // 50 ms (50,000,000 ns) before polling again instead of spinning.
                                LockSupport.parkNanos(50000000L);
                                continue;
                            }
                            receiver.submitUpdates(PrivacyActivity.buildUpdates(map));
                        }
                        // Reached only after submitUpdates returns; if it throws, the entries stay
                        // in map and are sent again on a later pass.
                        map.clear();
                    } catch (Exception e) {
                    }
                }
                break;
            }
            default:
                PrivacyActivity.restoreState(receiver);
                break;
        }
    }
}
