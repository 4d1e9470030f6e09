// Stand-in for androidx.core's FontRequestWorker (package-private): its lock and the replies pending per request
package app.request;

public class RequestWorker {
    public static final Object lock = new Object();
    public static final androidx.collection.SimpleArrayMap pendingReplies = new androidx.collection.SimpleArrayMap();
}
