package app.callbacks;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class PostEditSuccessListener implements OnSuccessListener {
    public final int kind;
    public final PostViewHolder owner;

    public PostEditSuccessListener(PostViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (kind) {
            case 0:
                if (!owner.locked) {
                    Toast.makeText(owner.context, "Post image deleted", Toast.LENGTH_SHORT).show();
                    owner.views.image.setVisibility(View.GONE);
                }
                break;
            case 1:
                DocumentSnapshot userSnapshot = (DocumentSnapshot) object;
                if (!owner.locked) {
                    if (userSnapshot.exists()) {
                        String name = userSnapshot.getString("user_name");
                        if (!TextUtils.isEmpty(name)) {
                            owner.views.userName.setText(name);
                        }
                    } else {
                        owner.views.userName.setText(R.string.posts_deleted_user);
                    }
                }
                break;
            case 2:
                DocumentSnapshot postSnapshot = (DocumentSnapshot) object;
                if (!owner.locked) {
                    if (!postSnapshot.exists()) {
                        Toast.makeText(owner.context, "Post is removed or deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        Date postDate = postSnapshot.getDate("post_date");
                        if (postDate == null) postDate = new Date();

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(postDate);

                        ScrollView scrollView = new ScrollView(owner.context);
                        LinearLayout layout = new LinearLayout(owner.context);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setPadding(50, 20, 50, 10);

                        EditText currentDate = new EditText(owner.context);
                        currentDate.setText("Current: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(postDate));
                        currentDate.setEnabled(false);
                        currentDate.setTextSize(14);
                        layout.addView(currentDate);

                        DatePicker datePicker = new DatePicker(owner.context);
                        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
                        datePicker.setCalendarViewShown(false);
                        layout.addView(datePicker);

                        TimePicker timePicker = new TimePicker(owner.context);
                        timePicker.setIs24HourView(true);
                        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                        layout.addView(timePicker);

                        scrollView.addView(layout);

                        new AlertDialog.Builder(owner.context).setTitle("Edit Post Timestamp").setView(scrollView).setPositiveButton("Update", new ScrollObserver(owner, datePicker, timePicker, 2))
                                .setNeutralButton("Set to Now", new ChatRepository(owner, 1)).setNegativeButton("Cancel", null).show();
                    }
                }
                break;
            default:
                QuerySnapshot likesSnapshot = (QuerySnapshot) object;
                if (!owner.locked) {
                    int likeCount = likesSnapshot.size();
                    EditText input = new EditText(owner.context);
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setText(String.valueOf(likeCount));
                    input.setSelectAllOnFocus(true);

                    new AlertDialog.Builder(owner.context).setTitle("Edit Likes Count").setView(input).setMessage("Current likes: " + likeCount)
                            .setPositiveButton("Update", new LikesCountClickListener(owner, input, likeCount)).setNegativeButton("Cancel", null).show();
                }
                break;
        }
    }
}
