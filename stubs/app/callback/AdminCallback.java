// Stand-in for androidx.core.util.Consumer under the name the first commit uses
package app.callback;

public interface AdminCallback {
    void accept(Object value);
}
