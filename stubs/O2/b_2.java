package O2;

import android.content.Context;

/** Stand-in for ProviderInstaller's install task (R8 name O2.b_2): no Google Play services here, so no install. */
public final class b_2 {
    public final Context context;
    public final Y3.c_2 listener;

    public b_2(Context context, Y3.c_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute(Void... params) {
    }
}
