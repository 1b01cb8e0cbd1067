/*
 * Abstract callback on BaseAbstractListener that passes one String, isSian, to
 * onPublishEssaySuccessed.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;

public abstract class PublishEssayListener extends BaseAbstractListener{
    public abstract void onPublishEssaySuccessed(String isSian);
}
