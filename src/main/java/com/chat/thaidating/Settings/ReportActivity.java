package com.chat.thaidating.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.R;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashSet;

import app.listeners.ReportOptionCheckListener;
import app.listeners.ReportSubmitClickListener;

public class ReportActivity extends AppCompatActivity {
    public final HashSet<String> reasons = new HashSet<>();
    public String reportText;
    public String reportImage;
    public String reportedUserId;
    public String userName;
    public String userThumb;
    public String reportPath;
    public String reportId;
    public char reportType;
    public Intent startIntent;
    public FirebaseFirestore firestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        startIntent = getIntent();
        reportText = startIntent.getStringExtra("report_text");
        reportImage = startIntent.getStringExtra("report_image");
        reportedUserId = startIntent.getStringExtra("report_user");
        userName = startIntent.getStringExtra("user_name");
        userThumb = startIntent.getStringExtra("user_thumb");
        reportPath = startIntent.getStringExtra("report_path");
        reportId = startIntent.getStringExtra("report_id");
        String type = startIntent.getStringExtra("report_type");
        reportType = type == null || type.isEmpty() ? 'u' : type.charAt(0);
        if (reportPath == null) reportPath = reportType == 'p' ? "report_posts" : reportType == 'c' ? "report_comments" : "report_users";
        if (reportId == null) reportId = reportedUserId;
        firestore = FirebaseFirestore.getInstance();
        LinearLayout list = findViewById(R.id.report_reasons);
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            CheckBox box = new CheckBox(this);
            box.setText(reason);
            box.setOnCheckedChangeListener(new ReportOptionCheckListener(this, reason));
            list.addView(box);
        }
        findViewById(R.id.report_submit_button).setOnClickListener(new ReportSubmitClickListener(this, 0));
        findViewById(R.id.report_cancel_button).setOnClickListener(new ReportSubmitClickListener(this, 1));
    }

    public void showMessage(int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
