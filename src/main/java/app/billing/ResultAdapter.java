package app.billing;

import com.google.android.gms.internal.play_billing.zzav;
import com.google.android.gms.internal.play_billing.zzp;

public final class ResultAdapter extends zzav {
    public final zzp delegate;

    public ResultAdapter(zzp delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(int i) {
        this.delegate.zzb(Integer.valueOf(i));
    }
}
