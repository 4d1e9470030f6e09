// Stand-in for okhttp3.HttpUrl.
package http;

public final class Url {
    public final String url;

    public Url(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
