// Stand-in for AppCompat's AlertController (package-private in the library): a library internal that
// app/widget/ClickDispatcher.java (mode 2, the dialog button handler) references; only the members it uses.
package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public final class DialogController {
    public Button positiveButton, negativeButton, neutralButton;
    public Message positiveMessage, negativeMessage, neutralMessage;
    public Handler handler;
    public DialogInterface dialog;
}
