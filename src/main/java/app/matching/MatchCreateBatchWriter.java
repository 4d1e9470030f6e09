package app.matching;

import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;

public final class MatchCreateBatchWriter implements androidx.core.util.Consumer {

    public final DataRepository owner;
    public final String uid;
    public final String otherName;
    public final String otherUid;
    public final String otherImage;
    public final String matchUid;

    public MatchCreateBatchWriter(DataRepository dataRepository, String str,
            String str2, String str3, String str4, String str5) {
        this.owner = dataRepository;
        this.uid = str;
        this.otherName = str2;
        this.otherUid = str3;
        this.otherImage = str4;
        this.matchUid = str5;
    }

    @Override
    public final void accept(Object obj) {
        WriteBatch writeBatch = (WriteBatch) obj;
        String[] strArr = DataRepository.COLLECTIONS;
        HashMap r = owner.buildData("match_on", "match_nm", this.uid, "match_im",
                this.otherName);
        HashMap r2 = owner.buildData("match_on", "match_nm", this.otherUid, "match_im",
                this.otherImage);
        HashMap r3 = owner.buildData("match_on", "match_by", owner.userId, "match_to",
                this.matchUid);
        try {
            writeBatch
                    .set(owner.userCollection(owner.userId, strArr[4]).document(this.matchUid), r);
            writeBatch.set(owner.userCollection(this.matchUid, strArr[4]).document(owner.userId), r2);
            writeBatch.set(owner.firestore.collection(strArr[5]).document("match").collection(strArr[5]).document(), r3);
        } finally {
            owner.releaseData(r);
            owner.releaseData(r2);
            owner.releaseData(r3);
        }
    }
}
