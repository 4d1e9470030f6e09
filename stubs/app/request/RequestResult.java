// Stand-in for androidx.core's FontRequestWorker.TypefaceResult (package-private): a typeface or a status
package app.request;

public class RequestResult {
    public final int status;
    public final Object value;

    public RequestResult(int status) {
        this.status = status;
        this.value = null;
    }
}
