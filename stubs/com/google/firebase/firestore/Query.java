/*
 * Stand-in for Firebase's com.google.firebase.firestore.Query: filters, order, limit and cursors run on the
 * documents of one collection of the in-memory FirebaseFirestore stand-in, by get() or by a snapshot listener.
 * As in the real one, a filter or orderBy on a field leaves out the documents without that field, and ties are
 * ordered by document id.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final boolean limitToLast;
    private final Cursor start;
    private final Cursor end;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.<Filter>emptyList(), Collections.<Order>emptyList(), -1, false,
                null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
                  long limit, boolean limitToLast, Cursor start, Cursor end) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.limitToLast = limitToLast;
        this.start = start;
        this.end = end;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    // ---- filters ----

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return where(field, "!=", value);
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

    public Query whereArrayContainsAny(String field, List<?> values) {
        return where(field, "array-contains-any", values);
    }

    public Query whereIn(String field, List<?> values) {
        return where(field, "in", values);
    }

    public Query whereNotIn(String field, List<?> values) {
        return where(field, "not-in", values);
    }

    private Query where(String field, String op, Object value) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(new Filter(field, op, CustomClassMapper.encode(value)));
        return new Query(firestore, collectionPath, f, orders, limit, limitToLast, start, end);
    }

    // ---- order, limit, cursors ----

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        if (start != null || end != null) {
            throw new IllegalStateException("Invalid query. You must not call Query.startAt() or Query.startAfter() "
                    + "before calling Query.orderBy().");
        }
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction == Direction.DESCENDING));
        return new Query(firestore, collectionPath, filters, o, limit, limitToLast, start, end);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be "
                    + "positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit, false, start, end);
    }

    public Query limitToLast(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limitToLast (" + limit + ") is invalid. Limit "
                    + "must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit, true, start, end);
    }

    public Query startAt(DocumentSnapshot snapshot) {
        return withStart(cursorOf(snapshot, true));
    }

    public Query startAt(Object... fieldValues) {
        return withStart(new Cursor(encodeAll(fieldValues), null, true));
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return withStart(cursorOf(snapshot, false));
    }

    public Query startAfter(Object... fieldValues) {
        return withStart(new Cursor(encodeAll(fieldValues), null, false));
    }

    public Query endAt(DocumentSnapshot snapshot) {
        return withEnd(cursorOf(snapshot, true));
    }

    public Query endAt(Object... fieldValues) {
        return withEnd(new Cursor(encodeAll(fieldValues), null, true));
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        return withEnd(cursorOf(snapshot, false));
    }

    public Query endBefore(Object... fieldValues) {
        return withEnd(new Cursor(encodeAll(fieldValues), null, false));
    }

    private Query withStart(Cursor c) {
        return new Query(firestore, collectionPath, filters, orders, limit, limitToLast, c, end);
    }

    private Query withEnd(Cursor c) {
        return new Query(firestore, collectionPath, filters, orders, limit, limitToLast, start, c);
    }

    private Cursor cursorOf(DocumentSnapshot snapshot, boolean inclusive) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for "
                    + "startAt() / startAfter() / endAt() / endBefore().");
        }
        List<Object> values = new ArrayList<>();
        for (Order o : effectiveOrders()) {
            Object v = CustomClassMapper.lookup(snapshot.data, o.field);
            if (v == CustomClassMapper.ABSENT) {
                throw new IllegalArgumentException("Invalid query. You are trying to start or end a query using a "
                        + "document for which the field '" + o.field + "' (used as the orderBy) does not exist.");
            }
            values.add(v);
        }
        return new Cursor(values, snapshot.getId(), inclusive);
    }

    private static List<Object> encodeAll(Object[] values) {
        List<Object> list = new ArrayList<>();
        for (Object v : values) list.add(CustomClassMapper.encode(v));
        return list;
    }

    // ---- reading ----

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<QuerySnapshot> get(Source source) {
        boolean fromCache = source == Source.CACHE;
        List<QueryDocumentSnapshot> docs = run(fromCache);
        return FirebaseFirestore.task(new QuerySnapshot(this, docs, addedChanges(docs), fromCache), null);
    }

    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch() {
            List<QueryDocumentSnapshot> last;

            @Override
            void check() {
                List<QueryDocumentSnapshot> now = run(false);
                if (last != null && last.equals(now)) {
                    return;
                }
                List<DocumentChange> changes = last == null ? addedChanges(now) : changes(last, now);
                last = now;
                final QuerySnapshot snapshot = new QuerySnapshot(Query.this, now, changes, false);
                FirebaseFirestore.post(() -> {
                    if (active) listener.onEvent(snapshot, null);
                });
            }
        };
        watch.start();
        return watch;
    }

    private static List<DocumentChange> addedChanges(List<QueryDocumentSnapshot> docs) {
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) {
            changes.add(new DocumentChange(docs.get(i), DocumentChange.Type.ADDED, -1, i));
        }
        return changes;
    }

    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        Map<String, QueryDocumentSnapshot> afterById = new HashMap<>();
        for (QueryDocumentSnapshot d : after) afterById.put(d.getId(), d);
        List<String> current = new ArrayList<>();
        for (QueryDocumentSnapshot d : before) current.add(d.getId());
        for (QueryDocumentSnapshot d : before) {
            if (!afterById.containsKey(d.getId())) {
                int index = current.indexOf(d.getId());
                current.remove(index);
                changes.add(new DocumentChange(d, DocumentChange.Type.REMOVED, index, -1));
            }
        }
        Map<String, QueryDocumentSnapshot> beforeById = new HashMap<>();
        for (QueryDocumentSnapshot d : before) beforeById.put(d.getId(), d);
        for (int i = 0; i < after.size(); i++) {
            QueryDocumentSnapshot d = after.get(i);
            QueryDocumentSnapshot old = beforeById.get(d.getId());
            if (old == null) {
                current.add(i, d.getId());
                changes.add(new DocumentChange(d, DocumentChange.Type.ADDED, -1, i));
            } else if (!old.equals(d) || current.indexOf(d.getId()) != i) {
                int oldIndex = current.indexOf(d.getId());
                current.remove(oldIndex);
                current.add(i, d.getId());
                changes.add(new DocumentChange(d, DocumentChange.Type.MODIFIED, oldIndex, i));
            }
        }
        return changes;
    }

    /** Runs the query on the stored documents. */
    List<QueryDocumentSnapshot> run(boolean fromCache) {
        List<Map.Entry<String, Map<String, Object>>> rows = new ArrayList<>();
        String prefix = collectionPath + "/";
        synchronized (FirebaseFirestore.DOCS) {
            for (Map.Entry<String, Map<String, Object>> e
                    : FirebaseFirestore.DOCS.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
                if (e.getKey().indexOf('/', prefix.length()) >= 0) continue; // a sub-collection's document
                if (matches(e.getValue())) {
                    rows.add(new HashMap.SimpleEntry<>(e.getKey(), CustomClassMapper.copyMap(e.getValue())));
                }
            }
        }
        final List<Order> order = effectiveOrders();
        Collections.sort(rows, (a, b) -> compareRows(order, a.getValue(), id(a.getKey()), b.getValue(), id(b.getKey())));
        List<Map.Entry<String, Map<String, Object>>> kept = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> r : rows) {
            if (start != null) {
                int c = compareToCursor(order, r.getValue(), id(r.getKey()), start);
                if (c < 0 || (c == 0 && !start.inclusive)) continue;
            }
            if (end != null) {
                int c = compareToCursor(order, r.getValue(), id(r.getKey()), end);
                if (c > 0 || (c == 0 && !end.inclusive)) continue;
            }
            kept.add(r);
        }
        if (limit > 0 && kept.size() > limit) {
            kept = limitToLast ? kept.subList((int) (kept.size() - limit), kept.size()) : kept.subList(0, (int) limit);
        }
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> r : kept) {
            docs.add(new QueryDocumentSnapshot(new DocumentReference(firestore, r.getKey()), r.getValue(), fromCache));
        }
        return docs;
    }

    private static String id(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private boolean matches(Map<String, Object> doc) {
        for (Filter f : filters) {
            if (!f.matches(doc)) return false;
        }
        for (Order o : orders) {
            if (CustomClassMapper.lookup(doc, o.field) == CustomClassMapper.ABSENT) return false;
        }
        return true;
    }

    /** The explicit orders; with none, the first inequality field, as the real SDK orders implicitly. */
    private List<Order> effectiveOrders() {
        if (!orders.isEmpty()) return orders;
        for (Filter f : filters) {
            if (Arrays.asList("<", "<=", ">", ">=", "!=", "not-in").contains(f.op)) {
                return Collections.singletonList(new Order(f.field, false));
            }
        }
        return Collections.emptyList();
    }

    private static int compareRows(List<Order> order, Map<String, Object> a, String idA, Map<String, Object> b,
                                   String idB) {
        for (Order o : order) {
            int c = CustomClassMapper.compare(CustomClassMapper.lookup(a, o.field), CustomClassMapper.lookup(b, o.field));
            if (c != 0) return o.descending ? -c : c;
        }
        int c = idA.compareTo(idB);
        boolean lastDescending = !order.isEmpty() && order.get(order.size() - 1).descending;
        return lastDescending ? -c : c;
    }

    private static int compareToCursor(List<Order> order, Map<String, Object> doc, String id, Cursor cursor) {
        for (int i = 0; i < cursor.values.size() && i < order.size(); i++) {
            Order o = order.get(i);
            int c = CustomClassMapper.compare(CustomClassMapper.lookup(doc, o.field), cursor.values.get(i));
            if (c != 0) return o.descending ? -c : c;
        }
        if (cursor.id != null) {
            int c = id.compareTo(cursor.id);
            boolean lastDescending = !order.isEmpty() && order.get(order.size() - 1).descending;
            return lastDescending ? -c : c;
        }
        return 0;
    }

    private static final class Filter {
        final String field;
        final String op;
        final Object value;

        Filter(String field, String op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean matches(Map<String, Object> doc) {
            Object v = CustomClassMapper.lookup(doc, field);
            if (v == CustomClassMapper.ABSENT) return false;
            switch (op) {
                case "==":
                    return CustomClassMapper.compare(v, value) == 0;
                case "!=":
                    return v != null && CustomClassMapper.compare(v, value) != 0;
                case "<":
                    return comparable(v) && CustomClassMapper.compare(v, value) < 0;
                case "<=":
                    return comparable(v) && CustomClassMapper.compare(v, value) <= 0;
                case ">":
                    return comparable(v) && CustomClassMapper.compare(v, value) > 0;
                case ">=":
                    return comparable(v) && CustomClassMapper.compare(v, value) >= 0;
                case "array-contains":
                    return v instanceof List && containsValue((List<?>) v, value);
                case "array-contains-any":
                    if (!(v instanceof List)) return false;
                    for (Object x : (List<?>) value) {
                        if (containsValue((List<?>) v, x)) return true;
                    }
                    return false;
                case "in":
                    return containsValue((List<?>) value, v);
                default: // not-in
                    return v != null && !containsValue((List<?>) value, v);
            }
        }

        private boolean comparable(Object v) {
            return CustomClassMapper.typeOrder(v) == CustomClassMapper.typeOrder(value);
        }

        private static boolean containsValue(List<?> list, Object x) {
            for (Object e : list) {
                if (CustomClassMapper.compare(e, x) == 0) return true;
            }
            return false;
        }
    }

    private static final class Order {
        final String field;
        final boolean descending;

        Order(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }
    }

    private static final class Cursor {
        final List<Object> values;
        final String id;
        final boolean inclusive;

        Cursor(List<Object> values, String id, boolean inclusive) {
            this.values = values;
            this.id = id;
            this.inclusive = inclusive;
        }
    }
}
