package com.solvevik.zzby.base;

import java.io.Serializable;

/**
 * Base of the market push beans.
 */
public class BaseMarketBean implements Serializable {
}
