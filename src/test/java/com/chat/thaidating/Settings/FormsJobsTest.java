package com.chat.thaidating.Settings;

import static com.chat.thaidating.Settings.SettingsJobsTest.field;
import static com.chat.thaidating.Settings.SettingsJobsTest.fields;
import static com.chat.thaidating.Settings.SettingsJobsTest.fromSettings;
import static com.chat.thaidating.Settings.SettingsJobsTest.idle;
import static com.chat.thaidating.Settings.SettingsJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Report and support forms: a reason or topic is required; the form is stored for the moderators. */
@RunWith(RobolectricTestRunner.class)
public class FormsJobsTest {
    @Test
    public void reportAndSupportAreSent() throws Exception {
        DocumentReference doc = signIn(fields("user_name", "Bob"));
        Intent i = new Intent().putExtra("report_text", "spam").putExtra("report_image", "img").putExtra("report_user", "u2").putExtra("report_id", "r1");
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, i).setup().get();
        r.findViewById(R.id.report_submit_button).performClick();
        ((CheckBox) ((LinearLayout) r.findViewById(R.id.report_reasons)).getChildAt(0)).setChecked(true);
        r.findViewById(R.id.report_submit_button).performClick();
        idle();
        DocumentReference report = FirebaseFirestore.getInstance().collection("reports").document("users").collection("reports").document("r1");
        assertEquals("Fake profile", field(report, "report_info"));
        assertEquals(doc.getId(), field(report, "report_from"));
        assertTrue(r.isFinishing());

        SupportActivity s = fromSettings(R.id.settings_support_row);
        idle();
        ((EditText) s.findViewById(R.id.support_message_input)).setText("Help");
        ((CheckBox) ((LinearLayout) s.findViewById(R.id.support_topics)).getChildAt(1)).setChecked(true);
        s.findViewById(R.id.support_send_button).performClick();
        idle();
        Task<QuerySnapshot> q = FirebaseFirestore.getInstance().collection("supports").whereEqualTo("support_user", doc.getId()).get();
        idle();
        DocumentSnapshot ticket = q.getResult().getDocuments().get(0);
        assertEquals("Payments", ticket.getString("support_info"));
        assertEquals("Bob", ticket.getString("support_name"));
    }
}
