// Stand-in for Glide SourceGenerator: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

import fetch.LoadTarget;

public final class LoadRequest {
    public LoadTarget activeLoad;
    public Callback callback;
    public Key originalKey;
    public Helper helper;
    public Object dataToCache;

    public interface Callback {
        void onFetchFailed(Key key, Exception e, DataFetcher fetcher, DataSource source);

        void reschedule();

        void onFetchReady(Key key, Object data, DataFetcher fetcher, DataSource source, Key attemptedKey);
    }

    public static final class Helper {
        public CacheStrategy cacheStrategy;
    }
}
