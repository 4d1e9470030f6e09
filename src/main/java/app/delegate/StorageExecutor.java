package app.delegate;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StorageExecutor implements Executor {
    public final Executor serial = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        serial.execute(command);
    }
}
