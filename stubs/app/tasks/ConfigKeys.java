// Stand-in for Google Analytics' flag list: the flags ValueFetchTask and ConfigSupplier read.
package app.tasks;

import java.util.ArrayList;
import java.util.List;

public final class ConfigKeys {
    public static final List ENTRIES = new ArrayList();
    public static final ConfigMeta LONG_SETTING = new ConfigMeta("test.long", 0L);
    public static final ConfigMeta STRING_SETTING = new ConfigMeta("test.string", "");
    public static final ConfigMeta BOOLEAN_SETTING = new ConfigMeta("test.boolean", Boolean.FALSE);
    public static final ConfigMeta INT_SETTING = new ConfigMeta("test.int", 0L);
    public static final ConfigMeta DOUBLE_SETTING = new ConfigMeta("test.double", 0.0d);
}
