// Stand-in for the stream result sink of a library-internal pipeline (close, fail, notify)
package stream;

public interface ResultSink {
    void close(Resource resource);

    void fail(Throwable error);

    void notifyInt(int status);

    void setFlagAndNotify(boolean result);
}
