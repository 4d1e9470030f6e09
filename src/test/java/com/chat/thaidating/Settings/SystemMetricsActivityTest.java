package com.chat.thaidating.Settings;

import static com.chat.thaidating.Settings.SettingsJobsTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import android.app.AlertDialog;

import com.chat.thaidating.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** System metrics: readings are shown; purging the cache asks twice, then empties the cache directory. */
@RunWith(RobolectricTestRunner.class)
public class SystemMetricsActivityTest {

    @Test
    public void purgeAfterTwoConfirmationsEmptiesTheCache() throws Exception {
        SystemMetricsActivity a = Robolectric.buildActivity(SystemMetricsActivity.class).setup().get();
        File cached = new File(a.getCacheDir(), "img.bin");
        assertTrue(cached.createNewFile());
        SettingsJobsTest.await(() -> ((TextView) a.findViewById(R.id.metrics_memory)).getText().toString().contains("MB"));
        a.findViewById(R.id.metrics_purge_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsJobsTest.await(() -> !cached.exists());
        assertFalse(cached.exists());
    }
}
