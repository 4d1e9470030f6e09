package app.loves;

/** One row of the Loves list: the other user's uid and the stored document. */
public final class LoveEntry {
    public final String name;
    public final Object love;

    public LoveEntry(String name, Object love) {
        this.name = name;
        this.love = love;
    }
}
