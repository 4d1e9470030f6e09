/*
 * RecyclerView holder for one chat row with a sender layout and a receiver layout, only one of
 * them visible. bind() picks the side from whether the signed-in uid sent the message. It then
 * compares the text, image URL, seen flag and subtitle with remembered fields and touches a view
 * only when its value changed. Image rows go through bindImage, which asks the ImagePreloader to
 * load the URL and applies the cached aspect ratio once it is known.
 */
package app.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MessageViews;
import app.ui.ImageClickListener;

import com.chat.thaidating.Message.MessageClass;
import com.chat.thaidating.R;

import java.util.Objects;

/**
 * Row holder for a chat message; remembers what is bound so repeated binds
 * only touch views whose content changed.
 *
 * @noinspection WeakerAccess
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final MessageViews views;
    public final ClipboardManager clipboard;

    /**
     * Null on image rows, so a long press there copies nothing.
     */
    public String copyText = null;

    // ── Bound state — reset when the row switches sides, updated by bind() ──
    public boolean bound = false;
    public boolean isSender;
    public boolean hasImage;        // true → image mode showing
    public boolean seenIconShown;
    public String imageUrl = null;
    public String lastText = null;
    public String lastSubtitle = null;
    /**
     * -1f means no aspect ratio has been applied yet for the current imageUrl.
     */
    public float loadedImageScale = -1f;

    public MessageViewHolder(MessageViews views) {
        super((FrameLayout) views.root);
        this.views = views;
        clipboard = (ClipboardManager) ((FrameLayout) views.root).getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // One listener instance serves both text views; it reads copyText when the long press
        // happens.
        CopyTextOnLongClickListener copyListener = new CopyTextOnLongClickListener(this);
        ((TextView) views.senderText).setOnLongClickListener(copyListener);
        ((TextView) views.receiverText).setOnLongClickListener(copyListener);
    }

    /**
     * Populate this holder for a message row.
     */
    public void bind(MessageClass chatMessage, String signedInUid, ImagePreloader preloader, String subtitle) {
        // signedInUid must be non-null. A message whose sender is null counts as received.
        boolean senderMsg = signedInUid.equals(chatMessage.getChatSender());
        String img = chatMessage.getChatImage();
        boolean isImage = !TextUtils.isEmpty(img);
        // Seen applies only to the user's own messages; receiver rows never show the icon.
        boolean seen = senderMsg && "yes".equals(chatMessage.getChatSeenChat());

        // Image messages show no text, even if the message also carries some.
        String text = isImage ? null : chatMessage.getChatMessage();

        if (!bound || isSender != senderMsg) {
            bound = true;
            isSender = senderMsg;
            // Start from the opposite states so the checks below refresh the views
            hasImage = !isImage;
            seenIconShown = !seen;
            lastText = null;
            lastSubtitle = null;
            imageUrl = null;
            loadedImageScale = -1f;
            ((LinearLayout) views.receiverLayout).setVisibility(senderMsg ? View.GONE : View.VISIBLE);
            ((LinearLayout) views.senderLayout).setVisibility(senderMsg ? View.VISIBLE : View.GONE);
        }

        // ── Sender side ──────────────────────────────────────────────────────
        if (senderMsg) {
            // Text and image visibility switch only when the mode changes.
            if (hasImage != isImage) {
                hasImage = isImage;
                ((TextView) views.senderText).setVisibility(isImage ? View.GONE : View.VISIBLE);
                ((ImageView) views.senderImage).setVisibility(isImage ? View.VISIBLE : View.GONE);
            }

            if (isImage) {
                copyText = null;
                bindImage((ImageView) views.senderImage, img, preloader);
            } else {
                copyText = text;
                // The reference check is a cheap shortcut before equals.
                if (lastText != text && !Objects.equals(lastText, text)) {
                    lastText = text;
                    ((TextView) views.senderText).setText(text);
                }
            }

            if (seenIconShown != seen) {
                seenIconShown = seen;
                // Swaps between the seen and sent drawables only when the flag flips.
                views.seenIcon.setImageResource(seen ? R.drawable.chat_seen : R.drawable.chat_sent);
            }

            if (lastSubtitle != subtitle && !Objects.equals(lastSubtitle, subtitle)) {
                lastSubtitle = subtitle;
                ((TextView) views.senderTime).setText(subtitle);
            }

            // ── Receiver side ─────────────────────────────────────────────────────
        } else {
            // Same logic as the sender side, without the seen icon.
            if (hasImage != isImage) {
                hasImage = isImage;
                ((TextView) views.receiverText).setVisibility(isImage ? View.GONE : View.VISIBLE);
                ((ImageView) views.receiverImage).setVisibility(isImage ? View.VISIBLE : View.GONE);
            }

            if (isImage) {
                copyText = null;
                bindImage((ImageView) views.receiverImage, img, preloader);
            } else {
                copyText = text;
                if (lastText != text && !Objects.equals(lastText, text)) {
                    lastText = text;
                    ((TextView) views.receiverText).setText(text);
                }
            }

            if (lastSubtitle != subtitle && !Objects.equals(lastSubtitle, subtitle)) {
                lastSubtitle = subtitle;
                ((TextView) views.receiverTime).setText(subtitle);
            }
        }
    }

    /**
     * A URL change resets the ratio and requests a new load with this holder. The click listener
     * is set only for a non-null URL when the preloader has a scrollObserver; otherwise it is
     * cleared.
     */
    public void bindImage(ImageView iv, String img, ImagePreloader preloader) {
        // Only re-queue the image request when the URL actually changes.
        if (imageUrl != img && !Objects.equals(imageUrl, img)) {
            imageUrl = img;
            loadedImageScale = -1f;  // new image — ratio not applied yet
            preloader.loadImage(iv, img, this, 0);
            if (img != null && preloader.scrollObserver != null) {
                iv.setOnClickListener(new ImageClickListener(8, preloader, img));
            } else {
                iv.setOnClickListener(null);
            }
        }

        // Apply the cached aspect ratio once it is known for this image.
        if (loadedImageScale == -1f) {
            Float ratio = img != null ? (Float) preloader.aspectRatios.get(img) : null;
            if (ratio != null) {
                loadedImageScale = ratio;
                preloader.applyRatio(iv, ratio);
            }
        }
    }
}
