package com.velnevio.tgavc2014;

import android.content.Intent;
import android.view.View;

import com.velnevio.tgavc2014.service.AutoSyncService;

/**
 * The sync button of a manually syncing user: pushes the unsynced ratings and hides itself; the
 * screen shows it again when it resumes while unsynced ratings remain.
 */
final class PresentationSyncClickListener implements View.OnClickListener {

	final PresentationDisplayActivity activity;

	PresentationSyncClickListener(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startService(new Intent(activity, AutoSyncService.class).putExtra("accountDetails",
				EventScribeApplication.getAccountDetails()));
		view.setVisibility(View.GONE);
	}
}
