/*
 * Draws a speech-bubble marker holding a small clock face with hands and a two-line date and time
 * label, at a position the host sets. setPosition stores the bubble's top-left corner and an
 * optional time, then invalidates. onDraw recomputes the clock's position from that corner and
 * paints the bubble, clock, centre dot, text and hands in that order. The constructors load and
 * rescale both bitmaps once. The hands show the parsed time, or the device clock read on the first
 * draw if no time has been parsed.
 */
package com.solvevik.zzby.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.solvevik.zzby.R;
import com.solvevik.zzby.utils.Tools;

import java.util.Calendar;

/**
 * 滚动条
 * 
 */
public class DrawClockScrollbar extends View{
	/**滚动条纵坐标*/
	private float y = 0;
	/**滚动条横坐标*/
	private float x = 0;
	
	/**屏幕高度px*/
	private int height;
	
	/**
	 * Shared by every draw step; initPaint resets it to a yellow fill at the start of each draw,
	 * and later steps change the colour in the order onDraw calls them.
	 */
	private Paint paint;
	/**
	 * Used only to pull out the source bitmaps; the scaled copies in bitmapClock and bitmapBg are
	 * what gets drawn.
	 */
	private BitmapDrawable drawableClock;
	private BitmapDrawable drawableBg;
	
	/**时钟图片*/
	private Bitmap bitmapClock;
	/**气泡背景图片*/
	private Bitmap bitmapBg;
	/**时钟坐标*/
	private float pX,pY;
	/**时钟中点坐标*/
	private float centerX,centerY;
	/**日期 时间*/
	private String date = "";
	
	/**
	 * -1 until a time string is parsed or the first draw reads the device clock. Parsed text can
	 * give 0 to 23, and 13 to 23 rotate the same as 1 to 11.
	 */
	private int hour = -1;
	private int min;

