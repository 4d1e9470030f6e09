package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 3: a profile read through the Firestore stand-in, delivered on the main thread, then kept in the cache. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRepositoryTest {

    static final Object NONE = new Object();

    @Before
    public void reset() {
        FirebaseFirestore.getInstance().clearPersistence();
        ProfileRepository.instance = null;
    }

    /** Waits (idling the main looper) until the listener was called; returns what it got. */
    static Object await(AtomicReference<Object> got) throws InterruptedException {
        for (int i = 0; i < 500 && got.get() == NONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return got.get();
    }

    @Test
    public void loadProfileReadsTheSeededDocumentOnTheMainThread() throws Exception {
        Map<String, Object> doc = new HashMap<>();
        doc.put("user_name", "Nok");
        doc.put("user_city", "Chiang Mai");
        FirebaseFirestore.getInstance().collection("users").document("u1").set(doc);
        shadowOf(Looper.getMainLooper()).idle();

        ProfileRepository repo = ProfileRepository.getInstance(RuntimeEnvironment.getApplication());
        AtomicReference<Object> got = new AtomicReference<>(NONE);
        AtomicReference<Thread> thread = new AtomicReference<>();
        repo.loadProfile("u1", data -> {
            thread.set(Thread.currentThread());
            got.set(data);
        });
        Map<?, ?> profile = (Map<?, ?>) await(got);
        assertEquals("Nok", profile.get("user_name"));
        assertSame(Looper.getMainLooper().getThread(), thread.get());

        // The second read is the cached one: a change on the server is not seen within 30 minutes.
        FirebaseFirestore.getInstance().collection("users").document("u1").update("user_name", "Other");
        AtomicReference<Object> again = new AtomicReference<>(NONE);
        repo.loadProfile("u1", again::set);
        assertEquals("Nok", ((Map<?, ?>) await(again)).get("user_name"));
    }

    @Test
    public void aMissingProfileIsNullAndRemembered() throws Exception {
        ProfileRepository repo = ProfileRepository.getInstance(RuntimeEnvironment.getApplication());
        AtomicReference<Object> got = new AtomicReference<>(NONE);
        repo.loadProfile("nobody", got::set);
        assertNull(await(got));
        assertTrue(((java.util.Set<?>) repo.missingIds).contains("nobody"));
    }
}
