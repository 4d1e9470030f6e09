package app.callbacks;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

/** Merged dialog button listener of the admin post editor: 1 store an edited field, 2 store the picked date. */
public final class ScrollObserver implements DialogInterface.OnClickListener {

    public final int kind;
    public final PostViewHolder holder;
    public final Object first;
    public final Object second;

    public ScrollObserver(PostViewHolder holder, Object first, Object second, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                String field = (String) first;
                String value = ((EditText) second).getText().toString().trim();
                if (!holder.locked && holder.postId != null) {
                    holder.db.collection("posts").document(holder.postId).update(field, value)
                            .addOnFailureListener(new PostFailureListener(holder, 2));
                }
                break;
            }
            default: {
                DatePicker datePicker = (DatePicker) first;
                TimePicker timePicker = (TimePicker) second;
                Calendar calendar = Calendar.getInstance();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                calendar.set(Calendar.MILLISECOND, 0);
                holder.setPostDate(calendar.getTime());
                break;
            }
        }
    }
}
