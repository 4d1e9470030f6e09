// Stand-in for the produceFile lambda of androidx.datastore's preferencesDataStore delegate.
package files;

import android.content.Context;

public final class FileProducer {
    public final Context context;
    public final Object delegate;

    public FileProducer(Context context, Object delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
