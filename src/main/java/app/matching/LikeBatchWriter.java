/*
 * Fills a Firestore WriteBatch with the three writes of one like. The first is a document in the
 * liker's COLLECTIONS[1] collection, keyed by the liked user. The second is a document in the
 * liked user's COLLECTIONS[3] collection, keyed by the liker and carrying name and image. The
 * third is a new auto-id record under a shared likes document, holding both uids. The maps come
 * from buildData and go back through releaseData even if a set call throws.
 */
package app.matching;

import com.google.firebase.firestore.WriteBatch;

import androidx.core.util.Consumer;

import java.util.HashMap;

public final class LikeBatchWriter implements Consumer {

    public final DataRepository owner;
    public final String name;
    public final String imageUrl;
    public final String fromUid;
    public final String toUid;

    public LikeBatchWriter(DataRepository owner, String name, String imageUrl, String fromUid, String toUid) {
        this.owner = owner;
        this.name = name;
        this.imageUrl = imageUrl;
        this.fromUid = fromUid;
        this.toUid = toUid;
    }

    @Override
    public final void accept(Object obj) {
        WriteBatch batch = (WriteBatch) obj;
        HashMap map = this.owner.buildData("likes_on", new String[0]);
        HashMap map2 = this.owner.buildData("likes_on", "likes_nm", this.name, "likes_im", this.imageUrl);
        HashMap map3 = this.owner.buildData("likes_on", "likes_by", this.fromUid, "likes_to", this.toUid);
        try {
            String[] collections = DataRepository.COLLECTIONS;
            batch.set(this.owner.userCollection(this.fromUid, collections[1]).document(this.toUid), map);
            batch.set(this.owner.userCollection(this.toUid, collections[3]).document(this.fromUid), map2);
            batch.set(this.owner.firestore.collection(collections[5]).document("likes").collection(collections[5]).document(), map3);
        } finally {
            this.owner.releaseData(map);
            this.owner.releaseData(map2);
            this.owner.releaseData(map3);
        }
    }
}
