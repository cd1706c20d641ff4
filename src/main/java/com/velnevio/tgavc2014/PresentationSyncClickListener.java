package com.velnevio.tgavc2014;

import android.content.Intent;
import android.view.View;

import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.service.AutoSyncService;

import java.sql.SQLException;

/**
 * The sync button of a manually syncing user: pushes the unsynced ratings and hides itself when
 * none are left.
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
		DatabaseHelper helper = DatabaseHelper.getInstance(activity);
		try {
			if (helper.getRatingDao().queryBuilder().where().eq("synced", "0").countOf() == 0) {
				view.setVisibility(View.GONE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			helper.close();
		}
	}
}
