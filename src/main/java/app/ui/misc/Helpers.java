/*
 * Groups stateless static helpers: integer-code lookup tables, small arithmetic, SharedPreferences
 * and layout access, failed Task creation, NullPointerException builders for RxJava error paths,
 * and string building. None keeps state, so they can be called in any order.
 */
package app.ui.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class Helpers {

    /**
     * Maps codes 1 to 11 onto a gapped range: 1 to 4 become 0 to 3, then 5 to 11 jump to 7 to 13,
     * so 5 gives 7 and 11 gives 13. Any other value, including 0, reaches throw null and raises a
     * NullPointerException.
     */
    public static int mapVisibility(int value) {
        switch (value) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            case 8:
                return 10;
            case 9:
                return 11;
            case 10:
                return 12;
            case 11:
                return 13;
        }
        throw null;
    }

    public static float interpolate(float end, float start, float fraction, float base) {
        // base is added instead of start, so start only sets the span: end 10, start 2, fraction
        // 0.5, base 2 gives 8 * 0.5 + 2 = 6.
        return ((end - start) * fraction) + base;
    }

    /**
     * Stores value / divisor with integer division, so 7 and 2 store 3, and a zero divisor throws
     * ArithmeticException before anything is stored; the result is runningSum + count, independent
     * of the stored ratio.
     */
    public static int putRatioAndSum(int value, int divisor, ConcurrentHashMap<String, Integer> map, String key, int runningSum, int count) {
        map.put(key, Integer.valueOf(value / divisor));
        return runningSum + count;
    }

    public static SharedPreferences getPrefs(String prefix, String key, Context context, int mode) {
        // The preferences file name is prefix followed by key, so "user_" and "42" open "user_42".
        return context.getSharedPreferences(new StringBuilder(prefix).append(key).toString(), mode);
    }

    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context while inflation targets root; with attachToRoot
        // false, root only supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, root, attachToRoot);
    }

    public static Task failedTask(String messageText) {
        return Tasks.forException(new Exception(messageText));
    }

    /**
     * throwIfFatal rethrows fatal throwables in cause before anything is built; otherwise the
     * returned exception has message and takes existing, not cause, as its cause, and the caller
     * must throw it.
     */
    public static NullPointerException wrapException(Throwable cause, String message, Throwable existing) {
        Exceptions.throwIfFatal(cause);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(existing);
        return npe;
    }

    public static NullPointerException wrapExceptionWithCauses(Throwable cause1, Throwable cause2, String message, Throwable existing) {
        Exceptions.throwIfFatal(cause1);
        // cause2 is handed to RxJava's global error handler before the exception is built as in
        // wrapException.
        RxJavaPlugins.onError(cause2);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(existing);
        return npe;
    }

    public static String concatIntString(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendViewCount(RecyclerView recyclerView, StringBuilder sb) {
        // Appends the RecyclerView's string form plus its adapter, layout manager and context
        // through concatenation, so a null adapter prints as null.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Returns the whole builder's contents, so text already in sb is part of the result.
     */
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static Set newConcurrentSet(float size, int initialCapacity, int concurrencyLevel) {
        // size becomes the map's load factor; a non-positive load factor or concurrency level, or
        // a negative capacity, makes the ConcurrentHashMap constructor throw
        // IllegalArgumentException.
        return Collections.newSetFromMap(new ConcurrentHashMap(initialCapacity, size, concurrencyLevel));
    }

    /**
     * Names constraint sides for codes 1 to 9, with 1 as NONE; any other code raises a
     * NullPointerException through throw null.
     */
    public static String constraintSideName(int side) {
        switch (side) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
        }
        throw null;
    }
}
