package app.listeners;

/** The blocked-users list as its rows see it: a row's user was unblocked. */
public interface ItemListener {
    void onItemRemoved(String uid);
}
