// Stand-in for com.google.firebase.database.ValueEventListener of the Firebase Realtime Database
// (not served by any registry here). Written from the app's callers only.
package com.google.firebase.database;

/**
 * Told the whole value at a reference: once when it is added, and again on the main thread each
 * time that value changes (for a single-value listener, only once).
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
