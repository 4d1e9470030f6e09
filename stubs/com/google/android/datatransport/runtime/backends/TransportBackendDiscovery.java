// Stand-in for datatransport TransportBackendDiscovery service: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.datatransport.runtime.backends;

public class TransportBackendDiscovery {
}
