package com.velnevio.tgavc2014.bitly;

import android.os.Handler;
import android.os.Message;

import com.velnevio.tgavc2014.util.BookmarkUtils;

final class ReportHandler extends Handler {
	final BitlyService service;
	ReportHandler(BitlyService analyticsService) {
		this.service=analyticsService;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// report again only if the active time changed since the last report
		long fetchSeconds = service.fetchActiveSeconds();
		if (this.service.activeSeconds!=fetchSeconds) {
			this.service.sendReport();
			sendEmptyMessageDelayed(0, 30*60*1000);
		} else {
			BookmarkUtils.handleIdle(service.getApplicationContext());
		}
	}
}
