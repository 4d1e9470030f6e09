/*
 * Keeps JSON objects as files in a cache directory. readCache turns one file into a map stamped
 * with the file's modification time, and deletes the file if anything fails. purgeStale removes
 * temporary files and any file 24 hours old or older, the same window TimedCacheEntry.isFresh
 * uses. deleteRecursively empties the directory.
 */
package app.profile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class JsonFileCache {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public static TimedCacheEntry readCache(File dir, String filename) {
        try {
            File file = new File(dir, filename);
            if (!file.exists()) return null;
            long lastModified = file.lastModified();
            // The whole file is read into one array sized from its length, then decoded as UTF-8.
            byte[] data = new byte[(int) file.length()];
            try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
                dis.readFully(data);
            }
            JSONObject json = new JSONObject(new String(data, CHARSET));
            HashMap<String, Object> result = new HashMap<>(json.length() * 2);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                // JSONObject.NULL markers become real nulls, so callers see a key whose value is
                // null rather than the marker object.
                result.put(key, value == JSONObject.NULL ? null : value);
            }
            return new TimedCacheEntry(result, lastModified);
        } catch (Exception e) {
            // A read or parse failure, such as malformed JSON, deletes the file so it cannot fail
            // again on the next read; the caller gets null, as for a missing file.
            try { new File(dir, filename).delete(); } catch (Exception ignored) {}
            return null;
        }
    }

    public static void purgeStale(File dir) {
        try {
            File[] files = dir.listFiles();
            if (files == null) return;
            long now = System.currentTimeMillis();
            for (File f : files) {
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, so a file written exactly that long ago is
                // deleted; names ending in .tmp go whatever their age.
                if (f.getName().endsWith(".tmp") || now - f.lastModified() >= 24 * 60 * 60 * 1000) {
                    f.delete();
                }
            }
        } catch (Exception ignored) {}
    }

    // Deletes everything under dir; dir itself stays, so the cache can go on writing there
    public static void deleteRecursively(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteRecursively(f);
            f.delete();
        }
    }
}
