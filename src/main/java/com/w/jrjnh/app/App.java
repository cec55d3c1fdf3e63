package com.w.jrjnh.app;

import android.app.Application;

public class App extends Application {
    /**
     * The app code that api.topthink.com asks for. The real one is not known: this is a
     * placeholder.
     */
    public static final String AppCode = "jrjnh-app-code";
}
