package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's sign-in callback: Tencent.login answers it.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
