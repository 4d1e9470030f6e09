package Y3;

/** Stand-in for a ProviderInstaller.ProviderInstallListener (R8 name Y3.c_2). */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
