// Stand-in for Play Billing's internal listener that delivers a result with purchases
package app.billing;

public class MessageMapper {
    public DeferredCallback result;

    public void deliverResult(DeferredCallback result, app.common.WakeLockHolder holder) {
        this.result = result;
    }
}
