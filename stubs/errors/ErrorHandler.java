// Stand-in for datatransport's TransportScheduleCallback
package errors;

public class ErrorHandler {
    public final int kind;
    public Exception lastError;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
        lastError = error;
    }
}
