// Stand-in for datatransport CCTDestination: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package destinations;

public final class UploadDestination {
    public static final UploadDestination DEFAULT = new UploadDestination();
}
