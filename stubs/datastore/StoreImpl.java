// Stand-in for androidx.datastore.core.SingleProcessDataStore.
package datastore;

import java.util.List;

import coroutines.Scope;
import wrappers.ProducerWrapper;

public final class StoreImpl {
    public final ProducerWrapper produceFile;
    public final List initTasks;
    public final CorruptionHandler corruptionHandler;
    public final Scope scope;

    public StoreImpl(ProducerWrapper produceFile, List initTasks, CorruptionHandler corruptionHandler, Scope scope) {
        this.produceFile = produceFile;
        this.initTasks = initTasks;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
    }
}
