// Stand-in for Play Billing subscription update settings: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package billing;

public final class UpdateSettings {
    public String oldPurchaseToken;
    public int mode;
    public String originalTransactionId;

    public UpdateSettings(int kind) {
    }
}
