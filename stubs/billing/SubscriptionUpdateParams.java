// Stand-in for Play Billing BillingFlowParams.SubscriptionUpdateParams: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package billing;

public final class SubscriptionUpdateParams {
    public boolean purchaseInfoOptional;
}
