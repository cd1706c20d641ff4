package com.velnevio.tgavc2014.util;

import android.content.res.Resources;
import android.os.Build;
import android.widget.TextView;

import com.velnevio.tgavc2014.R;

/**
 * Android version checks and the styling of two-part tab bars.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * View.setBackground exists from Jelly Bean on.
	 */
	public static boolean supportsSetBackground() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * HttpURLConnection is the better client from Gingerbread on.
	 */
	public static boolean useHttpUrlConnection() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static void setLeftTabSelected(TextView tab, Resources resources, boolean selected) {
		tab.setBackgroundResource(selected ? R.drawable.tools_left_selected : R.drawable.tools_left);
	}

	public static void setRightTabSelected(TextView tab, Resources resources, boolean selected) {
		tab.setBackgroundResource(selected ? R.drawable.tools_right_selected : R.drawable.tools_right);
	}
}
