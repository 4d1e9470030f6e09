// Stand-in for emoji2 EmojiEditableFactory: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package app.shared;

import android.text.Editable;

public final class ConstraintHelperBase extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile ConstraintHelperBase instance;
    public static Class watcherClass;
}
