package com.velnevio.tgavc2014.service;

import android.content.Intent;

import com.velnevio.tgavc2014.EventScribeApplication;

import javax.net.ssl.HttpsURLConnection;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import stubs.StubServer;

/**
 * Starts the stand-in server on a free loopback port for each test and points the JVM's proxies
 * and trust store at it (the https default too, which an earlier sandbox may have fixed already); sync() and pushPosterNotes() run AutoSyncService as the app starts it.
 */
public class StubServerRule extends ExternalResource {

	@Override
	protected void before() throws Exception {
		String port = String.valueOf(StubServer.start(0));
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", port);
		}
		System.setProperty("javax.net.ssl.trustStore", StubServer.keystore());
		System.setProperty("javax.net.ssl.trustStorePassword", StubServer.PASSWORD);
		HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.tls().getSocketFactory());
	}

	@Override
	protected void after() {
		try {
			StubServer.stop();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A full sync, as the launcher and the data-sync menu item start it. */
	public static void sync() {
		run(new Intent());
	}

	/** What PosterShowActivity starts when the notes of a poster changed. */
	public static void pushPosterNotes(int posterID) {
		run(new Intent().putExtra("syncWhat", AutoSyncService.SYNC_POSTER_NOTES).putExtra("syncID", posterID));
	}

	private static void run(Intent intent) {
		intent.putExtra("accountDetails", EventScribeApplication.getAccountDetails());
		Robolectric.setupService(AutoSyncService.class).onHandleIntent(intent);
	}
}
