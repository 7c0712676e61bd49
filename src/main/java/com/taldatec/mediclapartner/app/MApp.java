package com.taldatec.mediclapartner.app;

import com.taldatec.mobolibrary.app.App;

public class MApp extends App {
    private static MApp instance2;

    public static MApp getInstance2() {
        return instance2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
    }
}
