/*
 * Base for constraint helpers that can pass their own visibility and elevation on to the views
 * they reference. init records from the XML attributes whether either feature was asked for.
 * onAttachedToWindow then copies the visibility to each referenced view the parent
 * ConstraintLayout can resolve, and adds the elevation to it. Later visibility or elevation
 * changes re-run applyLayoutFeatures, and each pre-layout pass calls updateLayoutFeatures.
 * Subclasses supply updateConstraints.
 */
package app.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.widgets.WidgetGroup;

public abstract class ConstraintReferenceHelper extends ConstraintHelperBase {
    /**
     * Set only by init when the matching attribute is present; both flags stay false for a helper
     * created without attributes.
     */
    public boolean usesVisibility;
    public boolean usesElevation;

    public ConstraintReferenceHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void updatePreLayout(ConstraintLayout constraintLayout) {
        updateLayoutFeatures(constraintLayout);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ConstraintStyleable.layoutAttrs);
            // getIndexCount and getIndex visit only attributes actually given, so an attribute
            // left out of the XML leaves its flag false.
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Indices of the visibility and elevation flags within the styleable
                if (index == 6) {
                    this.usesVisibility = true;
                } else if (index == 22) {
                    this.usesElevation = true;
                }
            }
            // TypedArray instances are pooled and must be recycled once they have been read.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is pushed when neither flag is set, or when the parent is not a ConstraintLayout
        // and so cannot resolve ids.
        if (this.usesVisibility || this.usesElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Walks the first count entries of ids; an id the layout does not resolve to a
                // view is skipped.
                for (int i = 0; i < this.count; i++) {
                    View referencedView = constraintLayout.getViewById(this.ids[i]);
                    if (referencedView != null) {
                        if (this.usesVisibility) {
                            referencedView.setVisibility(visibility);
                        }
                        // Elevation is added to the view's existing translationZ instead of
                        // replacing it; a view at 2 under a helper elevation of 4 ends at 6. Zero
                        // or negative elevation is not applied.
                        if (this.usesElevation && elevation > 0.0f) {
                            referencedView.setTranslationZ(referencedView.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float f) {
        // super runs first so applyLayoutFeatures reads the new value; setVisibility below keeps
        // the same order.
        super.setElevation(f);
        applyLayoutFeatures();
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        applyLayoutFeatures();
    }

    public abstract void updateConstraints(WidgetGroup widgetGroup, int i, int i2);
}
