package app.nopes;

/** One row of the Nopes list: the other user's uid and the stored document. */
public final class NopeEntry {
    public final String name;
    public final Object nope;

    public NopeEntry(String name, Object nope) {
        this.name = name;
        this.nope = nope;
    }
}
