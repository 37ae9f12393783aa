package com.garrilix.common.app;

import android.app.Application;

import unnamed.AppPreferences;
import unnamed.BuildFlags;

/**
 * The application. It hands itself to AppConfig and carries the run-time flags read through
 * AppConfig.instance (Java getters, so Kotlin reads them both as calls and as properties).
 */
public class App extends Application {
    /**
     * Kept only in memory, so it is false again after every process start.
     */
    private boolean adFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        // After super.onCreate, so AppConfig.instance is set before any getter here reads it;
        // attach also starts consented work when the agreement was accepted.
        AppConfig.INSTANCE.attach(this);
    }

    public boolean isVip() {
        return AppConfig.INSTANCE.isVip();
    }

    public boolean isDebug() {
        return BuildFlags.DEBUG;
    }

    public boolean isSplashShow() {
        // True while a splash ad is on screen.
        return AppConfig.INSTANCE.shouldSkipSplash();
    }

    /** Whether this launch came from a tap on the launcher icon or widget (recorded by the splash). */
    public boolean isLogoClicked() {
        return AppPreferences.getBoolean("is_click_logo", false);
    }

    public boolean isAdFlag() {
        return adFlag;
    }

    public void setAdFlag(boolean adFlag) {
        this.adFlag = adFlag;
    }
}
