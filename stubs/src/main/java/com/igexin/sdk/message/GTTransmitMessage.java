package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's message: the payload pushed to this client.
 */
public class GTTransmitMessage {
    private final String clientId;
    private final byte[] payload;

    public GTTransmitMessage(String clientId, byte[] payload) {
        this.clientId = clientId;
        this.payload = payload;
    }

    public String getClientId() {
        return clientId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
