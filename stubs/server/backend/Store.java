// Stand-in for the app's CRMApps backend: its in-memory store. Records are kept per kind (users,
// businessProfiles, enquiries, ...) as JSON objects whose keys are the ones the app reads back.
// The reference kinds (mainCategories, subCategories, plans, ...) are loaded from data.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records per kind, each with a string "id" unique in its kind, plus uploaded files. Not thread-safe. */
final class Store {

    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** Loads the reference kinds of data.json: every top-level array is a kind (keys starting with "_" are notes). */
    static Store load(Path dataFile) throws IOException {
        if (!Files.isRegularFile(dataFile)) {
            throw new IOException("Backend data file not found: " + dataFile.toAbsolutePath()
                    + " (run from the project root or set -Dbackend.data=<path>)");
        }
        Store store = new Store();
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> kind : root.entrySet()) {
                if (!kind.getKey().startsWith("_")) {
                    for (JsonElement record : kind.getValue().getAsJsonArray()) {
                        store.add(kind.getKey(), record.getAsJsonObject());
                    }
                }
            }
        }
        return store;
    }

    /** All records of a kind, in the order they were added (a copy of the list; the records are live). */
    List<JsonObject> all(String kind) {
        return new ArrayList<>(kinds.getOrDefault(kind, new ArrayList<>()));
    }

    /** The records of a kind whose string value under key equals value. */
    List<JsonObject> find(String kind, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all(kind)) {
            if (record.has(key) && !record.get(key).isJsonNull() && record.get(key).getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record of a kind whose key equals value, or null. */
    JsonObject first(String kind, String key, String value) {
        List<JsonObject> found = find(kind, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record; one without an "id" gets the next number of its kind. Returns the stored record. */
    JsonObject add(String kind, JsonObject record) {
        List<JsonObject> list = kinds.computeIfAbsent(kind, k -> new ArrayList<>());
        if (!record.has("id")) {
            long next = 1;
            for (JsonObject other : list) {
                try {
                    next = Math.max(next, Long.parseLong(other.get("id").getAsString()) + 1);
                } catch (NumberFormatException ignored) {
                    // a non-numeric id takes no part in numbering
                }
            }
            record.addProperty("id", String.valueOf(next));
        }
        list.add(record);
        return record;
    }

    /** Removes the records of a kind whose key equals value; returns how many. */
    int remove(String kind, String key, String value) {
        List<JsonObject> found = find(kind, key, value);
        kinds.getOrDefault(kind, new ArrayList<>()).removeAll(found);
        return found.size();
    }

    /**
     * Stores an uploaded picture sent as base64 text and returns its URL on this server (baseUrl +
     * "/files/name"). "" stays "", and a value that is already a URL is kept as it is.
     */
    String saveBase64(String base64, String baseUrl) {
        if (base64.isEmpty() || base64.startsWith("http://") || base64.startsWith("https://")) {
            return base64;
        }
        return saveFile(Base64.getMimeDecoder().decode(base64), null, baseUrl);
    }

    /** Stores file bytes under a new name (keeping the given name's extension, else one guessed from the bytes). */
    String saveFile(byte[] bytes, String originalName, String baseUrl) {
        String ext;
        if (originalName != null && originalName.lastIndexOf('.') > 0) {
            ext = originalName.substring(originalName.lastIndexOf('.'));
        } else if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') {
            ext = ".png";
        } else if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            ext = ".jpeg";
        } else {
            ext = ".bin";
        }
        String name = "upload" + (files.size() + 1) + ext;
        files.put(name, bytes);
        return baseUrl + "/files/" + name;
    }

    /** Stores file bytes under the name the app sent (its last path segment); returns its URL here. */
    String keepFile(String name, byte[] bytes, String baseUrl) {
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        files.put(name, bytes);
        return baseUrl + "/files/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    byte[] file(String name) {
        return files.get(name);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
