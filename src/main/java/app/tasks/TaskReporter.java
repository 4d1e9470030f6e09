package app.tasks;

import android.widget.EditText;
import android.widget.ScrollView;

/** Binding of the registration email and password steps: root and input. */
public final class TaskReporter {
    public final ScrollView root;
    public final EditText input;

    public TaskReporter(ScrollView root, EditText input) {
        this.root = root;
        this.input = input;
    }
}
