// Stand-in for emoji2 TypefaceEmojiRasterizer: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package text;

public final class SpanOptions {
    public int flags;
}
