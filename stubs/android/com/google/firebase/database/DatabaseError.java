// Stand-in for com.google.firebase.database.DatabaseError of the Firebase Realtime Database (not
// served by any registry here). Written from the app's callers only.
package com.google.firebase.database;

/**
 * Why a read was cancelled. The in-memory database of this stand-in never cancels a read, so none
 * is ever handed to a listener; the type exists for ValueEventListener.onCancelled.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
