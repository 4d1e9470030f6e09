// Stand-in for Firestore's DocumentSnapshot: a copy of a document as read, with the real typed getters and toObject().
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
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

    public Map<String, Object> getData() {
        return data == null ? null : CustomClassMapper.copyMap(data);
    }

    public boolean contains(String field) {
        return data != null && CustomClassMapper.lookup(data, field) != CustomClassMapper.ABSENT;
    }

    public Object get(String field) {
        Object value = data == null ? null : CustomClassMapper.lookup(data, field);
        return value == CustomClassMapper.ABSENT ? null : CustomClassMapper.copyValue(value);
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
        return typed(field, Timestamp.class);
    }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.toBean(CustomClassMapper.copyMap(data), valueType);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && reference.equals(((DocumentSnapshot) o).reference)
                && (data == null ? ((DocumentSnapshot) o).data == null : data.equals(((DocumentSnapshot) o).data));
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }
}
