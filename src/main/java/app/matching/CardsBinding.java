package app.matching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.thaidating.R;
import com.chat.thaidating.java.Ripple;
import com.chat.thaidating.java.cards.Cards;

/** The views of the cards screen (layout cards_fragment). */
public final class CardsBinding {

    public final View root;
    public final Cards cards;
    public final ImageView userImage;
    public final View rejectButton;
    public final View likeButton;
    public final View superLikeButton;
    public final View rewindButton;
    public final View filterButton;
    public final View matchesButton;
    public final View usersButton;
    public final View postsButton;
    public final Ripple ripple;
    public final TextView emptyText;

    public CardsBinding(View root) {
        this.root = root;
        this.cards = root.findViewById(R.id.cards_deck);
        this.userImage = root.findViewById(R.id.cards_user_image);
        this.rejectButton = root.findViewById(R.id.cards_reject);
        this.likeButton = root.findViewById(R.id.cards_like);
        this.superLikeButton = root.findViewById(R.id.cards_super_like);
        this.rewindButton = root.findViewById(R.id.cards_rewind);
        this.filterButton = root.findViewById(R.id.cards_filter);
        this.matchesButton = root.findViewById(R.id.cards_matches);
        this.usersButton = root.findViewById(R.id.cards_users);
        this.postsButton = root.findViewById(R.id.cards_posts);
        this.ripple = root.findViewById(R.id.cards_ripple);
        this.emptyText = root.findViewById(R.id.cards_empty);
    }
}
