// Stand-in for Glide's DiskLruCache internals (journal writer, trim, journal rebuild)
package app.cache;

public class DiskCache {
    public java.io.Writer journalWriter;
    public int redundantOpCount;

    public void trimToSize() {
    }

    public boolean journalRebuildRequired() {
        return redundantOpCount >= 2000;
    }

    public void rebuildJournal() {
    }
}
