package app.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import app.ui.misc.Helpers;

public final class LikesDeleteSuccessListener implements OnSuccessListener {
    public final int kind;
    public final PostViewHolder owner;
    public final int count;

    public LikesDeleteSuccessListener(PostViewHolder owner, int count, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (kind) {
            case 0:
                QuerySnapshot snapshot = (QuerySnapshot) object;
                PostViewHolder postViewHolder = owner;
                if (!postViewHolder.locked) {
                    WriteBatch batch = postViewHolder.db.batch();
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        DocumentReference likeRef = document.getReference();
                        batch.delete(likeRef);
                    }
                    batch.commit().addOnSuccessListener(new LikesDeleteSuccessListener(postViewHolder, count, 1));
                }
                break;
            default:
                if (!owner.locked) {
                    StringBuilder sb = new StringBuilder("Removed ");
                    String message = Helpers.appendIntAndString(sb, count, " likes");
                    Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
