package M;

/** Stand-in for androidx.core.os.LocaleListCompat (R8 name M.h): the wrapped list and the empty list. */
public final class h {
    public static final h b = new h(new k_2(android.os.LocaleList.getEmptyLocaleList()));
    public final k_2 a;

    public h(k_2 a) {
        this.a = a;
    }
}
