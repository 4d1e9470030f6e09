// Stand-in for Play Billing's internal exception describer
package app.billing;

public class ErrorFormatter {
    public static String describe(Exception e) {
        return e.getClass().getSimpleName() + ": " + e.getMessage();
    }
}
