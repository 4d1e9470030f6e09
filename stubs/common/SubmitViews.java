// Stand-in for okhttp3.Request.Builder.
package common;

import java.util.Map;

import body.Payload;
import builders.HeaderBuilder;
import http.Url;

public final class SubmitViews {
    public Url url;
    public String method;
    public HeaderBuilder headers;
    public Payload body;
    public Map tags;

    public SubmitViews(boolean unused) {
        this.method = "GET";
        this.headers = new HeaderBuilder();
    }
}
