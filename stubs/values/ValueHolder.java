// Stand-in for emoji2 EmojiProcessCallback (getResult): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package values;

public interface ValueHolder {
    Object getValue();
}
