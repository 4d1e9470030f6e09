// Stand-in for Glide ModelLoader.LoadData: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package fetch;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public final class LoadTarget {
    public Key sourceKey;
    public DataFetcher fetcher;
}
