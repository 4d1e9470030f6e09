// Stand-in for datatransport's Event
package events;

public class BillingRequest {
    public final Object payload;
    public final BillingMode mode;
    public final Object productData;

    public BillingRequest(Object payload, BillingMode mode, Object productData) {
        this.payload = payload;
        this.mode = mode;
        this.productData = productData;
    }
}
