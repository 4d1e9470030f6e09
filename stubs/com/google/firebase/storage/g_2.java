// Stand-in for StorageReference as Storage's ListTask reaches it under R8's name: its storage and location.
package com.google.firebase.storage;

public class g_2 {
    public c_2 b;

    public Object d() {
        return null;
    }
}
