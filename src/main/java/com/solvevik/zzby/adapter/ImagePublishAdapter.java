package com.solvevik.zzby.adapter;

/**
 * The images of a post being written. AnalystSendLifeCircleActivity declares one but never
 * creates it: the editor shows the images itself.
 */
public class ImagePublishAdapter {
}
