package common;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chat.thaidating.R;
import com.chat.thaidating.java.Circle;

/** The views of one card of the swipe deck (layout cards_item). */
public final class UserCardBinding {

    public final CardView root;
    public final Circle statusIcon;
    public final ImageView premiumIcon;
    public final ImageView coverImage;
    public final ImageView verifiedIcon;
    public final TextView nameText;
    public final TextView ageText;
    public final TextView cityText;

    public UserCardBinding(CardView root, Circle statusIcon, ImageView premiumIcon, ImageView coverImage,
            ImageView verifiedIcon, TextView nameText, TextView ageText, TextView cityText) {
        this.root = root;
        this.statusIcon = statusIcon;
        this.premiumIcon = premiumIcon;
        this.coverImage = coverImage;
        this.verifiedIcon = verifiedIcon;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
    }
}
