// Stand-in for Play Billing's internal purchases result (code and purchase lists)
package app.common;

import java.util.List;

public class WakeLockHolder {
    public final int code;
    public final List purchases;
    public final List extra;

    public WakeLockHolder(int code, List purchases, List extra) {
        this.code = code;
        this.purchases = purchases;
        this.extra = extra;
    }
}
