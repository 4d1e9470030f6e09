package com.chat.thaidating.Main;

import android.app.Application;

import app.ui.misc.TaskDispatcher;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The manifest's application: RxJava errors that no subscriber can take go to the app's handler, not a crash. */
public final class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RxJavaPlugins.setErrorHandler(new TaskDispatcher(28));
    }
}
