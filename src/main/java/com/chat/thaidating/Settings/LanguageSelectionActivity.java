package com.chat.thaidating.Settings;

import android.app.LocaleManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.R;

import app.bindings.AlertSettings;
import app.delegate.LocaleDelegate;
import app.listeners.LayoutCallback;

public class LanguageSelectionActivity extends AppCompatActivity {
    public static final SparseArray<String> languages = new SparseArray<>();
    public static boolean languagesLoaded;
    public AlertSettings binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        binding = new AlertSettings(findViewById(R.id.language_root), findViewById(R.id.language_apply),
                findViewById(R.id.language_group), findViewById(R.id.language_toolbar));
        findViewById(R.id.language_root).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(this, 0));
    }

    public static void loadLanguages() {
        languages.put(R.id.language_default, "");
        languages.put(R.id.language_en, "en");
        languages.put(R.id.language_th, "th");
    }

    public String getCurrentLanguage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LocaleList list = getSystemService(LocaleManager.class).getApplicationLocales();
            return list.isEmpty() ? "" : list.get(0).getLanguage();
        }
        return LocaleDelegate.requestedLocales.isEmpty() ? "" : LocaleDelegate.requestedLocales.get(0).getLanguage();
    }
}
