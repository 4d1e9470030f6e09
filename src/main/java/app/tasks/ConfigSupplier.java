/*
 * Supplies one measurement flag value per instance. The `kind` fixed at construction picks which
 * accessor `supply()` calls, and the seventeen shared constants cover kinds 0 to 16. Each branch
 * first reads `ConfigKeys.ENTRIES` before calling its accessor. Some results are cast to int, so
 * the caller receives a boxed `Integer`; the others are returned as the accessor gives them.
 */
package app.tasks;

import android.os.Looper;

import com.google.android.gms.internal.measurement.MeasurementFlagsNm;
import com.google.android.gms.internal.measurement.MeasurementFlagsOb;
import com.google.android.gms.internal.measurement.MeasurementFlagsOh;
import com.google.android.gms.internal.measurement.MeasurementFlagsOw;

import java.util.List;

public final class ConfigSupplier implements ValueSupplier {
    /**
     * Shared ready-made suppliers, one per kind; the constant's name gives the flag group and
     * accessor its kind maps to in `supply()`, e.g. `NM_E_DEFAULT` is kind 3 and calls
     * `MeasurementFlagsNm.flagE()`.
     */
    public static final ConfigSupplier OW_D_DEFAULT = new ConfigSupplier(0);
    public static final ConfigSupplier OW_J_DEFAULT = new ConfigSupplier(1);
    public static final ConfigSupplier OW_I_DEFAULT = new ConfigSupplier(2);
    public static final ConfigSupplier NM_E_DEFAULT = new ConfigSupplier(3);
    public static final ConfigSupplier OW_H_DEFAULT = new ConfigSupplier(4);
    public static final ConfigSupplier OW_E_DEFAULT = new ConfigSupplier(5);
    public static final ConfigSupplier NM_G_DEFAULT = new ConfigSupplier(6);
    public static final ConfigSupplier OW_M_DEFAULT = new ConfigSupplier(7);
    public static final ConfigSupplier OW_N_DEFAULT = new ConfigSupplier(8);
    public static final ConfigSupplier OB_D_DEFAULT = new ConfigSupplier(9);
    public static final ConfigSupplier OH_D_DEFAULT = new ConfigSupplier(10);
    public static final ConfigSupplier NM_V_DEFAULT = new ConfigSupplier(11);
    public static final ConfigSupplier NM_Z_DEFAULT = new ConfigSupplier(12);
    public static final ConfigSupplier NM_A_DEFAULT = new ConfigSupplier(13);
    public static final ConfigSupplier NM_L_DEFAULT = new ConfigSupplier(14);
    public static final ConfigSupplier NM_S_DEFAULT = new ConfigSupplier(15);
    public static final ConfigSupplier NM_H_DEFAULT = new ConfigSupplier(16);
    /**
     * Selects the `supply()` branch; values 0 to 15 have their own case, and 16 or any other value
     * takes the default branch.
     */
    public final int kind;

    public ConfigSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * True only when the calling thread's looper is the main looper; a thread with no looper gets
     * null from `myLooper()` and so yields false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns the flag chosen by `kind`, autoboxed into an `Object`.
     */
    @Override
    public Object supply() {
        // each branch reads the key list first so that ConfigKeys is initialised
        switch (this.kind) {
            case 0: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOw.flagD();
            }
            case 1: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOw.flagJ();
            }
            case 2: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOw.flagI();
            }
            // Kinds 3, 6, 11, 12 and 13 cast their `Nm` accessor result to int before it is boxed,
            // unlike kinds 14 to 16 from the same group.
            case 3: {
                List keys = ConfigKeys.ENTRIES;
                return (int) MeasurementFlagsNm.flagE();
            }
            case 4: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOw.flagH();
            }
            case 5: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOw.flagE();
            }
            case 6: {
                List keys = ConfigKeys.ENTRIES;
                return (int) MeasurementFlagsNm.flagG();
            }
            case 7: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOw.flagM();
            }
            case 8: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOw.flagN();
            }
            case 9: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOb.flagD();
            }
            case 10: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsOh.flagD();
            }
            case 11: {
                List keys = ConfigKeys.ENTRIES;
                return (int) MeasurementFlagsNm.flagV();
            }
            case 12: {
                List keys = ConfigKeys.ENTRIES;
                return (int) MeasurementFlagsNm.flagZ();
            }
            case 13: {
                List keys = ConfigKeys.ENTRIES;
                return (int) MeasurementFlagsNm.flagA();
            }
            case 14: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsNm.flagL();
            }
            case 15: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsNm.flagS();
            }
            // Reached for kind 16 (`NM_H_DEFAULT`) and for any kind outside 0 to 15.
            default: {
                List keys = ConfigKeys.ENTRIES;
                return MeasurementFlagsNm.flagH();
            }
        }
    }
}
