/*
 * A named group of image items; count is never derived from imageList.
 */
package com.solvevik.zzby.mvp.bean;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public boolean selected = false;
	public List<ImageItem> imageList;
}
