/*
 * Sets up app-wide state for this Android application. Before anything else, it gives each process
 * its own WebView data directory on Android P and later. At creation it stores the application
 * context for static access, then reads key=value lines from the config.txt asset into the Umeng
 * key, channel and CommonDefine flags. Last, it initializes Umeng analytics if allowed.
 * GetUMConfig must run before the canUseUM check because it can change that flag.
 */
package com.dalravex.pingtai;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.sdk.CommonDefine;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	private static Context context;

	private static String umkEY = "";
	private static String umChannel="";

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so the suffix is set before any WebView in this
		// process can be created.
		webviewSetPath(base);
	}

	public void onCreate() {
		super.onCreate();

		// getContext returns null until this assignment has run.
		context = MyApplication.this.getApplicationContext();
		if (context != null) {
			Log.e("JAVA", "获取 MyApplication的 context 成功");
		}

		GetUMConfig();
		if (CommonDefine.canUseUM) {
			// If either value is still empty after reading the config, the CommonDefine defaults
			// are used for both.
			if("".equals(umkEY)||"".equals(umChannel)) {
				// 配置缺失时使用默认的 key 和渠道
				Log.e("JAVA", "dddd 1 umkey==" + umkEY+"    umChannel ==" + umChannel);
				UMConfigure.init(MyApplication.this, CommonDefine.umengAppKey, CommonDefine.umengDefaultChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
			}else{
				Log.e("JAVA", "dddd 1 umkey==" + umkEY+"    umChannel ==" + umChannel);
				UMConfigure.init(MyApplication.this, umkEY, umChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
			}
			/* 设置AutoActivity的模式为：MobclickAgent.PageMode.AUTO */
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
			UMConfigure.setProcessEvent(true);
		}
	}
	@TargetApi(Build.VERSION_CODES.P)
	public void webviewSetPath(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = getProcessName();

			// 每个进程使用各自的 WebView 数据目录
			WebView.setDataDirectorySuffix(processName);

		}

	}

	public static Context getContext() {
		if (context == null) {
			Log.e("JAVA", "获取 MyApplication的 context 为空");
		}
		return context;
	}

	public void GetUMConfig() {
		Log.i("-------YYYYY------", " ---------U MyApplication GetUMConfig------ ");

		List<String> list = CommonDefine.ReadAssetsByByte("config.txt", this);
		if ((list == null) || (list.size() <= 0)) {
			return;
		}
		String key = null, value = null;
		for (String s : list) {
			// "umkey=abc" splits into ["umkey","abc"], while a line with no "=" is skipped. For
			// "a=b=c" only "b" is kept as the value.
			String ss[] = s.split("=");
			if (ss.length < 2) {
				continue;
			}
			key = ss[0].trim();
			value = ss[1].trim();
			// umkey and ChannelNumber match case-sensitively, while the later keys are compared in
			// lower case.
			if ("umkey".equals(key)) {
				umkEY = value;
				Log.e("JAVA", "dddd 3 umkey==" + umkEY);
			} else if ("ChannelNumber".equals(key)) {
				umChannel=value;
				Log.e("JAVA", "dddd 4 umChannel ==" + umChannel);
			} else if ("ishaofuduoduo".equals(key.toLowerCase())) {
				Log.i("-------DDDD------", " --------ishaofuduoduo=1------ ");
				// The flag is true only when the value is exactly "1".
				CommonDefine.isBox = value.equals("1");
			} else if ("canuseum".equals(key.toLowerCase())) {
				Log.i("-------DDDD------", " --------canuseum------ ");
				CommonDefine.canUseUM = value.equals("1");
			}else if ("logotime".equals(key.toLowerCase())) {
				Log.i("-------DDDD------", " --------logotime------ ");
				try {
					CommonDefine.logoTime = Long.parseLong(value);
					// Capped at 6, so "9" becomes 6. A non-numeric value leaves the previous
					// logoTime unchanged.
					if (CommonDefine.logoTime > 6) {
						CommonDefine.logoTime = 6;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Returns each line of the asset in order, or whatever lines were read before a failure, never
	 * null.
	 */
	public List<String> ReadAssetsTxt(String fileName, Context context) {
		List<String> list = new ArrayList<>();
		try {
			AssetManager aManager = context.getAssets();
			// try-with-resources closes the stream, and InputStreamReader decodes with the
			// platform default charset.
			try (BufferedReader bfReader = new BufferedReader(new InputStreamReader(aManager.open(fileName)))) {
				String lineString = null;
				while ((lineString = bfReader.readLine()) != null) {
					list.add(lineString);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
