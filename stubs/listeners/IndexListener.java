// Stand-in for the library-internal indexer whose indices are joined into a string
package listeners;

public interface IndexListener {
}
