package app.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The bulk-delete picker: ticking and unticking categories in a multi-choice dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceClickListenerTest {

    private ListView show(Activity activity, ChoiceClickListener listener, boolean[] checked) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMultiChoiceItems(new String[]{"Chats", "Posts", "Photos"}, checked, listener)
                .create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getListView();
    }

    @Test
    public void uncheckingRemovesTheValueNotTheIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Integer> picked = new ArrayList<>();
        ListView list = show(activity, new ChoiceClickListener(picked, 1), null);
        list.performItemClick(list.getChildAt(2), 2, 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(List.of(0), picked);
    }

    @Test
    public void booleanModeMirrorsTheTicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] checked = new boolean[3];
        ListView list = show(activity, new ChoiceClickListener(checked, 0), checked);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(checked[1]);
    }
}
