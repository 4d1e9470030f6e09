// Stand-in for androidx.core's FontRequestWorker (package-private): its lock and the replies pending per request
package app.request;


public class RequestWorker {
    public static final Object lock = new Object();
    public static final app.collection.CompactMap pendingReplies = new app.collection.CompactMap();
}
