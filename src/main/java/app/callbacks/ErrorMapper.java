package app.callbacks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/** Error end of a live listener: the error is logged; the list keeps what it shows. */
public final class ErrorMapper implements Consumer<Throwable> {

    public final int kind;

    public ErrorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.w("ReportedPosts", "live updates stopped", error);
    }
}
