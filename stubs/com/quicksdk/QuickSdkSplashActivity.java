package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the splash-ad SDK's activity: it plays no ad and ends the splash at once. */
public abstract class QuickSdkSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        onSplashStop();
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}
