// Stand-in for androidx.datastore's DataMigrationInitializer lambda.
package datastore;

import java.util.List;

public final class MigrationTask {
    public final List migrations;
    public final Object continuation;

    public MigrationTask(List migrations, Object continuation) {
        this.migrations = migrations;
        this.continuation = continuation;
    }
}
