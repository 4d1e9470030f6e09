package app.listeners;

import java.util.concurrent.ConcurrentHashMap;

public final class SettingsStore {
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public Object getValue(String key) {
        return values.get(key);
    }

    public void write(String value, String key) {
        if (value == null) values.remove(key); else values.put(key, value);
    }

    public void put(String value, String key) {
        write(value, key);
    }

    public void putAll(java.util.Map<String, Object> map) {
        for (java.util.Map.Entry<String, Object> e : map.entrySet()) {
            if (e.getValue() != null) values.put(e.getKey(), e.getValue());
        }
    }

    public void clear() {
        values.clear();
    }
}
