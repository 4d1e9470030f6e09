// Stand-in for Firestore's internal GrpcMetadataProvider: only a type a library-internal file passes on.
package com.google.firebase.firestore.remote;

public interface GrpcMetadataProvider {
}
