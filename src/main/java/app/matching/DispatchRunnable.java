/*
 * Undoes the last swipe. Kind 0 re-posts this work as kind 1 on the main handler. Kind 1 removes
 * the card's user id from the swiped set, saves the set, and scrolls the card stack back one
 * position using the rewind animation.
 */
package app.matching;

import com.chat.thaidating.java.cards.Cards;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final DataRepository owner;
    public final String uid;

    public DispatchRunnable(DataRepository dataRepository, String str, int i) {
        kind = i;
        owner = dataRepository;
        uid = str;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                // Kind 0 may run on any thread. getClass throws a NullPointerException here if
                // owner is null, before anything is posted.
                DataRepository dataRepository = owner;
                dataRepository.getClass();
                DataRepository.mainHandler
                        .post(new DispatchRunnable(dataRepository, uid, 1));
            }
            default -> {
                DataRepository dataRepository = owner;
                ConstraintHelperBase swiped = dataRepository.swipedIds;
                // A null uid skips the removal and the persist, but the card stack is still
                // rewound.
                if (uid != null) {
                    swiped.ids.remove(uid);
                    swiped.persist();
                } else {
                    swiped.getClass();
                }
                if (dataRepository.binding != null) {
                    // Gives the layout the rewind animator built by ProfileTask kind 2 right
                    // before the scroll. For example, with topPosition 5 the stack scrolls to
                    // position 4.
                    dataRepository.cardsLayout.rewindSetting = dataRepository.rewindSetting;
                    // Scroll back to the card before the top one
                    Cards cards = dataRepository.binding.cards;
                    cards.scrollToCard(cards.cardState.topPosition - 1);
                }
            }
        }
    }
}
