package com.velnevio.tgavc2014.activities.delegates;

import android.os.Bundle;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.interfaces.IPresenter;

/**
 * An awardee ("presenter"): name, award, organisation and biography.
 */
public final class AwardeeDetailDelegate extends BaseActivityDelegate {

	public AwardeeDetailDelegate(DelegatedActivity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		IPresenter presenter = (IPresenter) activity.getIntent().getSerializableExtra("presenter");
		show(R.layout.delegate_detail, presenter.getPresenterFullName(), presenter.getPresenterAward(),
				lines(presenter.getPresenterOrganization(), presenter.getPresenterBio()));
	}
}
