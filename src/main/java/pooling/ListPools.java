package pooling;

import java.util.ArrayList;
import java.util.HashSet;

import listeners.ObjectPool;

/** Reusable lists and sets of the feed's page loads. */
public final class ListPools {

    public final ObjectPool listPool = new ObjectPool(4, ArrayList::new);
    public final ObjectPool setPool = new ObjectPool(4, HashSet::new);

    public void releaseList(ArrayList list) {
        list.clear();
        listPool.release(list);
    }

    public void releaseSet(HashSet set) {
        set.clear();
        setPool.release(set);
    }
}
