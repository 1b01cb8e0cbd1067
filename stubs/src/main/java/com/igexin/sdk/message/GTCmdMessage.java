package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's command result. The stand-in runs no commands, so none is sent.
 */
public class GTCmdMessage {
}
