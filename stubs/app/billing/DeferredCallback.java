// Stand-in for Play Billing's BillingResult inside the library
package app.billing;

public class DeferredCallback {
    public final int code;

    public DeferredCallback(int code) {
        this.code = code;
    }
}
