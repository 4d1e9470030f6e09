package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one chat row (layout message): the received bubble and the sent bubble. */
public final class MessageViews {
    public FrameLayout root;
    public LinearLayout receiverLayout;
    public TextView receiverText;
    public ImageView receiverImage;
    public TextView receiverTime;
    public LinearLayout senderLayout;
    public TextView senderText;
    public ImageView senderImage;
    public ImageView seenIcon;
    public TextView senderTime;
}
