// Stand-in for okhttp3.RequestBody.
package body;

public abstract class Payload {
}
