package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Set;

public final class SetRemovalListener implements OnCompleteListener {
    public final Set set;
    public final int kind;

    public SetRemovalListener(Set set, int kind) {
        this.set = set;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        set.remove(task);
    }
}
