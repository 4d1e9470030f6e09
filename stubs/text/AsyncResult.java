// Stand-in for emoji2 EmojiProcessor.EmojiProcessCallback: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package text;

public interface AsyncResult {
    boolean applySpan(CharSequence text, int start, int end, SpanOptions options);

    Object getValue();
}
