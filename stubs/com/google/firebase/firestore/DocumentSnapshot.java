/*
 * Stand-in for Firebase's com.google.firebase.firestore.DocumentSnapshot: a copy of a document of the in-memory
 * FirebaseFirestore stand-in as read, with the typed getters and toObject() of the real one.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data, boolean fromCache) {
        this.reference = reference;
        this.data = data;
        this.metadata = new SnapshotMetadata(fromCache);
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public Map<String, Object> getData() {
        return data == null ? null : CustomClassMapper.copyMap(data);
    }

    public boolean contains(String field) {
        return data != null && CustomClassMapper.lookup(data, field) != CustomClassMapper.ABSENT;
    }

    public Object get(String field) {
        if (data == null) return null;
        Object value = CustomClassMapper.lookup(data, field);
        return value == CustomClassMapper.ABSENT ? null : CustomClassMapper.copyValue(value);
    }

    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        return value == null ? null : CustomClassMapper.convert(value, valueType);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public Timestamp getTimestamp(String field) {
        Object value = get(field);
        if (value instanceof Date) return new Timestamp((Date) value);
        return typed(field, Timestamp.class);
    }

    public Date getDate(String field) {
        Object value = get(field);
        if (value instanceof Date) return (Date) value;
        Timestamp t = typed(field, Timestamp.class);
        return t == null ? null : t.toDate();
    }

    public DocumentReference getDocumentReference(String field) {
        return typed(field, DocumentReference.class);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.toBean(CustomClassMapper.copyMap(data), valueType, getId());
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value == null) return null;
        if (!type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) return false;
        DocumentSnapshot other = (DocumentSnapshot) o;
        return reference.equals(other.reference) && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        return reference.hashCode() * 31 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
