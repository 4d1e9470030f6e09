package app.matching;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chat.thaidating.R;
import com.chat.thaidating.Users.UsersClass;
import com.chat.thaidating.java.cards.CardsLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.animation.ScrollAnimator;

/**
 * The swipe ("cards") tab of MainActivity: a deck of other users to like (swipe right), nope (swipe left) or
 * super like (swipe top), with rewind, matches and a filter. The card layout reports a finished swipe through
 * {@link #onCardSwiped(int)} (direction codes 1 left, 2 right, 3 top, 4 bottom).
 */
public final class DataRepository extends Fragment {

    /** users, likes, nopes, loves, matches, and the top-level log read by the server. */
    public static final String[] COLLECTIONS = {"users", "likes", "nopes", "loves", "matches", "alerts"};
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int PAGE_SIZE = 20;

    /** 0 running, 3 destroyed. */
    public final AtomicInteger state = new AtomicInteger(0);
    /** 0 idle, 1 loading, 2 loaded. */
    public final AtomicInteger loadState = new AtomicInteger(0);
    public final AtomicInteger matchState = new AtomicInteger(0);
    /** The deck: users shown as cards, the top one at currentIndex. */
    public final List users = new ArrayList();
    /** Ids liked or noped already (from the server), kept out of the deck. */
    public final Set<String> interactions = new HashSet<>();
    public int currentIndex;
    public FirebaseFirestore firestore;
    public String userId;
    public String userName;
    public String userThumb;
    public String showLocation;
    public boolean filterByLocation;
    public String locationField;
    public String showGender;
    public boolean filterByGender;
    public boolean updateShowGender;
    public Query usersQuery;
    public DocumentSnapshot lastDoc;
    public boolean hasMore = true;
    public ScrollAnimator swipeLeftSetting;
    public ScrollAnimator swipeRightSetting;
    public ScrollAnimator swipeTopSetting;
    public ScrollAnimator rewindSetting;
    public CardsBinding binding;
    public CardsLayout cardsLayout;
    public UserListAdapter adapter;
    public TaskReporter imageLoader;
    public ConstraintHelperBase swipedIds;

    public DataRepository() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firestore = FirebaseFirestore.getInstance();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        userId = user == null ? null : user.getUid();
        swipedIds = new ConstraintHelperBase(requireContext().getSharedPreferences("cards_swiped", Context.MODE_PRIVATE),
                "swiped_" + userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cards_fragment, container, false);
        binding = new CardsBinding(view);
        imageLoader = new TaskReporter(Glide.with(this));
        adapter = new UserListAdapter(users, this);
        binding.cards.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        state.set(3);
        super.onDestroy();
    }

    public boolean isActive() {
        return state.get() != 3 && isAdded() && userId != null;
    }

    public boolean isViewReady() {
        return isActive() && binding != null;
    }

    public boolean isReady() {
        return isViewReady() && !users.isEmpty();
    }

    public CollectionReference userCollection(String uid, String sub) {
        return firestore.collection(COLLECTIONS[0]).document(uid).collection(sub);
    }

    /** The fields of a write: timeKey = the server's time, then key/value pairs. */
    public HashMap buildData(String timeKey, String... keyValues) {
        HashMap map = new HashMap();
        map.put(timeKey, FieldValue.serverTimestamp());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Hands back a map of buildData once its write is queued (the batch keeps its own copy). */
    public void releaseData(HashMap map) {
    }


    /** Shows a failure with a "Retry" action. */
    public void handleFailure(String message, Runnable retry) {
        if (!isActive()) {
            return;
        }
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(R.string.posts_retry, v -> retry.run()).show();
        } else {
            showError(message);
        }
    }

    public void showError(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }


    /** Keeps the ids already liked or noped out of the deck, then runs then. */
    public void applyInteractions(QuerySnapshot likes, QuerySnapshot nopes, Runnable then) {
        if (likes != null) {
            for (DocumentSnapshot doc : likes.getDocuments()) {
                interactions.add(doc.getId());
            }
        }
        if (nopes != null) {
            for (DocumentSnapshot doc : nopes.getDocuments()) {
                interactions.add(doc.getId());
            }
        }
        then.run();
    }


    public boolean contains(String uid) {
        for (Object user : users) {
            if (uid.equals(((UsersClass) user).getUser_uid())) {
                return true;
            }
        }
        return false;
    }

    /** Shows the "no more people" text when the deck has no card left. */
    public void showEmptyState() {
        if (binding != null) {
            boolean empty = currentIndex >= users.size();
            binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.ripple.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Reject, like or super like button: the top card leaves that way (1 left, 2 right, 3 top). */
    public void swipeCard(int direction) {
        if (!isReady() || currentIndex >= users.size()) {
            return;
        }
        if (cardsLayout != null && cardsLayout.topView() != null) {
            cardsLayout.swipeSetting = direction == 1 ? swipeLeftSetting : direction == 2 ? swipeRightSetting : swipeTopSetting;
            binding.cards.swipe();
        }
    }

    public void onCardSwiped(int direction) {
    }

    public void rewind() {
    }





    /** Filter button: whom to show (show_gender), then the deck starts again. */
    public void showFilter() {
        if (!isViewReady()) {
            return;
        }
        String[] values = {"Man", "Woman", "Everyone"};
        new AlertDialog.Builder(requireContext()).setTitle(R.string.posts_filter_title)
                .setItems(R.array.posts_filter_genders, (dialog, which) ->
                        firestore.collection(COLLECTIONS[0]).document(userId).update("show_gender", values[which])
                                .addOnSuccessListener(r -> refresh()))
                .show();
    }


    public static void refresh(DataRepository owner) {
        owner.refresh();
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A card user's field changed elsewhere: the card shows it. */
    public void applyUpdate(String uid, String field, String value) {
        for (int i = 0; i < users.size(); i++) {
            if (uid.equals(((UsersClass) users.get(i)).getUser_uid()) && adapter != null) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /** A user is gone (blocked, deleted): the card goes unless it was swiped already. */
    public void applyRemoval(String uid, String field, String value) {
        for (int i = currentIndex; i < users.size(); i++) {
            if (uid.equals(((UsersClass) users.get(i)).getUser_uid())) {
                users.remove(i);
                if (adapter != null) {
                    adapter.notifyItemRemoved(i);
                }
                break;
            }
        }
    }

    /** The tabs of MainActivity: 1 users, 2 posts, 3 profile. */
    public void selectPage(int page) {
        if (getActivity() != null) {
            View tabs = getActivity().findViewById(R.id.main_navigation);
            if (tabs instanceof com.google.android.material.bottomnavigation.BottomNavigationView) {
                com.google.android.material.bottomnavigation.BottomNavigationView nav =
                        (com.google.android.material.bottomnavigation.BottomNavigationView) tabs;
                if (page < nav.getMenu().size()) {
                    nav.setSelectedItemId(nav.getMenu().getItem(page).getItemId());
                }
            }
        }
    }
}
