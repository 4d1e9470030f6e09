package tasks;

import com.chat.thaidating.Delete.BulkDeleteActivity;

// Deletes one category of the user's data on the bulk deletion screen.
public final class DeleteTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object key;

    public DeleteTask(int kind, Object target, Object key) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((BulkDeleteActivity) target).deleteCategory((String) key, 0);
        }
    }
}
