package com.chat.thaidating.java.cards;

/** Where the card deck stands: the adapter position of the top card, and whether a card is moving. */
public final class CardState {
    public int topPosition;
    /** 0 idle, 1 dragged by a finger, 2 animating (swipe away or rewind). */
    public int status;
}
