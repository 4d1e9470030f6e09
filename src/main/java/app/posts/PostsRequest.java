package app.posts;

import com.chat.thaidating.Posts.PostsClass;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/** Makes the page requests of a posts list: "all" (the feed) or one user's id; newest first, 10 a page. */
public final class PostsRequest {

    public static final int PAGE_SIZE = 10;

    public final FirebaseFirestore firestore;
    /** The last post of the loaded pages: the next page starts after it. */
    public DocumentSnapshot cursor;
    /** How many posts the last page held (fewer than PAGE_SIZE: the end). */
    public int lastPageSize;

    public PostsRequest(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** The next page for key; reload (cursor given as the key's first page) restarts from the newest post. */
    public Single<List<PostsClass>> create(String key, DocumentSnapshot start) {
        Query query = firestore.collection("posts");
        if (key != null && !"all".equals(key)) {
            query = query.whereEqualTo("post_user", key);
        }
        query = query.orderBy("post_date", Query.Direction.DESCENDING).limit(PAGE_SIZE);
        DocumentSnapshot after = start != null ? start : cursor;
        if (after != null) {
            query = query.startAfter(after);
        }
        Query q = query;
        return Single.create(emitter -> q.get().addOnSuccessListener(snapshot -> {
            List<PostsClass> page = new ArrayList<>();
            for (DocumentSnapshot doc : snapshot.getDocuments()) {
                page.add(PostsClass.from(doc));
            }
            lastPageSize = page.size();
            if (!page.isEmpty()) {
                cursor = page.get(page.size() - 1).snapshot;
            }
            emitter.onSuccess(page);
        }).addOnFailureListener(emitter::onError));
    }
}
