package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's agent: no push server is reached, so enable() has nothing to
 * switch on.
 */
public class PushAgent {
    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void enable() {
    }
}
