// Stand-in for androidx.core OnApplyWindowInsetsListener: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package insets;

import android.view.View;

public interface InsetsListener {
    WindowInsets2 onApplyWindowInsets(View view, WindowInsets2 insets);
}
