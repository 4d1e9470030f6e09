package com.chat.thaidating.Main;

import android.app.Application;

/** The manifest's application: the app's code needs nothing set up before its first screen. */
public final class MainApplication extends Application {

    public static int sharedState;
}
