// Stand-in for an unidentified library class (obfuscated x1.v_2) whose w(boolean) the first commit calls on a background thread
package x1;

public class v_2 {
    public volatile boolean flag;

    public void w(boolean value) {
        flag = value;
    }
}
