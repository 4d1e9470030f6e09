package com.chat.thaidating.Settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.SettingsUpdateTask;
import app.widget.SettingsViewHolder;

public class ApplicationSettingsActivity extends AppCompatActivity {
    public static final int PROGRESS_DISPLAY_DELAY_MS = 300;
    public boolean progressShown;
    public SettingsViewHolder binding;
    public String timeUpdateFrequency = "balanced";
    public boolean autoPlayVideos = true;
    public boolean dataSaver;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean updating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        SettingsViewHolder views = new SettingsViewHolder();
        views.statusText = findViewById(R.id.app_settings_status);
        views.frequencyGroup = findViewById(R.id.app_settings_frequency);
        views.autoPlaySwitch = findViewById(R.id.app_settings_autoplay);
        views.dataSaverSwitch = findViewById(R.id.app_settings_data_saver);
        binding = views;
        ((Toolbar) findViewById(R.id.app_settings_toolbar)).setNavigationOnClickListener(v -> finish());
        ((RadioGroup) views.frequencyGroup).setOnCheckedChangeListener((group, id) -> {
            if (updating) return;
            timeUpdateFrequency = id == R.id.frequency_fast ? "fast" : id == R.id.frequency_slow ? "slow" : "balanced";
            save();
        });
        ((SwitchCompat) views.autoPlaySwitch).setOnCheckedChangeListener((v, on) -> { if (!updating) { autoPlayVideos = on; save(); } });
        ((SwitchCompat) views.dataSaverSwitch).setOnCheckedChangeListener((v, on) -> { if (!updating) { dataSaver = on; save(); } });
        handler.postDelayed(new SettingsUpdateTask(this, 0), PROGRESS_DISPLAY_DELAY_MS);
        ExecutorService loader = Executors.newSingleThreadExecutor();
        loader.execute(new SettingsUpdateTask(this, 2));
        loader.shutdown(); // its thread ends once the settings are read
    }

    private void save() {
        getSharedPreferences("app_settings", MODE_PRIVATE).edit().putString("time_update_frequency", timeUpdateFrequency)
                .putBoolean("auto_play_videos", autoPlayVideos).putBoolean("data_saver", dataSaver).apply();
    }

    public void updateViews() {
        handler.removeCallbacksAndMessages(null);
        updating = true;
        ((RadioGroup) binding.frequencyGroup).check("fast".equals(timeUpdateFrequency) ? R.id.frequency_fast
                : "slow".equals(timeUpdateFrequency) ? R.id.frequency_slow : R.id.frequency_balanced);
        ((SwitchCompat) binding.autoPlaySwitch).setChecked(autoPlayVideos);
        ((SwitchCompat) binding.dataSaverSwitch).setChecked(dataSaver);
        ((View) binding.statusText).setVisibility(View.GONE);
        updating = false;
    }
}
