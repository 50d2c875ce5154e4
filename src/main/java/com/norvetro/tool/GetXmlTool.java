/*
 * Scans the app's bundled XML resource with a pull parser for the first ad element and returns its
 * trimmed text. The parser is closed on every path, and a parse or read error ends the scan with
 * the empty result.
 */
package com.norvetro.tool;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.norvetro.shiShangMingXing.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * 读取本地配置 res/xml/main1.xml
 */
public class GetXmlTool {

	/**
	 * 本地配置是否显示广告
	 * @return 配置中ad的值（"true"或"false"），没有配置时返回""
	 */
	public static String returnAd(Context context) {
		XmlResourceParser parser = context.getResources().getXml(R.xml.main1);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "ad".equals(parser.getName())) {
					// Returns at the first match, so any later ad element is ignored; the finally
					// block still closes the parser.
					return parser.nextText().trim();
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return "";
	}
}
