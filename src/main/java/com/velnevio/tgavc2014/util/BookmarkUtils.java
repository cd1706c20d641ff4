package com.velnevio.tgavc2014.util;

import android.content.Context;
import android.content.Intent;

import com.velnevio.tgavc2014.CalendarFavsSelectionActivity;
import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.HomeActivity;
import com.velnevio.tgavc2014.bitly.BitlyService;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.SettingsInfo;

import java.security.MessageDigest;

/**
 * String and flag tests, and the app's start and idle steps.
 */
public final class BookmarkUtils {

	private BookmarkUtils() {
	}

	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean hasValue(String value) {
		return !isEmpty(value);
	}

	/**
	 * Flags are stored as "1" when set.
	 */
	public static boolean isTrue(String flag) {
		return "1".equals(flag) || "true".equalsIgnoreCase(flag);
	}

	/**
	 * The first screen: the calendar choice until the user has made it, then the home screen.
	 */
	public static Intent createStartIntent(Context context, AccountDetails account, SettingsInfo settings) {
		Intent intent = new Intent(context, settings.isCalendarOptionSet() ? HomeActivity.class
				: CalendarFavsSelectionActivity.class);
		intent.putExtra("accountDetails", account);
		return intent;
	}

	/**
	 * The MD5 of the account key, in hex, which the container feed asks for.
	 */
	public static String getAccountKeyHash() {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					EventScribeApplication.getAccountDetails().getAccountKey().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The user has been idle since the last usage report: stop reporting.
	 */
	public static void handleIdle(Context context) {
		context.stopService(new Intent(context, BitlyService.class));
	}
}
