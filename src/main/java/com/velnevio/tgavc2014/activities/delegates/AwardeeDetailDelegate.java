/*
 * Keeps the speaker screen's loading and list and changes only the header, where the award becomes
 * the subtitle.
 */
package com.velnevio.tgavc2014.activities.delegates;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.interfaces.IPresenter;

/**
 * An awardee ("presenter"): name, award, organisation and biography, with what they present.
 */
public final class AwardeeDetailDelegate extends SpeakerDetailDelegate {

	public AwardeeDetailDelegate(DelegatedActivity activity) {
		super(activity);
	}

	@Override
	protected void show(IPresenter presenter) {
		// Organisation and biography share the body, and lines drops whichever of them is empty.
		show(R.layout.delegate_list, presenter.getPresenterFullName(), presenter.getPresenterAward(),
				lines(presenter.getPresenterOrganization(), presenter.getPresenterBio()));
	}
}
