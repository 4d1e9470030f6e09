package com.chat.thaidating.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.os.Looper;
import android.widget.RadioGroup;

import com.chat.thaidating.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    @Test
    public void applyingThaiSetsTheAppLocale() {
        ActivityController<LanguageSelectionActivity> c = Robolectric.buildActivity(LanguageSelectionActivity.class).setup();
        LanguageSelectionActivity activity = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup group = activity.findViewById(R.id.language_group);
        assertEquals(R.id.language_default, group.getCheckedRadioButtonId());

        group.check(R.id.language_th);
        activity.findViewById(R.id.language_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LocaleManager manager = activity.getSystemService(LocaleManager.class);
        assertEquals("th", manager.getApplicationLocales().get(0).getLanguage());
        assertEquals("th", activity.getCurrentLanguage());
    }

    @Test
    public void applyingTheCurrentLanguageJustCloses() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.language_apply).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSystemService(LocaleManager.class).getApplicationLocales().isEmpty());
    }
}
