package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's in-memory data: named tables of rows (JSON objects), seeded from every
 * stubs/server/seed/<area>.json (an object of table name to array of rows). Routes read, filter and
 * change it; reset() brings back the seed (tests call it before each run).
 */
public final class Store {

    private static final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private static boolean loaded;

    private Store() {
    }

    /** Drops every change and reloads the seed files. */
    public static synchronized void reset() {
        tables.clear();
        loaded = false;
        load();
    }

    /** All rows of a table (the live list; empty when the seed has none). */
    public static synchronized List<Map<String, Object>> table(String name) {
        load();
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows whose field equals value (compared as text). */
    public static synchronized List<Map<String, Object>> where(String name, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(name)) {
            if (value != null && value.equals(text(row.get(field)))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals value, or null. */
    public static synchronized Map<String, Object> first(String name, String field, String value) {
        List<Map<String, Object>> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row and returns it. */
    public static synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
        table(name).add(row);
        return row;
    }

    /** A value as the app's text form: null stays null, whole numbers lose Gson's ".0". */
    public static String text(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** A copy of a row without the given (server-only) fields. */
    public static Map<String, Object> without(Map<String, Object> row, String... fields) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    private static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        File seedDir = seedDir();
        File[] files = seedDir == null ? null : seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        Type type = new TypeToken<Map<String, List<Map<String, Object>>>>() {
        }.getType();
        for (File file : files) {
            try {
                Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
                for (Map.Entry<String, List<Map<String, Object>>> entry : seed.entrySet()) {
                    List<Map<String, Object>> rows = tables.get(entry.getKey());
                    if (rows == null) {
                        rows = new ArrayList<>();
                        tables.put(entry.getKey(), rows);
                    }
                    rows.addAll(entry.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read seed " + file, e);
            }
        }
    }

    /** stubs/server/seed, looked for from the working directory upwards. */
    private static File seedDir() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File seed = new File(dir, "stubs/server/seed");
            if (seed.isDirectory()) {
                return seed;
            }
            dir = dir.getParentFile();
        }
        return null;
    }
}
