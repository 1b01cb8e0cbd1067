package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's sign-in request and its answer.
 */
public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }

    public static class Resp {
        public String code;
        public String state;
    }
}
