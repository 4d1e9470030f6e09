package com.chat.thaidating.Reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** Admin support tickets: "Mark resolved" stores the ticket as resolved and takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void resolvedTicketLeavesTheList() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@test.com", "secret123");
        db.collection("supports").document("t1").set(Map.of("support_name", "Ann", "support_texts", "Help",
                "support_date", new Date(1000)));
        db.collection("supports").document("t2").set(Map.of("support_name", "Bob", "support_texts", "Bug",
                "support_date", new Date(2000)));
        settle();
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(2, activity.items.size());
        list.getChildAt(1).findViewById(R.id.row_action).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_resolved));
        settle();
        Task<DocumentSnapshot> ticket = db.collection("supports").document("t1").get();
        settle();
        assertEquals("resolved", ticket.getResult().getString("support_status"));
        assertEquals(1, activity.items.size());
    }
}
