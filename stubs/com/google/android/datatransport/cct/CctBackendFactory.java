// Stand-in for datatransport BackendFactory: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
