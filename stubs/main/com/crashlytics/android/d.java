package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service, which cannot be had here: it logs what the app
 * reports instead of sending it.
 */
public final class d {

	private d() {
	}

	public static void a(Throwable throwable) {
		Log.w("CrashReport", throwable.getMessage(), throwable);
	}
}
