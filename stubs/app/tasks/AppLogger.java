// Stand-in for Google Analytics' logger with its warning and error channels.
package app.tasks;

import android.util.Log;

public class AppLogger {
    public final Channel warnLog = new Channel(Log.WARN);
    public final Channel errorLog = new Channel(Log.ERROR);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithArg(Object arg, String message) {
            Log.println(priority, "FA", message + ": " + arg);
        }
    }
}
