// Stand-in for emoji2 TypefaceEmojiSpan: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package text;

public final class SpanWrapper {
    public final SpanOptions options;

    public SpanWrapper(SpanOptions options) {
        this.options = options;
    }
}
