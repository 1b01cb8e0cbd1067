package com.igexin.sdk;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's receiving service: no push server is reached. A run or a test
 * pushes with deliver(), which starts the service that the app's manifest registers with the
 * client id and payload; the service hands them to its callbacks.
 */
public abstract class GTIntentService extends Service {
    private static final String CID = "gt_client_id", PAYLOAD = "gt_payload";

    /**
     * The intent that starts the app's registered GTIntentService with this client id and payload
     * (payload may be null, to hand on only the client id); null when none is registered.
     */
    public static Intent intent(Context context, String clientId, byte[] payload) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                if (GTIntentService.class.isAssignableFrom(Class.forName(info.name))) {
                    return new Intent().setComponent(new ComponentName(context, info.name))
                            .putExtra(CID, clientId).putExtra(PAYLOAD, payload);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    public static void deliver(Context context, String clientId, byte[] payload) {
        Intent intent = intent(context, clientId, payload);
        if (intent != null) {
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(CID)) {
            String clientId = intent.getStringExtra(CID);
            byte[] payload = intent.getByteArrayExtra(PAYLOAD);
            onReceiveClientId(this, clientId);
            if (payload != null) {
                onReceiveMessageData(this, new GTTransmitMessage(clientId, payload));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
