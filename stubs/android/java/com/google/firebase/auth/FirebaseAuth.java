// Stand-in for firebase-auth (com.google.firebase:firebase-auth), which no Maven repository here serves:
// only the members this app uses.
package com.google.firebase.auth;

/**
 * Entry point of the sign-in service. There is no sign-in service here: nobody is ever signed in.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    /**
     * The signed-in user: always null.
     */
    public FirebaseUser getCurrentUser() {
        return null;
    }
}
