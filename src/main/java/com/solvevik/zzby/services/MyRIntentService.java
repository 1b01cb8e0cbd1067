/*
 * Receives callbacks from the com.igexin push SDK service. A transmitted message whose payload
 * matches the fixed text in the comparison below makes the app broadcast "signOutAction" and then
 * blank the stored user fields in App. A newly issued client id is saved to App, and the other
 * callbacks only log.
 */
package com.solvevik.zzby.services;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solvevik.zzby.App;
import com.solvevik.zzby.utils.MyLog;

public class MyRIntentService extends GTIntentService {

    private static final String TAG = "MyRIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        MyLog.e(TAG,"onReceiveServicePid -> ");
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

        String cid = gtTransmitMessage.getClientId();
        byte[] payload = gtTransmitMessage.getPayload();
        // Decoded with the platform default charset; the check below needs an exact match on the
        // whole payload, so extra whitespace or other text means no sign-out.
        String pmsg = new String(payload);

        MyLog.e(TAG,"onReceiveMessageData -> msg cid = " + cid + "\n pmsg =" + pmsg);

        if (pmsg.equals("用户下线通知")){
            sendSignOutBroadCast();
            deleteUserInfo();
        }

    }

    private void sendSignOutBroadCast(){
        // Receivers registered for "signOutAction" get this intent; the extra is a fixed key and
        // value pair.
        Intent intent = new Intent();
        intent.setAction("signOutAction");
        intent.putExtra("singOutItemName","singOutItemValue");
        //发送下线广播
        sendBroadcast(intent);
    }

    /**
     * Blanks each stored user field; the member level id is an int, so it is set to -1 instead of
     * an empty string.
     */
    private void deleteUserInfo(){

        App.getInstance().setNickName("");
        App.getInstance().setPWD("");
        App.getInstance().setPhone("");
        App.getInstance().setAttentionCount("");
        App.getInstance().setSubscriptionCount("");
        App.getInstance().setMemberID("");
        App.getInstance().setUserIdentity("");
        App.getInstance().setUserIntro("");
        App.getInstance().setUserGrade("");
        App.getInstance().setUserIcon("");
        App.getInstance().setUserEmail("");
        App.getInstance().setUserSex("");
        App.getInstance().setPersonalized("");
        App.getInstance().setNewAttention("");
        App.getInstance().setNewMessage("");
        App.getInstance().setNewFans("");
        App.getInstance().setLCNickName("");
        App.getInstance().setLCPassWord("");
        App.getInstance().setLCMemberLevelID(-1);
        App.getInstance().setLCMemberID("");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

        MyLog.e(TAG,"onReceiveClientId -> clientid = " + clientid);

        // Overwrites any earlier client id with the one just issued.
        App.getInstance().setClientId(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        MyLog.e(TAG,"onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        MyLog.e(TAG,"onReceiveCommandResult -> ");
    }

}
