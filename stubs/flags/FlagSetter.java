// Stand-in for an unidentified library class whose setFlag(boolean) MultiTaskRunnable's default kind calls on a
// background thread.
package flags;

public class FlagSetter {
    public volatile boolean flag;

    public void setFlag(boolean value) {
        flag = value;
    }
}
