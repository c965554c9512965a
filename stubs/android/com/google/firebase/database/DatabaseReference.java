// Stand-in for com.google.firebase.database.DatabaseReference of the Firebase Realtime Database
// (not served by any registry here). Written from the app's callers only.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A place in the in-memory tree of FirebaseDatabase, named by its path of child keys.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /**
     * The reference below this one; the path may hold several keys separated by "/".
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.splitPath(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * A new child under a generated key; the keys sort in the order they were made.
     */
    public DatabaseReference push() {
        return child(database.newPushKey());
    }

    /**
     * Replaces the value here (a Map, String, Boolean or number; null removes it) and tells the
     * value listeners whose value this changes.
     */
    public void setValue(Object value) {
        database.write(path, FirebaseDatabase.toTree(value));
    }

    /**
     * Tells the listener the value here once, on the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    /**
     * Tells the listener the value here now and after every change to it, on the main thread. The
     * listener stays until it is removed with removeEventListener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    /**
     * Stops telling the listener of changes here; what was already handed to the main thread for
     * it is not delivered either.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
