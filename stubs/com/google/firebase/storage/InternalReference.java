// Stand-in for StorageReference as Storage's list task reaches it: its storage (b) and its location (d()).
package com.google.firebase.storage;

public class InternalReference {
    public InternalStorage b;

    public Object d() {
        return null;
    }
}
