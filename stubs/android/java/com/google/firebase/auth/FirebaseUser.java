// Stand-in for firebase-auth (com.google.firebase:firebase-auth), which no Maven repository here serves:
// only the members this app uses.
package com.google.firebase.auth;

/**
 * A signed-in user. There is no sign-in service here, so there are none.
 */
public abstract class FirebaseUser {
}
