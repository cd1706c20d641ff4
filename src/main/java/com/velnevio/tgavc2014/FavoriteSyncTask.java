package com.velnevio.tgavc2014;

import android.os.AsyncTask;

import com.j256.ormlite.dao.Dao;

/**
 * Pushes the presentation's favourite state, then tells the screen's handler whether it reached
 * the server (arg1 1) or waits for the next sync (arg1 0).
 */
final class FavoriteSyncTask extends AsyncTask<CharSequence, Void, Void> {

	final PresentationDisplayActivity activity;

	FavoriteSyncTask(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(CharSequence... params) {
		activity.presentationData.setSynced("1");
		PresentationDisplayActivity.pushFavoriteState(activity);
		long synced = 0;
		try {
			Dao dao = activity.presentationDao;
			synced = dao.queryBuilder().where().idEq(dao.extractId(activity.presentationData)).and()
					.eq("synced", "1").countOf();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.getHandler().obtainMessage(0, synced > 0 ? 1 : 0, 0).sendToTarget();
		return null;
	}
}
