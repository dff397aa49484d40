/*
 * Robolectric tests that start the application and check what its startup set up: the static
 * context, the WebView data directory suffix, Umeng's state, key and channel, and the CommonDefine
 * settings, all driven by the test config.txt asset.
 */
package com.dalravex.pingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sdk.CommonDefine;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void appStartsWithItsContextAndWebViewFolder() throws Exception {
		assertEquals(RuntimeEnvironment.getApplication(), MyApplication.getContext());
		// Reads the suffix through reflection and expects it to equal the process name.
		Object suffix = ReflectionHelpers.callStaticMethod(Class.forName("android.webkit.WebViewFactory"), "getDataDirectorySuffix");
		assertEquals(Application.getProcessName(), suffix);
	}

	@Test
	public void umengStartsWithConfigKeyAndChannel() {
		assertTrue(UMConfigure.getInitStatus());
		// Matches umkey and ChannelNumber in the asset lines below, so CommonDefine's placeholders
		// were not used.
		assertEquals("000000000000000000000001", UMConfigure.sAppkey);
		assertEquals("pingtai", UMConfigure.sChannel);
	}

	@Test
	public void settingsComeFromConfig() {
		// logotime=2 in the asset replaces the default of 3.
		assertEquals(2, CommonDefine.logoTime);
	}

	@Test
	public void assetLinesAreReadAndMissingAssetIsEmpty() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		List<String> lines = Arrays.asList("umkey=000000000000000000000001", "ChannelNumber=pingtai", "canuseum=1", "logotime=2");
		assertEquals(lines, app.ReadAssetsTxt("config.txt", app));
		assertEquals(lines, CommonDefine.ReadAssetsByByte("config.txt", app));
		// Neither reader may throw for an absent asset.
		assertTrue(app.ReadAssetsTxt("missing.txt", app).isEmpty());
		assertTrue(CommonDefine.ReadAssetsByByte("missing.txt", app).isEmpty());
	}
}
