// Stand-in for Play Billing BillingFlowParams.ProductDetailsParams: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package billing;

public final class ProductDetailsParams {
    public Details details;

    public static final class Details {
        public String token = "";

        public String getToken() {
            return token;
        }
    }
}
