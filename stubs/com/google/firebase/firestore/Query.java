// Stand-in for Firestore's Query: filters, orderBy, limit and startAfter run on one collection of the in-memory
// stand-in, by get() or a snapshot listener. As in Firestore, a filter or orderBy on a field leaves out documents
// without it, and ties are ordered by document id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    /** Each filter: {field, op, value}; each order: {field, descending}. */
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();
    private long limit = -1;
    private boolean limitToLast;
    private DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
    }

    private Query copy() {
        Query q = new Query(firestore, collectionPath);
        q.filters.addAll(filters);
        q.orders.addAll(orders);
        q.limit = limit;
        q.limitToLast = limitToLast;
        q.startAfter = startAfter;
        return q;
    }

    private Query where(String field, String op, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, op, CustomClassMapper.encode(value)});
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, "<", value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, "<=", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, ">", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, ">=", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, "array-contains", value);
    }

    public Query whereIn(String field, List<?> values) {
        return where(field, "in", values);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orders.add(new Object[]{field, direction == Direction.DESCENDING});
        return q;
    }

    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        q.limitToLast = false;
        return q;
    }

    public Query limitToLast(long limit) {
        Query q = copy();
        q.limit = limit;
        q.limitToLast = true;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query q = copy();
        q.startAfter = snapshot;
        return q;
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<QuerySnapshot> get(Source source) {
        return FirebaseFirestore.task(new QuerySnapshot(run(), Collections.<QueryDocumentSnapshot>emptyList()), null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch() {
            List<QueryDocumentSnapshot> last;

            @Override
            void check() {
                List<QueryDocumentSnapshot> now = run();
                if (now.equals(last)) return;
                QuerySnapshot snapshot = new QuerySnapshot(now,
                        last == null ? Collections.<QueryDocumentSnapshot>emptyList() : last);
                last = now;
                FirebaseFirestore.post(() -> {
                    if (active) listener.onEvent(snapshot, null);
                });
            }
        };
        watch.start();
        return watch;
    }

    /** Runs the query on the stored documents. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> rows = new ArrayList<>();
        String prefix = collectionPath + "/";
        synchronized (FirebaseFirestore.DOCS) {
            for (Map.Entry<String, Map<String, Object>> e
                    : FirebaseFirestore.DOCS.subMap(prefix, prefix + '\uffff').entrySet()) {
                if (e.getKey().indexOf('/', prefix.length()) < 0 && matches(e.getValue())) {
                    rows.add(new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()),
                            CustomClassMapper.copyMap(e.getValue())));
                }
            }
        }
        Collections.sort(rows, this::compare);
        if (startAfter != null) {
            List<QueryDocumentSnapshot> kept = new ArrayList<>();
            for (QueryDocumentSnapshot d : rows) if (compare(d, startAfter) > 0) kept.add(d);
            rows = kept;
        }
        if (limit > 0 && rows.size() > limit) {
            rows = limitToLast ? rows.subList(rows.size() - (int) limit, rows.size()) : rows.subList(0, (int) limit);
        }
        return new ArrayList<>(rows);
    }

    private boolean matches(Map<String, Object> doc) {
        for (Object[] f : filters) {
            Object v = CustomClassMapper.lookup(doc, (String) f[0]);
            if (v == CustomClassMapper.ABSENT) return false;
            int c = CustomClassMapper.compare(v, f[2]);
            boolean sameType = CustomClassMapper.typeOrder(v) == CustomClassMapper.typeOrder(f[2]);
            boolean ok;
            switch ((String) f[1]) {
                case "==": ok = c == 0; break;
                case "<": ok = sameType && c < 0; break;
                case "<=": ok = sameType && c <= 0; break;
                case ">": ok = sameType && c > 0; break;
                case ">=": ok = sameType && c >= 0; break;
                case "array-contains": ok = v instanceof List && CustomClassMapper.indexOf((List<?>) v, f[2]) >= 0; break;
                default: ok = CustomClassMapper.indexOf((List<?>) f[2], v) >= 0; // in
            }
            if (!ok) return false;
        }
        for (Object[] o : orders) {
            if (CustomClassMapper.lookup(doc, (String) o[0]) == CustomClassMapper.ABSENT) return false;
        }
        return true;
    }

    /** The order of the results: the orderBy fields (else an inequality field), then the document id. */
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        List<Object[]> order = orders;
        if (order.isEmpty()) {
            for (Object[] f : filters) {
                if (((String) f[1]).matches("[<>]=?")) {
                    order = Collections.singletonList(new Object[]{f[0], false});
                    break;
                }
            }
        }
        boolean descending = false;
        for (Object[] o : order) {
            descending = (Boolean) o[1];
            int c = CustomClassMapper.compare(CustomClassMapper.lookup(a.data, (String) o[0]),
                    CustomClassMapper.lookup(b.data, (String) o[0]));
            if (c != 0) return descending ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return descending ? -c : c;
    }
}
