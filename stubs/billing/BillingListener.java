// Stand-in for Play Billing internal logger interface: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package billing;

public interface BillingListener {
}
