// Stand-in for datatransport's Priority
package events;

public enum BillingMode {
    DEFAULT, VERY_LOW, HIGHEST
}
