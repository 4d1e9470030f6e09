package com.chat.thaidating.Extend;

import static com.chat.thaidating.Settings.SettingsJobsTest.field;
import static com.chat.thaidating.Settings.SettingsJobsTest.fields;
import static com.chat.thaidating.Settings.SettingsJobsTest.fromMeTab;
import static com.chat.thaidating.Settings.SettingsJobsTest.idle;
import static com.chat.thaidating.Settings.SettingsJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentReference;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Premium: unpaid stand-in leaves the user unpaid; only an owned subscription records premium (test purchases stay for the process, hence the order). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SubscriptionActivityTest {

    @Test
    public void a_withoutAPurchaseTheUserStaysUnpaid() throws Exception {
        DocumentReference doc = signIn(fields());
        SubscriptionActivity a = fromMeTab(9);
        idle();
        assertEquals(a.getString(R.string.subscription_inactive), ((TextView) a.findViewById(R.id.subscription_status)).getText().toString());
        a.findViewById(R.id.subscription_buy).performClick();
        idle();
        assertNull(field(doc, "user_premium"));
    }

    @Test
    public void b_anOwnedSubscriptionIsAcknowledgedAndRecorded() throws Exception {
        DocumentReference doc = signIn(fields());
        Purchase p = new Purchase("{\"productId\":\"premium_monthly\",\"purchaseToken\":\"tok1\",\"acknowledged\":false}", "sig");
        BillingClient.addTestPurchase(p);
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        idle();
        idle();
        assertTrue(p.isAcknowledged());
        assertEquals("yes", field(doc, "user_premium"));
        assertTrue(a.premium);
    }
}
