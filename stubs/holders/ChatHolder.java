// Stand-in for androidx.datastore.preferences.core.PreferenceDataStore.
package holders;

public final class ChatHolder {
    public final Object delegate;
    public final int kind;

    public ChatHolder(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
