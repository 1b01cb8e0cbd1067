package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's sign-in error. The stand-in sign-in never fails, so it carries nothing.
 */
public class UiError {
}
