/*
 * Forwards each int response code it receives to the wrapped sink, boxed as an Integer.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.ResponseCodeReceiver;
import com.google.android.gms.internal.play_billing.ResponseCodeSink;

public final class ResultAdapter extends ResponseCodeReceiver {
    public final ResponseCodeSink delegate;

    public ResultAdapter(ResponseCodeSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResponseCode(int i) {
        this.delegate.acceptResult(Integer.valueOf(i));
    }
}
