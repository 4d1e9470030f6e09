// Stand-in for androidx.collection.SimpleArrayMap under the name the first commit uses
package app.collection;

public class CompactMap extends androidx.collection.SimpleArrayMap {
}
