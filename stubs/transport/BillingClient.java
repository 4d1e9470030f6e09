// Stand-in for datatransport's Transport that the billing logger sends its events to
package transport;

import errors.ErrorHandler;
import events.BillingRequest;

public class BillingClient {
    public void send(BillingRequest request, ErrorHandler callback) {
        callback.onSchedule(null);
    }
}
