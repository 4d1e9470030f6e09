// Stand-in for Firestore's internal ComponentProvider: only a type a library-internal file passes on.
package com.google.firebase.firestore.core;

public abstract class ComponentProvider {
}
