package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.Matches.MatchesActivity;
import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile tab: the own name and age from users/{uid} in the header; a menu row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void showsTheOwnProfileAndOpensARow() throws Exception {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        ProfileRepository.instance = null;
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("tab" + System.nanoTime() + "@example.com", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> mine = new HashMap<>();
        mine.put("user_name", "Nok");
        mine.put("user_birthage", "29");
        mine.put("user_city", "Bangkok");
        db.collection("users").document(me).set(mine);
        shadowOf(Looper.getMainLooper()).idle();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileFragment fragment = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 400 && fragment.binding.titleText.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("Nok", fragment.binding.titleText.getText().toString());
        assertEquals("29, Bangkok", fragment.binding.subtitleText.getText().toString());

        // Likes lists the people I like, Loves the people who like me
        assertEquals("People you like", ((android.widget.TextView) fragment.binding.rows.rows[1].subtitle).getText().toString());
        assertEquals("People who like you", ((android.widget.TextView) fragment.binding.rows.rows[2].subtitle).getText().toString());
        ((View) fragment.binding.rows.rows[0].root).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MatchesActivity.class.getName(), started.getComponent().getClassName());
    }
}
