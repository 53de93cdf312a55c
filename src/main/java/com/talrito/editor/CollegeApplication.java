package com.talrito.editor;

import android.app.Application;

public class CollegeApplication extends Application {
    private static CollegeApplication instance;
    // the app uuid that ConfigLoader reads and writes
    public static String h = "";

    /**
     * Returns null until onCreate has run in this process.
     */
    public static CollegeApplication b() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
