// Stand-in for ConstraintLayout ConstraintAttribute: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package constraint;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class MessageEntry {
    public static void parse(Context context, XmlPullParser parser, HashMap<String, Object> custom) {
    }
}
