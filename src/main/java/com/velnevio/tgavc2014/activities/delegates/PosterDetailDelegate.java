package com.velnevio.tgavc2014.activities.delegates;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.menu.MenuFactory;
import com.velnevio.tgavc2014.menu2.MenuItemBuilder;

/**
 * A poster ("posterData") with a footer to view it, ask a question and see its presenters,
 * authors and speakers.
 */
public final class PosterDetailDelegate extends BaseActivityDelegate {

	private static final String[] FOOTER = { "9", "45", "46", "47", "7" };

	private PosterData poster = null;

	public PosterDetailDelegate(DelegatedActivity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		poster = (PosterData) activity.getIntent().getSerializableExtra("posterData");
		show(R.layout.delegate_detail, poster.getPosterTitle(), lines(poster.getPosterNumber(),
				poster.getPosterPresenterName()), lines(poster.getPosterAuthors(), poster.getPosterDate(),
				poster.getPosterTime(), poster.getPosterTrack(), poster.getPosterSessionName(), poster.getPosterAbstract()));
	}

	/**
	 * Builds the footer each time the screen shows, so that its items act on this poster again.
	 */
	@Override
	public void onResume() {
		MenuItemBuilder builder = new MenuItemBuilder(activity).setPoster(poster).setConference(
				EventScribeApplication.getCurrentConference());
		LinearLayout footer = (LinearLayout) activity.findViewById(R.id.delegate_footer);
		footer.removeAllViews();
		for (String item : FOOTER) {
			footer.addView(MenuFactory.getInstance().createView(item, builder));
		}
	}
}
