// Stand-in for com.google.firebase.database.FirebaseDatabase of the Firebase Realtime Database
// (not served by any registry here). Written from the app's callers only: one tree per process,
// held in memory, with value listeners told of changes on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The database: a tree of nodes. An inner node is a map from child key to node, in key order
 * (keys made of digits first, by number, then the others as text); a leaf is a String, Long,
 * Double or Boolean. A node left without children is removed, as a null value is.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Keys of all-digit names sort by number, before any other key, which sort as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            boolean numA = isNumber(a);
            boolean numB = isNumber(b);
            if (numA && numB) {
                int byLength = Integer.compare(a.length(), b.length());
                return byLength != 0 ? byLength : a.compareTo(b);
            }
            if (numA != numB) {
                return numA ? -1 : 1;
            }
            return a.compareTo(b);
        }

        private boolean isNumber(String key) {
            if (key.isEmpty() || (key.length() > 1 && key.charAt(0) == '0')) {
                return false;
            }
            for (int i = 0; i < key.length(); i++) {
                if (!Character.isDigit(key.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    };

    private final Map<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private long pushCount;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, splitPath(path));
    }

    static List<String> splitPath(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * A new child key, later in text order than every key made before it in this process.
     */
    synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
        }
        pushCount++;
        return String.format(Locale.US, "-%013d%08d", lastPushTime, pushCount);
    }

    /**
     * Puts the value (already in tree form, or null to remove) at the path, then tells the value
     * listeners whose value changed.
     */
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll(asNode(value));
            }
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (int i = 0; i < path.size() - 1; i++) {
                parents.add(node);
                Object child = node.get(path.get(i));
                if (!(child instanceof Map)) {
                    if (value == null) {
                        node = null;
                        break;
                    }
                    child = new TreeMap<String, Object>(KEY_ORDER);
                    node.put(path.get(i), child);
                }
                node = asNode(child);
            }
            if (node != null) {
                String last = path.get(path.size() - 1);
                if (value == null) {
                    node.remove(last);
                } else {
                    node.put(last, value);
                }
                // Drop the nodes this left empty, from the bottom up.
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            }
        }
        for (Registration registration : registrations) {
            Object current = copy(read(registration.path));
            if (!Objects.equals(current, registration.lastValue)) {
                registration.lastValue = current;
                deliver(registration.listener, current, registration);
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean continuous) {
        Object current = copy(read(path));
        Registration registration = null;
        if (continuous) {
            registration = new Registration(path, listener, current);
            registrations.add(registration);
        }
        deliver(listener, current, registration);
    }

    /** Removes the listener's continuous registrations at the path. */
    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.removed = true;
                it.remove();
            }
        }
    }

    private Object read(List<String> path) {
        Object node = root.isEmpty() ? null : root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = asNode(node).get(key);
        }
        return node;
    }

    /** Hands the value to the listener on the main thread, unless its registration is removed by then. */
    private void deliver(final ValueEventListener listener, Object value, final Registration registration) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (registration == null || !registration.removed) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    /**
     * A value given to setValue in tree form: maps become key-ordered nodes (empty ones and null
     * children dropped), whole numbers become Long and other numbers Double.
     */
    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            Map<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        throw new IllegalArgumentException("Cannot store a value of " + value.getClass().getName()
                + "; use a Map, String, Boolean or number");
    }

    /** A deep copy, so that a snapshot keeps the value it was made with. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : asNode(value).entrySet()) {
            node.put(entry.getKey(), copy(entry.getValue()));
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object value) {
        return (Map<String, Object>) value;
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;
        Object lastValue;
        volatile boolean removed;

        Registration(List<String> path, ValueEventListener listener, Object lastValue) {
            this.path = path;
            this.listener = listener;
            this.lastValue = lastValue;
        }
    }
}
