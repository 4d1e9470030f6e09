package holders;

/** Stand-in for androidx.datastore.preferences.core.PreferenceDataStore (R8 merged name holders.ChatHolder). */
public final class ChatHolder {
    public final Object delegate;
    public final int kind;

    public ChatHolder(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
