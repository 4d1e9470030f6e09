// Stand-in for emoji2 UnprecomputeTextOnModificationSpannable: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package text;

import android.text.Spannable;

public final class SpanText {
    public final Spannable text;

    public SpanText(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
