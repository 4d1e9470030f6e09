package app.matching;

import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;

public final class MatchCreateBatchWriter implements androidx.core.util.Consumer {

    public final DataRepository owner;
    public final String otherName;
    public final String otherThumb;
    public final String myName;
    public final String myThumb;
    public final String otherUid;

    public MatchCreateBatchWriter(DataRepository dataRepository, String otherName,
            String otherThumb, String myName, String myThumb, String otherUid) {
        this.owner = dataRepository;
        this.otherName = otherName;
        this.otherThumb = otherThumb;
        this.myName = myName;
        this.myThumb = myThumb;
        this.otherUid = otherUid;
    }

    @Override
    public final void accept(Object obj) {
        WriteBatch writeBatch = (WriteBatch) obj;
        String[] strArr = DataRepository.COLLECTIONS;
        // Each user's entry describes the other person: the current user's entry stores otherName
        // and otherThumb, and the other user's entry stores myName and myThumb.
        HashMap r = owner.buildData("match_on", "match_nm", this.otherName, "match_im",
                this.otherThumb);
        HashMap r2 = owner.buildData("match_on", "match_nm", this.myName, "match_im",
                this.myThumb);
        HashMap r3 = owner.buildData("match_on", "match_by", owner.userId, "match_to",
                this.otherUid);
        // The finally block calls releaseData on all three maps whether or not every set call
        // succeeds.
        try {
            writeBatch
                    .set(owner.userCollection(owner.userId, strArr[4]).document(this.otherUid), r);
            writeBatch.set(owner.userCollection(this.otherUid, strArr[4]).document(owner.userId), r2);
            // document() with no id makes Firestore generate a new id, so each match adds a
            // separate log entry.
            writeBatch.set(owner.firestore.collection(strArr[5]).document("match").collection(strArr[5]).document(), r3);
        } finally {
            owner.releaseData(r);
            owner.releaseData(r2);
            owner.releaseData(r3);
        }
    }
}
