package app.listeners;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Random;

public final class ScratchThreadLocal extends ThreadLocal {
    public final int kind;

    public ScratchThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return new ArrayDeque(8);
            case 1:
                return new ArrayDeque(4);
            case 2:
                return new StringBuilder(128);
            case 3:
                return 0L;
            case 4:
                return new Random();
            case 5:
                return Boolean.FALSE;
            case 6:
                DateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                fmt.setLenient(false);
                fmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
                return fmt;
            default:
                return new StringBuilder(64);
        }
    }
}
