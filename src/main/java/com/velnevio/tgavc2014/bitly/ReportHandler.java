package com.velnevio.tgavc2014.bitly;

import android.os.Handler;
import android.os.Message;

import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.util.BookmarkUtils;

final class ReportHandler extends Handler {
	final BitlyService service;
	ReportHandler(BitlyService analyticsService) {
		this.service=analyticsService;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// report again only if the active time changed since the last report
		// the service closed its helper after its last report: open it for the check
		service.database = DatabaseHelper.getInstance(service);
		long fetchSeconds = service.fetchActiveSeconds();
		service.database.close();
		if (this.service.activeSeconds!=fetchSeconds) {
			// the report goes over the network, which the UI thread may not use
			new Thread() {
				@Override
				public void run() {
					service.sendReport();
				}
			}.start();
			sendEmptyMessageDelayed(0, 30*60*1000);
		} else {
			BookmarkUtils.handleIdle(service.getApplicationContext());
		}
	}
}
