/*
 * Stand-in for Firestore's internal com.google.firebase.firestore.remote.GrpcMetadataProvider: only a type that a
 * library-internal first-commit file (app.listeners.BackgroundTask kind 3) passes on. No job runs through it.
 */
package com.google.firebase.firestore.remote;

public interface GrpcMetadataProvider {
}
