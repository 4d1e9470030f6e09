// Stand-in for ListResult as Storage's ListTask builds it under R8's name from a JSON response.
package com.google.firebase.storage;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    public static e_2 a(c_2 storage, JSONObject body) throws JSONException {
        return new e_2();
    }
}
