/*
 * Collects the swipe screen's steps as Runnables chosen by kind. The steps are: a guarded user
 * load, a profile fetch (cache first, with a server read alongside), building the cards layout and
 * swipe settings and wiring the buttons, a loadState reset, a refresh, posting the match
 * celebration, loading users, and resetting cards. loadState is shared with the listeners in this
 * package: 0 or 2 let a load start, 1 is set while loading, and kind 3 returns 2 to 0.
 */
package app.matching;

import app.animation.ScrollAnimator;
import app.callbacks.ActivityCallback;
import app.callbacks.AdminCheckCallback;
import app.listeners.ProfileLoadFailureListener;
import app.swipe.Interpolators;
import app.swipe.SwipeSettingBuilder;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import com.chat.thaidating.java.Ripple;
import com.chat.thaidating.java.cards.CardsLayout;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProfileTask implements Runnable {

    public final int kind;
    public final DataRepository owner;

    public ProfileTask(DataRepository owner, int i) {
        kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                AtomicInteger loadStage = owner.loadState;
                int old = loadStage.get();
                // compareAndSet ensures that only one caller moves loadState from 0 or 2 to 1 and
                // starts loading. A caller that loses the race, or finds loadState already at 1,
                // falls through to the empty check.
                if (owner.isViewReady() && (old == 0 || old == 2) && loadStage.compareAndSet(old, 1)) {
                    owner.loadUsers();
                } else {
                    // When no load starts and no users are held, the empty state is shown. For
                    // example, loadState 1 with an empty users list shows it.
                    if (owner.users.isEmpty()) {
                        owner.showEmptyState();
                    }
                }
            }
            case 1 -> {
                String[] strArr = DataRepository.COLLECTIONS;
                final DataRepository dataRepository = owner;
                if (dataRepository.isActive()) {
                    String str = dataRepository.userId;
                    // Both reads start at once, because Firestore's get() begins its request when
                    // called. The server task2 is passed to both callbacks, together with the
                    // ProfileConsumer and the error text.
                    Task<DocumentSnapshot> task = dataRepository.firestore.collection(strArr[0]).document(str)
                            .get(Source.CACHE);
                    Task<DocumentSnapshot> task2 = dataRepository.firestore.collection(strArr[0]).document(str)
                            .get();
                    final ProfileConsumer profileConsumer = new ProfileConsumer(dataRepository, 0);
                    task.addOnSuccessListener(new AdminCheckCallback(dataRepository, profileConsumer, task2, "Failed to load profile"))
                    .addOnFailureListener(new ProfileLoadFailureListener(1, "Failed to load profile", dataRepository, task2, profileConsumer));
                }
            }
            case 2 -> {
                final DataRepository dataRepository = owner;
                if (dataRepository.isViewReady()) {
                    CardsLayout layout = new CardsLayout(dataRepository);
                    dataRepository.cardsLayout = layout;
                    // The visible cards fan out over maxDegree 30, split evenly. For example, 3
                    // visible cards give 10 degrees per step. The i > 0 check avoids dividing by
                    // zero.
                    layout.maxDegree = 30.0F;
                    int i = layout.visibleCount;
                    if (i > 0) {
                        layout.degreeStep = 30.0F / i;
                    }
                    // Swipe settings use direction codes 1, 2 and 3
                    SwipeSettingBuilder leftBuilder = new SwipeSettingBuilder();
                    leftBuilder.direction = 1;
                    leftBuilder.duration = 500;
                    dataRepository.swipeLeftSetting = leftBuilder.build();
                    SwipeSettingBuilder rightBuilder = new SwipeSettingBuilder();
                    rightBuilder.direction = 2;
                    rightBuilder.duration = 500;
                    dataRepository.swipeRightSetting = rightBuilder.build();
                    SwipeSettingBuilder topBuilder = new SwipeSettingBuilder();
                    topBuilder.direction = 3;
                    topBuilder.duration = 500;
                    dataRepository.swipeTopSetting = topBuilder.build();
                    DecelerateInterpolator interpolator = Interpolators.decelerate;
                    // The rewind animator takes 4, 200 and the shared decelerate interpolator.
                    // DispatchRunnable gives this rewindSetting to the layout before scrolling
                    // back.
                    dataRepository.rewindSetting = new ScrollAnimator(4, 200, interpolator);
                    // Button wiring and the ripple start need the view binding. ActivityCallback
                    // kinds 0 to 4 go to reject, like, super like, rewind and filter, in that
                    // order.
                    if (dataRepository.binding != null) {
                        dataRepository.binding.cards.setLayoutManager(dataRepository.cardsLayout);
                        dataRepository.binding.rejectButton
                                .setOnClickListener(new ActivityCallback(dataRepository, 0));
                        dataRepository.binding.likeButton
                                .setOnClickListener(new ActivityCallback(dataRepository, 1));
                        dataRepository.binding.superLikeButton
                                .setOnClickListener(new ActivityCallback(dataRepository, 2));
                        dataRepository.binding.rewindButton
                                .setOnClickListener(new ActivityCallback(dataRepository, 3));
                        dataRepository.binding.filterButton
                                .setOnClickListener(new ActivityCallback(dataRepository, 4));
                        Ripple ripple = dataRepository.binding.ripple;
                        // The ripple starts only if it is not already animating, so repeated runs
                        // do not reset its startTime.
                        if (!ripple.animating) {
                            ripple.startTime = SystemClock.uptimeMillis();
                            ripple.animating = true;
                            ripple.postInvalidateOnAnimation();
                        }
                    }
                }
            }
            // Only a loadState of 2 returns to 0. A value of 1, meaning a load is running, is left
            // unchanged.
            case 3 -> owner.loadState.compareAndSet(2, 0);
            case 4 -> DataRepository.refresh(owner);
            case 5 -> {
                // getContext can return null, and then no celebration is shown. Otherwise
                // ContextTask kind 0 is posted to the main thread.
                final Context context = owner.getContext();
                if (context != null) {
                    DataRepository.mainHandler
                            .post(new ContextTask(context, 0));
                }
            }
            case 6 -> {
                owner.loadUsers();
            }
            // Kind 7 and any higher value reset the cards.
            default -> {
                owner.resetCards();
            }
        }
    }
}
