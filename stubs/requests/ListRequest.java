// Stand-in for Firebase Storage's ListNetworkRequest.
package requests;

public class ListRequest extends StorageRequest {
    public final Object url;
    public final Object app;
    public final String pageToken;

    public ListRequest(Object url, Object app, String pageToken) {
        this.url = url;
        this.app = app;
        this.pageToken = pageToken;
    }
}
