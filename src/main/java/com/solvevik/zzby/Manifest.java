/*
 * Holds the app's custom permission name as a string constant.
 */
package com.solvevik.zzby;

public final class Manifest {
  public static final class permission {
    public static final String zzby = "getui.permission.GetuiService.com.ztsy.zzby";
  }
}
