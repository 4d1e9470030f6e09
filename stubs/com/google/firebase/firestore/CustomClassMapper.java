// Stand-in for Firestore's CustomClassMapper and value handling: stored values (Integer -> Long, Date -> Timestamp,
// POJO -> map), FieldValue resolution, Firestore's value order, and documents to model classes through the public
// no-arg constructor and setters or public fields (field user_name <-> setUser_name / getUser_name).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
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
import java.util.TreeMap;

final class CustomClassMapper {
    static final Object ABSENT = new Object();

    private CustomClassMapper() {
    }

    /** The map of a set()/add(): a Map as given, or a POJO's properties. */
    static Map<String, Object> toMap(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) map.put(String.valueOf(e.getKey()), e.getValue());
            return map;
        }
        for (Method m : data.getClass().getMethods()) {
            String n = m.getName();
            boolean getter = n.startsWith("get") || (n.startsWith("is") && m.getReturnType() == boolean.class);
            if (getter && n.length() > 3 && m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers())
                    && m.getDeclaringClass() != Object.class) {
                try {
                    map.put(propertyName(n), m.invoke(data));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not serialize object. " + e, e);
                }
            }
        }
        for (Field f : data.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !map.containsKey(f.getName())) {
                try {
                    map.put(f.getName(), f.get(data));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Could not serialize object. " + e, e);
                }
            }
        }
        return map;
    }

    /** A value as stored (FieldValues are left to applySet/applyUpdate). */
    static Object encode(Object v) {
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(encode(o));
            return list;
        }
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp
                || v instanceof DocumentReference || v instanceof FieldValue) {
            return v;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : toMap(v).entrySet()) map.put(e.getKey(), encode(e.getValue()));
        return map;
    }

    static Map<String, Object> applySet(Map<String, Object> data, Map<String, Object> current) {
        Map<String, Object> result = current == null ? new HashMap<String, Object>() : copyMap(current);
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            Object old = result.get(e.getKey());
            if (v instanceof Map) {
                v = applySet(toMap(v), current != null && old instanceof Map ? asMap(old) : null);
            }
            put(result, e.getKey(), v);
        }
        return result;
    }

    static Map<String, Object> applyUpdate(Map<String, Object> data, Map<String, Object> current) {
        Map<String, Object> result = copyMap(current);
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            Map<String, Object> parent = result;
            for (int i = 0; i < parts.length - 1; i++) {
                if (!(parent.get(parts[i]) instanceof Map)) parent.put(parts[i], new HashMap<String, Object>());
                parent = asMap(parent.get(parts[i]));
            }
            Object v = e.getValue();
            put(parent, parts[parts.length - 1], v instanceof Map ? applySet(toMap(v), null) : v);
        }
        return result;
    }

    /** Stores a value, resolving a FieldValue against the value stored before. */
    private static void put(Map<String, Object> target, String key, Object v) {
        if (!(v instanceof FieldValue)) {
            target.put(key, encode(v));
            return;
        }
        FieldValue fv = (FieldValue) v;
        Object old = target.get(key);
        List<Object> list = old instanceof List ? asList(copyValue(old)) : new ArrayList<>();
        switch (fv.op) {
            case "delete":
                target.remove(key);
                return;
            case "serverTimestamp":
                target.put(key, Timestamp.now());
                return;
            case "increment":
                Object n = encode(fv.operand);
                target.put(key, old instanceof Long && n instanceof Long ? (Object) ((Long) old + (Long) n)
                        : old instanceof Number ? (Object) (((Number) old).doubleValue() + ((Number) n).doubleValue()) : n);
                return;
            case "arrayUnion":
                for (Object o : fv.elements()) if (indexOf(list, encode(o)) < 0) list.add(encode(o));
                target.put(key, list);
                return;
            default: // arrayRemove
                for (Object o : fv.elements()) while (indexOf(list, encode(o)) >= 0) list.remove(indexOf(list, encode(o)));
                target.put(key, list);
        }
    }

    static int indexOf(List<?> list, Object value) {
        for (int i = 0; i < list.size(); i++) if (compare(list.get(i), value) == 0) return i;
        return -1;
    }

    static Object lookup(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(current instanceof Map) || !asMap(current).containsKey(part)) return ABSENT;
            current = asMap(current).get(part);
        }
        return current;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), copyValue(e.getValue()));
        return copy;
    }

    static Object copyValue(Object v) {
        if (v instanceof Map) return copyMap(asMap(v));
        if (v instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<?>) v) copy.add(copyValue(o));
            return copy;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object o) {
        return (List<Object>) o;
    }

    /** Firestore's order of types: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    static int typeOrder(Object v) {
        if (v == null || v == ABSENT) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 5;
        if (v instanceof List) return 6;
        return 7;
    }

    static int compare(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return a instanceof Long && b instanceof Long ? Long.compare((Long) a, (Long) b)
                        : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 6: {
                List<?> x = (List<?>) a, y = (List<?>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            default: {
                Iterator<Map.Entry<String, Object>> ix = new TreeMap<>(asMap(a)).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> iy = new TreeMap<>(asMap(b)).entrySet().iterator();
                while (ix.hasNext() && iy.hasNext()) {
                    Map.Entry<String, Object> x = ix.next(), y = iy.next();
                    int c = x.getKey().compareTo(y.getKey());
                    if (c == 0) c = compare(x.getValue(), y.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(ix.hasNext(), iy.hasNext());
            }
        }
    }

    static <T> T toBean(Map<String, Object> data, Class<T> type) {
        try {
            if (Map.class.isAssignableFrom(type)) return type.cast(data);
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            Map<String, Method> setters = new HashMap<>();
            for (Method m : type.getMethods()) {
                if (m.getName().startsWith("set") && m.getParameterTypes().length == 1) {
                    setters.put(propertyName(m.getName()), m);
                }
            }
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Method setter = setters.get(e.getKey());
                Field field = setter != null ? null : publicField(type, e.getKey());
                Type t = setter != null ? setter.getGenericParameterTypes()[0] : field != null ? field.getGenericType() : null;
                if (t == null) continue; // the SDK only logs "No setter/field for ... found"
                Object v = convert(e.getValue(), t, e.getKey());
                if (v == null && (t instanceof Class) && ((Class<?>) t).isPrimitive()) continue;
                if (setter != null) setter.invoke(bean, v);
                else field.set(bean, v);
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. " + e, e);
        }
    }

    private static Field publicField(Class<?> type, String name) {
        try {
            Field f = type.getField(name);
            return Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) ? null : f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object convert(Object v, Type type, String field) {
        Class<?> c = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (v == null || c == Object.class) return v;
        if (v instanceof List && Collection.class.isAssignableFrom(c)) {
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0]
                    : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) v) list.add(convert(o, element, field));
            return list;
        }
        if (v instanceof Map && !Map.class.isAssignableFrom(c)) return toBean(asMap(v), c);
        if (v instanceof Timestamp && c == Date.class) return ((Timestamp) v).toDate();
        if (v instanceof Number) {
            Number n = (Number) v;
            if ((c == int.class || c == Integer.class) && v instanceof Long) return n.intValue();
            if (c == long.class || c == Long.class) return v instanceof Long ? v : fail(v, c, field);
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
        }
        if (v instanceof Boolean && c == boolean.class) return v;
        if (v instanceof String && c.isEnum()) {
            for (Object constant : c.getEnumConstants()) if (((Enum<?>) constant).name().equals(v)) return constant;
        }
        return c.isInstance(v) ? v : fail(v, c, field);
    }

    private static Object fail(Object v, Class<?> c, String field) {
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + v.getClass().getName() + " to " + c.getSimpleName() + " (found in field '" + field + "')");
    }

    /** getUser_name / setUser_name / isPremium -> user_name / premium (leading capitals lowered, as the SDK does). */
    private static String propertyName(String methodName) {
        char[] chars = methodName.substring(methodName.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }
}
