// Stand-in for ListResult as Storage's list task builds it from a JSON response (a is fromJSON).
package com.google.firebase.storage;

import org.json.JSONException;
import org.json.JSONObject;

public class InternalListResult {
    public static InternalListResult a(InternalStorage storage, JSONObject body) throws JSONException {
        return new InternalListResult();
    }
}
