package app.ui;

import android.view.View;

import app.chat.ImagePreloader;
import app.chat.KeyListener;

/** Kind 8: a tap on a chat photo opens it full screen (through the screen's KeyListener). */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final ImagePreloader preloader;
    public final String url;

    public ImageClickListener(int kind, ImagePreloader preloader, String url) {
        this.kind = kind;
        this.preloader = preloader;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        KeyListener listener = preloader.scrollObserver;
        if (listener != null) listener.openFullImage(url);
    }
}
