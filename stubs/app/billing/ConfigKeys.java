// Stand-in for Play Billing's internal BillingResult constants
package app.billing;

public class ConfigKeys {
    public static final DeferredCallback OK = new DeferredCallback(0);
    public static final DeferredCallback SERVICE_DISCONNECTED = new DeferredCallback(-1);
    public static final DeferredCallback BILLING_UNAVAILABLE = new DeferredCallback(3);
    public static final DeferredCallback SERVICE_ERROR = new DeferredCallback(6);
}
