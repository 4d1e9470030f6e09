package app.callbacks;

import com.chat.thaidating.Reports.SupportActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Resolving a support ticket failed. */
public final class SupportErrorHandler implements Consumer<Throwable> {

    public final int kind;
    public final SupportActivity activity;

    public SupportErrorHandler(SupportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        activity.showMessage("Failed to resolve ticket");
        activity.loadPage(true);
    }
}
