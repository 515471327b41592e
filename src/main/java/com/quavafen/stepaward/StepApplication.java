package com.quavafen.stepaward;

import android.app.Application;

import unnamed.UserSession;
import com.blankj.utilcode.util.Utils;

/** The app's Application: creates the program's parts and sets them going. */
public class StepApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserSession.init(this);
        Utils.init(this);
    }
}
