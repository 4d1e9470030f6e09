// Stand-in for Firebase Storage's NetworkRequest: outcome, body and completion of a request.
package requests;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageRequest {
    public int resultCode;
    public String rawResponse;
    public Exception error;

    public boolean isSuccessful() {
        return error == null && resultCode >= 200 && resultCode < 300;
    }

    public JSONObject getResponseBody() throws JSONException {
        return new JSONObject(rawResponse == null ? "{}" : rawResponse);
    }

    public void complete(TaskCompletionSource completion, Object result) {
        if (isSuccessful()) {
            completion.setResult(result);
        } else {
            completion.setException(error != null ? error : new Exception("Storage request failed: " + resultCode));
        }
    }
}
