package M;

import android.os.LocaleList;

/** Stand-in for androidx.core.os.LocaleListPlatformWrapper (R8 name M.k_2). */
public final class k_2 {
    public final LocaleList list;

    public k_2(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
