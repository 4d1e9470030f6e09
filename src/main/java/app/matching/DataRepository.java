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
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Users.UsersClass;
import com.chat.thaidating.java.cards.CardsLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.animation.ScrollAnimator;
import app.callbacks.AdminCheckCallback;
import app.listeners.ProfileLoadFailureListener;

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
        app.prefs.PrefsHelper.getPrefs(requireContext()).edit().remove("RefreshSwipe").apply(); // this deck is new
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cards_fragment, container, false);
        binding = new CardsBinding(view);
        imageLoader = new TaskReporter(Glide.with(this));
        adapter = new UserListAdapter(users, this);
        binding.cards.setAdapter(adapter);
        binding.usersButton.setOnClickListener(new ChatClickListener(this, 0));
        binding.postsButton.setOnClickListener(new ChatClickListener(this, 1));
        binding.userImage.setOnClickListener(new ChatClickListener(this, 2));
        binding.matchesButton.setOnClickListener(new ChatClickListener(this, 4));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ProfileTask(this, 2).run();
        if (userId != null) {
            new ProfileTask(this, 1).run();
        }
    }

    /** Ids that left the stored swiped set meanwhile (un-noped in the Nopes list) come back, and a "RefreshSwipe" in the
     * settings cache asks for the deck anew: the deck starts again. */
    @Override
    public void onResume() {
        super.onResume();
        ConstraintHelperBase stored = new ConstraintHelperBase(swipedIds.prefs, swipedIds.key);
        android.content.SharedPreferences settings = app.prefs.PrefsHelper.getPrefs(requireContext());
        boolean refresh = settings.contains("RefreshSwipe"); // a hide, unhide or setting changed the deck's people
        if (refresh) settings.edit().remove("RefreshSwipe").apply();
        if (refresh || !stored.ids.containsAll(swipedIds.ids)) {
            swipedIds.ids.retainAll(stored.ids);
            interactions.clear();
            resetCards();
        }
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

    /** Writes a batch (the writer fills it), then runs onSuccess; failures offer a retry. */
    public void runBatch(Consumer writer, Runnable onSuccess) {
        new BatchRunnable(this, writer, onSuccess, 0).run();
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

    /** Loads the next page of candidates, from the local cache first, else from the server. */
    public void loadUsers() {
        if (!isActive() || usersQuery == null) {
            loadState.set(0);
            return;
        }
        Query query = usersQuery.limit(PAGE_SIZE);
        if (lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        Task<QuerySnapshot> cache = query.get(Source.CACHE);
        Task<QuerySnapshot> server = query.get();
        ProfileConsumer consumer = new ProfileConsumer(this, 1);
        cache.addOnSuccessListener(new AdminCheckCallback(this, consumer, server, "Failed to load users"))
                .addOnFailureListener(new ProfileLoadFailureListener(1, "Failed to load users", this, server, consumer));
    }

    /** Keeps the ids already liked or noped, and the users I hid, out of the deck, then runs then. */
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
        userCollection(userId, "hidden").get().addOnCompleteListener(hidden -> {
            if (hidden.isSuccessful()) {
                for (DocumentSnapshot doc : hidden.getResult().getDocuments()) {
                    interactions.add(doc.getId());
                }
            }
            then.run();
        });
    }

    /** A page of candidates arrived: the new ones go at the end of the deck. */
    public void onUsersLoaded(QuerySnapshot snapshot) {
        if (!isActive()) {
            loadState.set(0);
            return;
        }
        List<DocumentSnapshot> docs = snapshot.getDocuments();
        int added = 0;
        int start = users.size();
        for (DocumentSnapshot doc : docs) {
            String uid = doc.getId();
            if (uid.equals(userId) || interactions.contains(uid) || swipedIds.ids.contains(uid) || contains(uid)) {
                continue;
            }
            UsersClass user = doc.toObject(UsersClass.class);
            if (user != null) {
                if (user.getUser_uid() == null) {
                    user.user_uid = uid;
                }
                users.add(user);
                added++;
            }
        }
        if (!docs.isEmpty()) {
            lastDoc = docs.get(docs.size() - 1);
        }
        hasMore = docs.size() >= PAGE_SIZE;
        loadState.set(2);
        if (added > 0 && adapter != null) {
            adapter.notifyItemRangeInserted(start, added);
        }
        if (added == 0 && hasMore) {
            loadState.set(1);
            loadUsers();
            return;
        }
        showEmptyState();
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
        } else {
            onCardSwiped(direction);
        }
    }

    /** The top card left the deck: left is a nope, right a like, top a super like; a like may make a match. */
    public void onCardSwiped(int direction) {
        if (!isActive() || currentIndex >= users.size()) {
            return;
        }
        UsersClass user = (UsersClass) users.get(currentIndex);
        currentIndex++;
        String uid = user.getUser_uid();
        swipedIds.ids.add(uid);
        swipedIds.persist();
        if (direction == 1) {
            runBatch(new MatchDeleteBatchWriter(this, uid, 1), null);
        } else {
            runBatch(new LikeBatchWriter(this, userName, userThumb, userId, uid),
                    new DeferredCallback(this, userName, userThumb, uid, 1));
        }
        if (users.size() - currentIndex < 5 && hasMore && loadState.compareAndSet(2, 1)) {
            loadUsers();
        }
        showEmptyState();
    }

    /** After a like: the other user liked me before (users/{me}/loves/{other} exists) makes a match. */
    public void checkMatch(String myName, String myThumb, String otherUid) {
        if (!isActive()) {
            return;
        }
        matchState.set(1);
        userCollection(userId, COLLECTIONS[3]).document(otherUid).get()
                .addOnSuccessListener(new MatchCheckSuccessListener(this, myName, myThumb, otherUid, 0))
                .addOnFailureListener(new MatchCheckFailureListener(this, myName, myThumb, otherUid, 0));
    }

    /** A match: the other user's name and photo are read, then both match documents are written. */
    public void onMatchFound(String myName, String myThumb, String otherUid) {
        if (!isActive()) {
            return;
        }
        matchState.set(1);
        firestore.collection(COLLECTIONS[0]).document(otherUid).get()
                .addOnSuccessListener(new MatchCheckSuccessListener(this, myName, myThumb, otherUid, 1))
                .addOnFailureListener(new MatchCheckFailureListener(this, myName, myThumb, otherUid, 1));
    }

    /** Rewind button: the last swiped card comes back and its like, nope and match are undone. */
    public void rewind() {
        if (currentIndex > 0 && isReady() && users.size() > currentIndex - 1) {
            String uid = ((UsersClass) users.get(currentIndex - 1)).getUser_uid();
            if (uid != null) {
                currentIndex--;
                runBatch(new MatchDeleteBatchWriter(this, uid, 0), new DispatchRunnable(this, uid, 0));
                showEmptyState();
            }
        }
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
                                .addOnSuccessListener(r -> resetCards()))
                .show();
    }

    /** Empties the deck and builds it again from the profile's filters. */
    public void resetCards() {
        users.clear();
        currentIndex = 0;
        lastDoc = null;
        hasMore = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (binding != null) {
            binding.cards.cardState.topPosition = 0;
        }
        loadState.set(0);
        new ProfileTask(this, 1).run();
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
            if (uid.equals(((UsersClass) users.get(i)).getUser_uid())) {
                try {
                    UsersClass.class.getField(field).set(users.get(i), value); // the fields are named as in the document
                } catch (ReflectiveOperationException ignored) { // a field the card does not show
                }
                if (adapter != null) adapter.notifyItemChanged(i);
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
                nav.setSelectedItemId(MainActivity.TAB_IDS[page == 1 ? 1 : page == 2 ? 3 : 0]);
            }
        }
    }
}
