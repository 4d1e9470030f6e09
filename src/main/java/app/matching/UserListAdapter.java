/*
 * Adapts a list of UsersClass users to card views for a RecyclerView with stable ids.
 * onCreateViewHolder inflates the card layout and checks every required child, failing with the
 * missing view's resource name. onBindViewHolder fills name, city, age, status, badges and cover,
 * loading the cover through the repository's Glide RequestManager, and onViewRecycled clears that
 * load. The list and the DataRepository are the caller's own objects, and the ids handed out by
 * getItemId stay fixed for the adapter's lifetime.
 */
package app.matching;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import bindings.ViewBindings;

import com.chat.thaidating.R;
import com.chat.thaidating.Users.UsersClass;
import com.chat.thaidating.java.Circle;

import common.UserCardBinding;

import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

public final class UserListAdapter extends RecyclerView.Adapter<CardViewHolder> {
    /**
     * Next id to hand out. It grows by one for each user id first seen and is never lowered here.
     */
    public long nextId;
    public final int offlineIconRes;
    public final int onlineIconRes;
    public final int placeholderRes;
    public final int errorRes;
    /**
     * Maps each user id to its item id. It is never cleared here, so ids stay fixed as the list
     * changes.
     */
    public final HashMap positionIds;
    public final DataRepository listener;
    public final List users;

    public UserListAdapter(List list, DataRepository dataRepository) {
        // With load factor 1.0, 128 entries fit before the map rehashes.
        this.positionIds = new HashMap(128, 1.0f);
        this.nextId = 0L;
        this.users = list;
        this.listener = dataRepository;
        this.placeholderRes = R.drawable.default_userimages;
        this.errorRes = R.string.something_went_wrong;
        this.onlineIconRes = android.R.drawable.presence_online;
        this.offlineIconRes = android.R.drawable.presence_invisible;
        // Stable ids let RecyclerView match items by getItemId across data changes.
        setHasStableIds(true);
    }

    public static void setVisibleIf(View view, boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        }else{
            visibility = View.GONE;
        }
        // Skips the setVisibility call when the view already has the wanted visibility.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    // Each user id keeps the same item id; items without a user id use their position.
    @Override
    public final long getItemId(int position) {
        // Positions outside the list fall through and return the position itself.
        if (position >= 0 && position < this.users.size()) {
            UsersClass user = (UsersClass) this.users.get(position);
            int uid;
            if (user == null) {
                uid = position;
            }else{
                if (user.getUser_uid() == null) {
                    uid = position;
                }else{
                    String userId = user.getUser_uid();
                    HashMap map = this.positionIds;
                    Long idFromMap = (Long) map.get(userId);
                    Long nextIdObj;
                    // On the first sight of a uid, with nextId at 5, this user gets 5 and nextId
                    // becomes 6; later calls return 5 again.
                    if (idFromMap == null) {
                        nextIdObj = Long.valueOf(this.nextId++);
                        map.put(userId, nextIdObj);
                        idFromMap = nextIdObj;
                    }
                    return idFromMap;
                }
            }
            return uid;
        }
        return position;
    }

