/*
 * Records ticks from a multi-choice dialog into a shared collection: kind 0 writes the checked
 * state into a boolean array at the clicked index, and other kinds keep a list of the checked
 * indices.
 */
package app.delete;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    public final Object selections;
    public final int kind;

    public ChoiceClickListener(Object selections, int kind) {
        this.kind = kind;
        this.selections = selections;
    }

    @Override
    public final void onClick(DialogInterface d, int which, boolean isChecked) {
        Object selections = this.selections;
        switch (kind) {
            case 0: {
                ((boolean[]) selections)[which] = isChecked;
                break;
            }
            default: {
                ArrayList<Integer> list = (ArrayList<Integer>) selections;
                // Boxed so that remove() drops the value, not the index
                Integer specs = which;
                if (isChecked) {
                    // A tick appends the index and an untick removes its first occurrence, so the
                    // list stays in tick order.
                    list.add(specs);
                } else {
                    list.remove(specs);
                }
                break;
            }
        }
    }
}
