/*
 * Part of the Firestore stand-in (the real SDK's CustomClassMapper and value handling): turns what the app writes
 * into stored values (Integer -> Long, Date -> Timestamp, POJO -> map), resolves FieldValue sentinels, orders
 * values as Firestore does, and maps documents to model classes through their no-arg constructor and setters or
 * public fields (property user_name <-> setUser_name / getUser_name).
 */
package com.google.firebase.firestore;

import android.util.Log;
import com.google.firebase.Timestamp;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class CustomClassMapper {
    static final Object ABSENT = new Object();

    private CustomClassMapper() {
    }

    // ---- writing ----

    /** The top-level map of a set()/add(): a Map as given, or a POJO's properties. */
    static Map<String, Object> toMap(Object data) {
        if (data instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                map.put(String.valueOf(e.getKey()), e.getValue());
            }
            return map;
        }
        if (data == null || data instanceof String || data instanceof Number || data instanceof Boolean
                || data instanceof Collection || data.getClass().isArray()) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO "
                    + "object, but it was " + (data == null ? "null" : "of type: " + data.getClass().getName()));
        }
        return serializeBean(data);
    }

    /** A value as stored. FieldValue sentinels are left to applySet/applyUpdate. */
    static Object encode(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp
                || v instanceof DocumentReference || v instanceof FieldValue) {
            return v;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Character) return String.valueOf(v);
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof byte[]) return ((byte[]) v).clone();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                map.put((String) e.getKey(), encode(e.getValue()));
            }
            return map;
        }
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(encode(o));
            return list;
        }
        if (v.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(v); i++) list.add(encode(Array.get(v, i)));
            return list;
        }
        return encode(serializeBean(v));
    }

    static Map<String, Object> applySet(Map<String, Object> data, Map<String, Object> current) {
        Map<String, Object> result = current == null ? new LinkedHashMap<String, Object>() : copyMap(current);
        mergeInto(result, data, current != null);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> data, boolean merge) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String key = e.getKey();
            Object v = e.getValue();
            if (v instanceof FieldValue) {
                resolve(target, key, (FieldValue) v);
            } else if (v instanceof Map) {
                Map<String, Object> nested = merge && target.get(key) instanceof Map
                        ? (Map<String, Object>) target.get(key) : new LinkedHashMap<String, Object>();
                mergeInto(nested, toMap(v), merge);
                target.put(key, nested);
            } else {
                target.put(key, encode(v));
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> applyUpdate(Map<String, Object> data, Map<String, Object> current) {
        Map<String, Object> result = copyMap(current);
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            Map<String, Object> parent = result;
            for (int i = 0; i < parts.length - 1; i++) {
                Object child = parent.get(parts[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    parent.put(parts[i], child);
                }
                parent = (Map<String, Object>) child;
            }
            String leaf = parts[parts.length - 1];
            Object v = e.getValue();
            if (v instanceof FieldValue) {
                resolve(parent, leaf, (FieldValue) v);
            } else if (v instanceof Map) {
                parent.put(leaf, applySet(toMap(v), null));
            } else {
                parent.put(leaf, encode(v));
            }
        }
        return result;
    }

    private static void resolve(Map<String, Object> target, String key, FieldValue fv) {
        Object old = target.get(key);
        if (fv instanceof FieldValue.Delete) {
            target.remove(key);
        } else if (fv instanceof FieldValue.ServerTimestamp) {
            target.put(key, Timestamp.now());
        } else if (fv instanceof FieldValue.Increment) {
            Object operand = encode(((FieldValue.Increment) fv).operand);
            if (old instanceof Long && operand instanceof Long) {
                target.put(key, (Long) old + (Long) operand);
            } else if (old instanceof Number) {
                target.put(key, ((Number) old).doubleValue() + ((Number) operand).doubleValue());
            } else {
                target.put(key, operand);
            }
        } else if (fv instanceof FieldValue.ArrayUnion) {
            List<Object> list = old instanceof List ? copyList((List<?>) old) : new ArrayList<Object>();
            for (Object o : ((FieldValue.ArrayUnion) fv).elements) {
                Object enc = encode(o);
                if (indexOf(list, enc) < 0) list.add(enc);
            }
            target.put(key, list);
        } else if (fv instanceof FieldValue.ArrayRemove) {
            List<Object> list = old instanceof List ? copyList((List<?>) old) : new ArrayList<Object>();
            for (Object o : ((FieldValue.ArrayRemove) fv).elements) {
                Object enc = encode(o);
                for (int i = indexOf(list, enc); i >= 0; i = indexOf(list, enc)) list.remove(i);
            }
            target.put(key, list);
        }
    }

    private static int indexOf(List<Object> list, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (compare(list.get(i), value) == 0) return i;
        }
        return -1;
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    static Object lookup(Map<String, Object> data, String fieldPath) {
        if (data.containsKey(fieldPath)) return data.get(fieldPath);
        Object current = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(part)) return ABSENT;
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), copyValue(e.getValue()));
        return copy;
    }

    private static List<Object> copyList(List<?> list) {
        List<Object> copy = new ArrayList<>();
        for (Object o : list) copy.add(copyValue(o));
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Object copyValue(Object v) {
        if (v instanceof Map) return copyMap((Map<String, Object>) v);
        if (v instanceof List) return copyList((List<?>) v);
        if (v instanceof byte[]) return ((byte[]) v).clone();
        return v;
    }

    /** Firestore's order of types: null, booleans, numbers, timestamps, strings, bytes, references, arrays, maps. */
    static int typeOrder(Object v) {
        if (v == null || v == ABSENT) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp || v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof byte[]) return 5;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof List) return 8;
        return 9;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        a = a instanceof Date ? new Timestamp((Date) a) : a;
        b = b instanceof Date ? new Timestamp((Date) b) : b;
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer)) {
                    return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                }
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                byte[] x = (byte[]) a, y = (byte[]) b;
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    int c = Integer.compare(x[i] & 0xff, y[i] & 0xff);
                    if (c != 0) return c;
                }
                return Integer.compare(x.length, y.length);
            }
            case 6:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 8: {
                List<Object> x = (List<Object>) a, y = (List<Object>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            default: {
                Map<String, Object> x = (Map<String, Object>) a, y = (Map<String, Object>) b;
                Iterator<String> ix = new TreeSet<>(x.keySet()).iterator(), iy = new TreeSet<>(y.keySet()).iterator();
                while (ix.hasNext() && iy.hasNext()) {
                    String kx = ix.next(), ky = iy.next();
                    int c = kx.compareTo(ky);
                    if (c != 0) return c;
                    c = compare(x.get(kx), y.get(ky));
                    if (c != 0) return c;
                }
                return Boolean.compare(ix.hasNext(), iy.hasNext());
            }
        }
    }

    // ---- classes ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convert(value, (Type) type, "");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type, String path) {
        if (value == null) return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            if (Collection.class.isAssignableFrom(raw)) {
                if (!(value instanceof List)) throw fail(value, raw, path);
                List<Object> list = new ArrayList<>();
                for (Object o : (List<?>) value) list.add(convert(o, pt.getActualTypeArguments()[0], path));
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(value instanceof Map)) throw fail(value, raw, path);
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                    map.put(e.getKey(), convert(e.getValue(), pt.getActualTypeArguments()[1], path + "." + e.getKey()));
                }
                return map;
            }
            return convert(value, raw, path);
        }
        if (!(type instanceof Class)) return copyValue(value);
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return copyValue(value);
        if (c == String.class) {
            if (value instanceof String) return value;
            throw fail(value, c, path);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (value instanceof Boolean) return value;
            throw fail(value, c, path);
        }
        if (c == Integer.class || c == int.class || c == Long.class || c == long.class
                || c == Short.class || c == short.class || c == Byte.class || c == byte.class) {
            if (!(value instanceof Long || value instanceof Integer)) throw fail(value, c, path);
            long l = ((Number) value).longValue();
            if (c == Long.class || c == long.class) return l;
            if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
                throw new RuntimeException("Numeric value out of 32-bit integer range: " + l + ". Did you mean to use "
                        + "a long or double instead of an int?");
            }
            if (c == Short.class || c == short.class) return (short) l;
            if (c == Byte.class || c == byte.class) return (byte) l;
            return (int) l;
        }
        if (c == Double.class || c == double.class || c == Float.class || c == float.class || c == Number.class) {
            if (!(value instanceof Number)) throw fail(value, c, path);
            if (c == Number.class) return value;
            double d = ((Number) value).doubleValue();
            return c == Float.class || c == float.class ? (Object) (float) d : (Object) d;
        }
        if (c == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            if (value instanceof Date) return value;
            throw fail(value, c, path);
        }
        if (c == Timestamp.class) {
            if (value instanceof Timestamp) return value;
            if (value instanceof Date) return new Timestamp((Date) value);
            throw fail(value, c, path);
        }
        if (c.isInstance(value) && !(value instanceof Map) && !(value instanceof List)) return value;
        if (c.isEnum()) {
            if (!(value instanceof String)) throw fail(value, c, path);
            return Enum.valueOf((Class<Enum>) c, (String) value);
        }
        if (Collection.class.isAssignableFrom(c)) {
            if (!(value instanceof List)) throw fail(value, c, path);
            return copyList((List<?>) value);
        }
        if (Map.class.isAssignableFrom(c)) {
            if (!(value instanceof Map)) throw fail(value, c, path);
            return copyMap((Map<String, Object>) value);
        }
        if (c.isArray()) {
            throw new RuntimeException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (!(value instanceof Map)) throw fail(value, c, path);
        return toBean((Map<String, Object>) value, c, null);
    }

    private static RuntimeException fail(Object value, Class<?> c, String path) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + c.getSimpleName() + (path.isEmpty() ? "" : " (found in field '"
                + path.substring(path.startsWith(".") ? 1 : 0) + "')"));
    }

    @SuppressWarnings("unchecked")
    static <T> T toBean(Map<String, Object> data, Class<T> type, String documentId) {
        if (Map.class.isAssignableFrom(type)) return (T) data;
        T bean;
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName() + " does not define a "
                    + "no-argument constructor. If you are using ProGuard, make sure these constructors are not "
                    + "stripped");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. " + e, e);
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method m : type.getMethods()) {
            if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers())) {
                setters.put(propertyName(m.getName()), m);
            }
        }
        Map<String, Field> fields = new HashMap<>();
        for (Field f : type.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                fields.put(f.getName(), f);
            }
        }
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String name = e.getKey();
            try {
                Method setter = setters.get(name);
                if (setter != null) {
                    Type t = setter.getGenericParameterTypes()[0];
                    Object v = convert(e.getValue(), t, name);
                    if (v != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(bean, v);
                    continue;
                }
                Field field = fields.get(name);
                if (field != null && !Modifier.isFinal(field.getModifiers())) {
                    Object v = convert(e.getValue(), field.getGenericType(), name);
                    if (v != null || !field.getType().isPrimitive()) field.set(bean, v);
                    continue;
                }
                Log.w("Firestore", "(stand-in) No setter/field for " + name + " found on class " + type.getName());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not deserialize object. " + ex, ex);
            }
        }
        return bean;
    }

    private static Map<String, Object> serializeBean(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Method m : bean.getClass().getMethods()) {
            String n = m.getName();
            boolean getter = (n.startsWith("get") && n.length() > 3)
                    || (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == boolean.class
                    || m.getReturnType() == Boolean.class));
            if (!getter || m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                    || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
                continue;
            }
            try {
                map.put(propertyName(n), m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize object. " + e, e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                    || map.containsKey(f.getName())) {
                continue;
            }
            try {
                map.put(f.getName(), f.get(bean));
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Could not serialize object. " + e, e);
            }
        }
        return map;
    }

    /** getUser_name / setUser_name / isPremium -> user_name / premium (leading capitals lowered, as the SDK does). */
    private static String propertyName(String methodName) {
        String rest = methodName.startsWith("is") ? methodName.substring(2) : methodName.substring(3);
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
