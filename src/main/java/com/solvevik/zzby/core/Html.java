/*
 * Builds HTML fragments for three kinds of chat entry: a text message, an image message and a
 * red-packet message. Names and times are escaped with TextUtils.htmlEncode, and each avatar
 * points to images/ followed by the escaped file name. Text bodies go through ToolsShy.replayHtml
 * and image bodies are inserted as given.
 */
package com.solvevik.zzby.core;

import android.text.TextUtils;

import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.ToolsShy;

public class Html {

	private static final String TAG = "Html";

	private static String escape(String s) {
		// null stays null, which String.format prints as "null"; otherwise characters such as &, <
		// and quotes become entities, e.g. "Tom & Jerry" gives "Tom &amp; Jerry".
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	public static String getHtmlText(String heard, String me, String object,
			String time, String text) {
		String value = ToolsShy.replayHtml(text);
		
		// 本地主播获取头像地址
		String src = String.format("images/%s", escape(heard));

		String htmlString = String.format(
					"<br><div id=\"content\">" + 
							"<div id=\"time\" style=\"display:none;\">【%s】</div>" +
							"    <div class=\"host\"><img src=\"%s\"/></div>" +
							"    <div class=\"self\">%s:</div>" +
							"    <div class=\"talk\">%s</div>" +
							"    <div class=\"clearfix\"></div>" + 
						"</div>", escape(time), src, escape(me), value);

		// The result is the fragment, a comma, then the processed text again, so the text appears
		// twice.
		return htmlString + "," + value;
	}

	public static String getHtmlImage(String heard, String me, String object,
			String time, String img) {

		String src = String.format("images/%s", escape(heard));

		String htmlString = String.format("<br>"+
					"<div id=\"box_dialog\"> "+
					"<div class=\"head\"><img src=\"%s\" /></div>  "+
					"  <p class=\"speak\"><span>%s</span><input type=\"button\" value=\"对\" class=\"to\" /><span>%s</span><strong class=\"time\">%s</strong></p>"+
					"    <div class=\"bg_dialog\">"+
					"    <div class=\"bg_corner\"></div>%s</div>"+
					"    <div class=\"clearfix\"></div></div>", src, escape(me), escape(object), escape(time),img);

		return htmlString;
	}

	public static String getHtmlRedImage(String heard, String me,
			String object, String time, String src) {

		String srcHd = String.format("images/%s", escape(heard));
		MyLog.e(TAG, "text = " + src);

		// Unlike getHtmlText, the time is visible here; the escaped src sits in a hidden div
		// beside the fixed images/hb.png picture, whose click calls the page's imageClick().
		String redHmlt = String.format(
					"<br><div id=\"content\">" +
							"<div id=\"time\">【%s】</div>"+
							"    <div class=\"host\"><img src=\"%s\"/></div>"+
							"    <div class=\"self\">%s:</div>"+
							"    <div id=\"idimg\" class=\"talk\">"+
							"        <img onclick=\"imageClick()\" src=\"images/hb.png\" style=\"height:120px;width:220px;\"/>"+
							"        <div style=\"display: none;\">%s</div>"+
							"</div>"+
							"    <div class=\"clearfix\"></div></div>", escape(time), srcHd, escape(me), escape(src));

		return redHmlt;
	}

}
