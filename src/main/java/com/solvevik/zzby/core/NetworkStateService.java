/*
 * Service that, while it runs, opens NetworkSettingActivity in a new task each time a connectivity
 * change leaves the device with no network.
 */
package com.solvevik.zzby.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.solvevik.zzby.activity.NetworkSettingActivity;
import com.solvevik.zzby.utils.Tools;

/**
 * While running, opens the network settings screen whenever the connection is lost.
 */
public class NetworkStateService extends Service {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A network type of 0 counts as no connection; any other value is ignored.
            if (Tools.getNetWorkType(context) == 0) {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // context that is not an activity.
                startActivity(new Intent(context, NetworkSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // service.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
