/*
 * Started service that downloads one file per start request through FinalHttp into the SD card's
 * Download folder, shows a toast with the result and stops itself with that request's start id. A
 * request that lacks the Url or title extra, or that arrives when there is no SD card path, is
 * stopped at once.
 */
package com.solvevik.zzby.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.io.File;

/**
 * Downloads the file at the "Url" extra to Download/&lt;"title"&gt; on the SD card.
 */
public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is treated as having neither extra.
        String url = intent == null ? null : intent.getStringExtra("Url");
        String title = intent == null ? null : intent.getStringExtra("title");
        String sdCard = Tools.getSDCard();
        if (Tools.isNull(url) || Tools.isNull(title) || sdCard == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.setOnDownLoadListener(new FinalHttp.OnDownLoadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(File file) {
                MyToast.showToast("下载成功");
                // stopSelf(startId) stops the service only if no later start request has come in,
                // so a download still running is not cut off.
                stopSelf(startId);
            }

            @Override
            public void onFailure(String msg) {
                MyToast.showToast("下载失败");
                stopSelf(startId);
            }
        });
        // Only the title's last name part is used, so the file stays in Download.
        finalHttp.download(url, new File(sdCard + "/Download", new File(title).getName()).getPath(), false);
        // Not sticky: if the process is killed, the system does not recreate the service to redo
        // the download.
        return START_NOT_STICKY;
    }
}
