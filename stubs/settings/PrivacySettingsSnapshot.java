// Stand-in for androidx.core FontsContractCompat.FontRequestCallback: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package settings;

public class PrivacySettingsSnapshot {
}
