/*
 * Holds startup settings as static fields and reads a text asset into a list of lines. Any
 * failure, such as a missing asset, is printed and yields an empty list instead of an exception.
 */
package com.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonDefine {

	// config.txt: canuseum, ishaofuduoduo, logotime (seconds that the logo shows, at most 6)
	public static boolean canUseUM = true;
	public static boolean isBox = false;
	public static long logoTime = 3;

	// Placeholders: Umeng starts with these when config.txt lacks umkey or ChannelNumber
	public static String umengAppKey = "000000000000000000000000";
	public static String umengDefaultChannel = "default";

	public static List<String> ReadAssetsByByte(String fileName, Context context) {
		List<String> list = new ArrayList<>();
		try (InputStream in = context.getAssets().open(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Splits on LF or CRLF, and split drops trailing empty strings, so "a\r\nb\n" gives
			// [a, b].
			list.addAll(Arrays.asList(out.toString("UTF-8").split("\r?\n")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// addAll is the last step in the try, so on failure the list is still empty.
		return list;
	}
}
