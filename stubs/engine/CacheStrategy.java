// Stand-in for Glide DiskCacheStrategy: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package engine;

import com.bumptech.glide.load.DataSource;

public class CacheStrategy {
    public boolean canCache(DataSource source) {
        return false;
    }
}
