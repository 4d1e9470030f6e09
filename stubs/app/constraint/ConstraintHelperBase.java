// Stand-in for ConstraintLayout 2's androidx.constraintlayout.widget.ConstraintHelper (absent from 1.1.3): the
// referenced ids and the layout-feature hooks that ConstraintReferenceHelper (VirtualLayout) overrides.
package app.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperBase extends View {
    public int count;
    public int[] ids = new int[32];

    public ConstraintHelperBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public void init(AttributeSet attributeSet) {
    }

    public void updatePreLayout(ConstraintLayout constraintLayout) {
    }

    public void updateLayoutFeatures(ConstraintLayout constraintLayout) {
    }

    public void applyLayoutFeatures() {
    }
}
