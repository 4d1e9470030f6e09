// Stand-in for Play Billing BillingFlowParams (internal fields): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package billing;

import com.google.android.gms.internal.play_billing.ImmutableList;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean hasToken;
    public String accountTag;
    public String profileTag;
    public UpdateSettings updateSettings;
    public ArrayList extraParams;
    public boolean personalized;
    public ImmutableList productDetailsList;
}
