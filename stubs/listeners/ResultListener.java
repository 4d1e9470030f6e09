// Stand-in for the library-internal consumer of int indices (IntConsumer-like)
package listeners;

public interface ResultListener {
    void appendIndex(IndexListener indexer, int index);
}
