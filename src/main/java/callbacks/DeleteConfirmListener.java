package callbacks;

import android.content.DialogInterface;

import tasks.DeleteTask;

// Positive button of a delete confirmation dialog: runs the prepared deletion.
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DeleteConfirmListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                ((DeleteTask) target).run();
        }
    }
}
