/*
 * Long-click listener shared by a message row's two text views; it copies the holder's copyText to
 * the clipboard. copyText is read at click time, so it follows whatever bind() last set. Image
 * rows leave copyText null, so the long press is not consumed.
 */
package app.chat;

import android.content.ClipData;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/**
 * @noinspection Convert2Lambda
 */
public class CopyTextOnLongClickListener implements View.OnLongClickListener {
    public final MessageViewHolder viewHolder;

    public CopyTextOnLongClickListener(MessageViewHolder holder) {
        viewHolder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        MessageViewHolder holder = viewHolder;
        String text = holder.copyText;
        if (text != null) {
            ClipData clip = ClipData.newPlainText("msg", text);
            holder.clipboard.setPrimaryClip(clip);
            // The "Copied" toast shows only up to API 32; newer Android versions show their own
            // clipboard confirmation.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                Toast.makeText(v.getContext(), "Copied", Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press so no other long-click handling runs.
            return true;
        }
        return false;
    }
}