	/**
	 * The context must be an Activity, or the cast throws ClassCastException. Both bitmaps are
	 * rescaled to fixed pixel sizes, 270 by 82.5 for the bubble and 58.5 square for the clock,
	 * whatever the screen density.
	 */
	@SuppressWarnings("deprecation")
	public DrawClockScrollbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		drawableClock = (BitmapDrawable) getResources().getDrawable(R.drawable.strategy_timeline_clock);
		drawableBg = (BitmapDrawable) getResources().getDrawable(R.drawable.strategy_timeline_bg);
		bitmapClock = drawableClock.getBitmap();
		bitmapBg = drawableBg.getBitmap();
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
		height = metric.heightPixels; // 屏幕高度（像素）
		float newWidth = 270;
		float newHeight = 82.5F;
		int width = bitmapBg.getWidth();
		// From here height is a local holding bitmap heights, and it hides the screen-height field
		// set just above.
		int height = bitmapBg.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		// Scales with filtering on; e.g. a 540 by 165 source gets a scale of 0.5 on both axes.
		bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, width, height, matrix,true);
		
		newWidth = 58.5F;
		newHeight = 58.5F;
		width = bitmapClock.getWidth();
		height = bitmapClock.getHeight();
		matrix = new Matrix();
		scaleWidth = ((float) newWidth) / width;
		scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		bitmapClock = Bitmap.createBitmap(bitmapClock, 0, 0, width, height,matrix, true);
		
		// The view is not laid out yet, so getWidth and getHeight return 0, and both coordinates
		// start at 0 until setPosition runs.
		x = getWidth()/2;
		y = getHeight()/2;
		
	}

	/**
	 * Same setup as the three-argument constructor.
	 */
	@SuppressWarnings("deprecation")
	public DrawClockScrollbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		drawableClock = (BitmapDrawable) getResources().getDrawable(R.drawable.strategy_timeline_clock);
		drawableBg = (BitmapDrawable) getResources().getDrawable(R.drawable.strategy_timeline_bg);
		bitmapClock = drawableClock.getBitmap();
		bitmapBg = drawableBg.getBitmap();
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
		height = metric.heightPixels; // 屏幕高度（像素）
		float newWidth = 270;
		float newHeight = 82.5F;
		int width = bitmapBg.getWidth();
		int height = bitmapBg.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, width, height, matrix,true);
		
		newWidth = 58.5F;
		newHeight = 58.5F;
		width = bitmapClock.getWidth();
		height = bitmapClock.getHeight();
		matrix = new Matrix();
		scaleWidth = ((float) newWidth) / width;
		scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		bitmapClock = Bitmap.createBitmap(bitmapClock, 0, 0, width, height,matrix, true);
		
		x = getWidth()/2;
		y = getHeight()/2;
		
	}

	/**
	 * Same setup as the three-argument constructor.
	 */
	@SuppressWarnings("deprecation")
	public DrawClockScrollbar(Context context) {
		super(context);
		paint = new Paint();
		drawableClock = (BitmapDrawable) getResources().getDrawable(R.drawable.strategy_timeline_clock);
		drawableBg = (BitmapDrawable) getResources().getDrawable(R.drawable.strategy_timeline_bg);
		bitmapClock = drawableClock.getBitmap();
		bitmapBg = drawableBg.getBitmap();
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
		height = metric.heightPixels; // 屏幕高度（像素）
		float newWidth = 270;
		float newHeight = 82.5F;
		int width = bitmapBg.getWidth();
		int height = bitmapBg.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, width, height, matrix,true);
		
		newWidth = 58.5F;
		newHeight = 58.5F;
		width = bitmapClock.getWidth();
		height = bitmapClock.getHeight();
		matrix = new Matrix();
		scaleWidth = ((float) newWidth) / width;
		scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		bitmapClock = Bitmap.createBitmap(bitmapClock, 0, 0, width, height,matrix, true);
		
		x = getWidth()/2;
		y = getHeight()/2;
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// initPaint must run first, because it resets the colour and computes pX, pY, centerX and
		// centerY, which every later step reads. The hands are drawn last so they sit over the
		// centre dot.
		initPaint();
		drawBg(canvas);
		drawClockCircle(canvas);
		drawClockCircleCenter(canvas);
		drawContentText(canvas);
		drawClockLine(canvas);
		
	}

	private void initPaint() {
		paint.setColor(Color.YELLOW);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		// The clock sits 20 px right of the bubble's left edge and is centred on it vertically.
		// For example, y 100 with an 82 px bubble and a 58 px clock gives pY 112 and centerY 141.
		pX = x + 20;
		pY = (y + bitmapBg.getHeight()/2) - bitmapClock.getHeight()/2;
		centerX = (pX + bitmapClock.getWidth()/2);
		centerY = (pY + bitmapClock.getHeight()/2);
	}

	/**
	 * 画气泡
	 * 
	 * @param canvas
	 */
	private void drawBg(Canvas canvas) {
		canvas.drawBitmap(bitmapBg, x, y, paint);
	}
	
	/**
	 * 画时钟
	 * 
	 * @param canvas
	 */
	private void drawClockCircle(Canvas canvas) {
		canvas.drawBitmap(bitmapClock, pX, pY, paint);
	}
	
	/**
	 * 画时钟中心点
	 * 
	 * @param canvas
	 */
	private void drawClockCircleCenter(Canvas canvas) {
		paint.setColor(Color.WHITE);
		// A 6 px radius dot marks the pivot that both hands rotate around.
		canvas.drawCircle(centerX, centerY, 6, paint);
	}
	
	/**
	 * 画指针
	 * @param canvas
	 */
	private void drawClockLine(Canvas canvas) {
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(4);
		// With no parsed time, the device clock is used. Calendar.HOUR is 0 to 11, and it is read
		// once, on the first draw.
		if(hour<0) {
			Calendar cal = Calendar.getInstance();
			hour = cal.get(Calendar.HOUR); 
			min = cal.get(Calendar.MINUTE); 
		}
		// Angles are clockwise from 12 o'clock; e.g. 3:30 gives an hour angle of 90 + 15 = 105
		// degrees and a minute angle of 180 degrees.
		float hourAngle = (float)hour/12f*360f + (float)min/60f*(30);
		float minAngle = (float)min/60f*360f;
		// Each hand is drawn as a vertical line up from the centre inside its own save and
		// restore, so each rotation applies only to its own hand.
		canvas.save();
		canvas.rotate(hourAngle, centerX, centerY);
		// The hour hand is a third of the clock width less 6 px. A 58 px clock gives 19 - 6 = 13
		// px, against 19 px for the minute hand.
		canvas.drawLine(centerX, centerY, centerX, centerY - bitmapClock.getWidth()/3 + 6, paint);
		canvas.restore();
		canvas.save();
		canvas.rotate(minAngle, centerX, centerY);
		canvas.drawLine(centerX, centerY, centerX, centerY - bitmapClock.getWidth()/3, paint);
		canvas.restore();
	}
	
	/**
	 * 画文字
	 * @param canvas
	 */
	private void drawContentText(Canvas canvas) {
		paint.setTextSize(18);
		paint.setColor(Color.YELLOW);
		// date holds lines joined by \r\n by initContent. The initial empty value splits to one
		// empty string, so only a blank lower line is drawn.
		String[] str = date.split("\r\n");
		if(str.length>1) {
			// The second line, the time, goes above the centre and the first, the date, below it.
			// Both start 20 px right of the clock's right edge.
			canvas.drawText(str[1], centerX+bitmapClock.getWidth()/2+20, centerY-10, paint);
		}
		if(str.length>0) {
			canvas.drawText(str[0], centerX+bitmapClock.getWidth()/2+20, centerY+15, paint);
		}
	}
	/**
	 * 内容 
	 * @param content
	 */
	@SuppressWarnings("unused")
	private void setShowContent(String content) {
		// Blank text is ignored, and the previous content stays.
		if(!Tools.isNull(content)) {
			initContent(content);
		}
	}
	/**
	 * 内容 
	 * @param time
	 */
	private void setShowContent(long time) {
		// A zero or negative time leaves date, hour and min as they were.
		if(time>0) {
			String str = Tools.timeToString(time);
			initContent(str);
		}
	}
	
	/**
	 * 设置滚动条位置
	 * @param x 横坐标，-1 表示靠右
	 * @param y
	 * @param time
	 */
	public void setPosition(int x ,int y,long time){
		if(x==-1) {
			// -1 puts the bubble's right edge on the view's right edge.
			this.x = getWidth() - bitmapBg.getWidth();
		}else {
			this.x = x;
		}
		// y is measured upward from the view's vertical middle to the bubble's top; e.g. height
		// 800 and y 100 put the top at 300.
		this.y = getHeight()/2 - y;
		setShowContent(time);
		invalidate();
	}

	/**
	 * 解析时间字符串（日期 时:分）
	 * @param str 时间字符串
	 */
	private void initContent(String str) {
		// Expects a date and a time separated by a space, with the time as hour:minute. For
		// example, "D 14:30" sets date to "D\r\n14:30", hour to 14 and min to 30. Text with no
		// space throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
		// NumberFormatException. Every space becomes a line break, but only two lines are drawn.
		this.date = str.replace(" ", "\r\n");
		String[] s = str.split(" ");
		String[] times = s[1].split(":");
		hour = Integer.valueOf(times[0]);
		min = Integer.valueOf(times[1]);
	}
}
