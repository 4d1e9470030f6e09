package callbacks;

import android.content.Intent;
import android.view.View;

import app.matching.CardViewHolder;

/** Taps on the cards screen: 9 a card, which opens that user's profile. */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                CardViewHolder holder = (CardViewHolder) target;
                Object uid = holder.binding.coverImage.getTag();
                if (uid != null) {
                    Intent intent = new Intent();
                    intent.setClassName(view.getContext(), "com.chat.thaidating.Profile.ProfileActivity");
                    intent.putExtra("user_uid", (String) uid);
                    view.getContext().startActivity(intent);
                }
                break;
            }
        }
    }
}
