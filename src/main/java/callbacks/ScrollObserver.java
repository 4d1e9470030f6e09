package callbacks;

import android.content.DialogInterface;

import com.chat.thaidating.Delete.BulkDeleteActivity;

import java.util.ArrayList;
import java.util.List;

// Positive button of the bulk deletion picker: deletes the ticked categories.
public final class ScrollObserver implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object selected;
    public final Object keys;
    public final int kind;

    public ScrollObserver(Object target, Object selected, Object keys, int kind) {
        this.target = target;
        this.selected = selected;
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                BulkDeleteActivity activity = (BulkDeleteActivity) target;
                boolean[] ticked = (boolean[]) selected;
                String[] names = (String[]) keys;
                List<String> chosen = new ArrayList<>();
                for (int i = 0; i < ticked.length; i++) {
                    if (ticked[i]) chosen.add(names[i]);
                }
                if (chosen.isEmpty()) {
                    activity.showMessage("No data selected");
                    return;
                }
                activity.deleteCategories(chosen, 1);
            }
        }
    }
}