    @Override
    public final void onBindViewHolder(CardViewHolder holder, int position) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        UsersClass user = (UsersClass) this.users.get(position);
        if (user != null) {
            String userId = user.getUser_uid();
            String userName = user.getUser_name();
            String userCity = user.getUser_city();
            String userBirthage = user.getUser_birthage();
            String userStatus = user.getUser_status();
            String userPremium = user.getUser_premium();
            String userVerified = user.getUser_verified();
            String userCover = user.getUser_cover();
            String shareLocation = user.getShare_location();
            String shareBirthage = user.getShare_birthage();
            ((ImageView) cardHolder.binding.coverImage).setTag(userId);
            TextView nameView = (TextView) cardHolder.binding.nameText;
            String displayName = "Unknown";
            // Shows only the first word: leading spaces are skipped and the name is cut at the
            // next space, so "  Anna Maria" becomes "Anna". A null or all-space name shows
            // "Unknown".
            if (userName != null) {
                int len = userName.length();
                int start = 0;
                while (start < len && userName.charAt(start) == ' ') {
                    start++;
                }
                if (start != len) {
                    int spaceIdx = userName.indexOf(' ', start);
                    int end = spaceIdx >= 0 ? spaceIdx : len;
                    displayName = userName.substring(start, end);
                }
            }
            nameView.setText(displayName);
            // Any value other than exactly "no", null included, shows the city.
            boolean showLocation = !"no".equals(shareLocation);
            setVisibleIf((TextView) cardHolder.binding.cityText, showLocation);
            if (showLocation) {
                ((TextView) cardHolder.binding.cityText).setText(userCity);
            }
            // Age follows the same rule, and its text is prefixed with ", " to sit after the name.
            boolean showBirthage = !"no".equals(shareBirthage);
            setVisibleIf((TextView) cardHolder.binding.ageText, showBirthage);
            if (showBirthage) {
                ((TextView) cardHolder.binding.ageText).setText(", " + userBirthage);
            }
            ((Circle) cardHolder.binding.statusIcon).setImageResource("online".equals(userStatus) ? cardHolder.adapter.onlineIconRes : cardHolder.adapter.offlineIconRes);
            // The verified badge shows only when the premium badge is hidden, so the two never
            // appear together.
            boolean isPremium = "yes".equals(userPremium);
            setVisibleIf((ImageView) cardHolder.binding.premiumIcon, isPremium);
            setVisibleIf((ImageView) cardHolder.binding.verifiedIcon, !isPremium && "yes".equals(userVerified));
            // A null, empty or literal "cover" value means no picture, and the placeholder
            // resource is set in the else branch.
            if (userCover != null && !userCover.isEmpty() && !"cover".equals(userCover)) {
                DataRepository repo = cardHolder.adapter.listener;
                ImageView target = (ImageView) cardHolder.binding.coverImage;
                // If the repository is not ready or has no RequestManager, the cover view is left
                // as it was.
                if (repo.isReady() && target != null) {
                    com.bumptech.glide.RequestManager glide = repo.imageLoader.glide;
                    if (glide != null && !userCover.isEmpty() && !"cover".equals(userCover)) {
                        // Uses the shared options and transition from TaskReporter, shows
                        // users_placeholder while loading and default_userimages on error, and
                        // times out after 2000 ms.
                        glide.load(userCover).apply(TaskReporter.imageOptions).placeholder(R.drawable.users_placeholder).error(R.drawable.default_userimages).transition(TaskReporter.imageTransition).timeout(2000).into(target);
                    }
                }
            }else{
                ((ImageView) cardHolder.binding.coverImage).setImageResource(cardHolder.adapter.placeholderRes);
            }
        }
    }

    @Override
    public final CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_item, parent, false);
        // missingViewId always names the view being looked up, so the first lookup that returns
        // null decides the message; a layout lacking card_cover fails naming card_cover.
        int missingViewId = R.id.card_status;
        Circle profileImage = (Circle) ViewBindings.findChildViewById(view, R.id.card_status);
        if (profileImage != null) {
            missingViewId = R.id.card_premium;
            ImageView premium = (ImageView) ViewBindings.findChildViewById(view, R.id.card_premium);
            if (premium != null) {
                missingViewId = R.id.card_cover;
                ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, R.id.card_cover);
                if (coverImage != null) {
                    missingViewId = R.id.card_verified;
                    ImageView verifiedImage = (ImageView) ViewBindings.findChildViewById(view, R.id.card_verified);
                    if (verifiedImage != null) {
                        missingViewId = R.id.card_name;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.card_name);
                        if (nameView != null) {
                            missingViewId = R.id.card_name_age;
                            TextView ageView = (TextView) ViewBindings.findChildViewById(view, R.id.card_name_age);
                            if (ageView != null) {
                                missingViewId = R.id.card_name_city;
                                TextView cityView = (TextView) ViewBindings.findChildViewById(view, R.id.card_name_city);
                                if (cityView != null) {
                                    missingViewId = R.id.card_content;
                                    // card_content must be present but is not kept in the binding.
                                    if (ViewBindings.findChildViewById(view, R.id.card_content) != null) {
                                        UserCardBinding binding = new UserCardBinding((CardView) view, profileImage, premium, coverImage, verifiedImage, nameView, ageView, cityView);
                                        return new CardViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void onViewDetachedFromWindow(CardViewHolder holder) {
        ((CardViewHolder) holder).itemView.setHasTransientState(false);
    }

    @Override
    public final void onViewRecycled(CardViewHolder holder) {
        CardViewHolder recycledHolder = (CardViewHolder) holder;
        // Resets transient state, which RecyclerView would otherwise treat as a reason not to
        // recycle the view.
        recycledHolder.itemView.setHasTransientState(false);
        DataRepository swipeTab = recycledHolder.adapter.listener;
        ImageView target = (ImageView) recycledHolder.binding.coverImage;
        TaskReporter imageLoader = swipeTab.imageLoader;
        // Clearing the Glide target cancels a pending cover load, so it cannot land on the reused
        // view.
        if (imageLoader != null && target != null) {
            com.bumptech.glide.RequestManager requestManager = imageLoader.glide;
            if (requestManager != null) {
                requestManager.clear(target);
            }
        }
    }
}
