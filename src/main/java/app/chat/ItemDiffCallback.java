package app.chat;

import androidx.recyclerview.widget.DiffUtil;

import com.chat.thaidating.Message.MessageClass;

import java.util.Objects;

/** Same row = same message key; same content = same text, photo and seen mark. */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<MessageClass> {
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(MessageClass a, MessageClass b) {
        return Objects.equals(MessageKeys.keyOf(a), MessageKeys.keyOf(b));
    }

    @Override
    public boolean areContentsTheSame(MessageClass a, MessageClass b) {
        return Objects.equals(a.getChatMessage(), b.getChatMessage())
                && Objects.equals(a.getChatImage(), b.getChatImage())
                && Objects.equals(a.getChatSeenChat(), b.getChatSeenChat());
    }
}
