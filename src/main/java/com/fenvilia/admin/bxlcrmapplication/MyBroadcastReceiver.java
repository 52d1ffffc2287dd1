/*
 * Ends the session whenever a broadcast reaches it: shows a long toast, calls logout on the
 * SharedPrefManager instance, then opens LoginActivity.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

//below class is used for broadcast receiver

public class MyBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "your session is out", Toast.LENGTH_LONG).show();
        SharedPrefManager.getInstance(context).logout();
        Intent newintent = new Intent();
        // The target is named by strings, so a renamed package or class is not caught at compile
        // time.
        newintent.setClassName("com.fenvilia.admin.bxlcrmapplication", "com.fenvilia.admin.bxlcrmapplication.LoginActivity");
        // A receiver's context is not an Activity, so starting one from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newintent);
    }
}
