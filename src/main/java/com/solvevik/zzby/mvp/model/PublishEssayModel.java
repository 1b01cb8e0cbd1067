/*
 * Declares a request that takes its URL as an argument and accepts any reply class, reporting to
 * PublishEssayListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.listener.PublishEssayListener;

import java.util.HashMap;

public interface PublishEssayModel {
    void getPublishEssayData(String url, HashMap<String, String> paramsMap, Class<?> cls, final PublishEssayListener listener);
}
