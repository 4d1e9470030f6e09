// Stand-in for Crashlytics Settings: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package config;

public final class SettingsSnapshot {
}
