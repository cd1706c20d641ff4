package com.velnevio.tgavc2014.activities.delegates;

import android.os.Bundle;

/**
 * One screen of the DelegatedActivity, which forwards its lifecycle here.
 */
public interface ActivityDelegate {

	void onCreate(Bundle savedInstanceState);

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();
}
