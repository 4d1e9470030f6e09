package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chat.thaidating.R;

public final class ActivitySettingsBinding {
    public final View rootView;
    public final TextView primaryDetailText;
    public final TextView optionText;
    public final TextView birthdateText;
    public final TextView secondaryDetailText;

    public ActivitySettingsBinding(View root) {
        this.rootView = root;
        this.primaryDetailText = root.findViewById(R.id.primary_detail_text);
        this.optionText = root.findViewById(R.id.option_text);
        this.birthdateText = root.findViewById(R.id.birthdate_text);
        this.secondaryDetailText = root.findViewById(R.id.secondary_detail_text);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }
}
