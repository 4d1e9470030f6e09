package app.matching;

/** "Retry" of the match steps: 1 checks the match again, 2 creates the match again. */
public final class DeferredCallback implements Runnable {

    public final int kind;
    public final DataRepository owner;
    public final String myName;
    public final String myThumb;
    public final String otherUid;

    public DeferredCallback(DataRepository owner, String myName, String myThumb, String otherUid, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.myName = myName;
        this.myThumb = myThumb;
        this.otherUid = otherUid;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                owner.checkMatch(myName, myThumb, otherUid);
                break;
            default:
                owner.onMatchFound(myName, myThumb, otherUid);
                break;
        }
    }
}
