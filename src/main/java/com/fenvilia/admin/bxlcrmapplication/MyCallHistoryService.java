/*
 * IntentService that names its worker thread "MyCallHistoryService" through the no-argument
 * constructor, which is the form the system uses when it creates the service, or takes any given
 * name through the second constructor.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.app.IntentService;
import android.content.Intent;

public class MyCallHistoryService extends IntentService {
    public final MyCallHistoryService REQUEST_CODE = this;

    public MyCallHistoryService() {
        super("MyCallHistoryService");
    }

    public MyCallHistoryService(String name) {
        super(name);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
