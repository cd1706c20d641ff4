/*
 * Lists the presenters of a poster when the intent holds one, and otherwise of a presentation,
 * reading them from the database in onCreate. The forPoster flag chosen there also goes with each
 * tap to MenuActions.showPresenter. The presenters list feeds the adapter and is also how a tapped
 * position is looked up.
 */
package com.velnevio.tgavc2014.activities.delegates;

import android.os.Bundle;
import android.widget.Toast;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.adapters.PresenterListAdapter;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.db.queries.PosterQueries;
import com.velnevio.tgavc2014.db.queries.SpeakerQueries;
import com.velnevio.tgavc2014.interfaces.IPresenter;
import com.velnevio.tgavc2014.util.MenuActions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenters of one presentation ("presentationData") or poster ("posterData"); a tap opens
 * the presenter.
 */
public final class SpeakerChooseEventDelegate extends BaseActivityDelegate {

	private boolean forPoster = false;
	/**
	 * Starts empty, so a failed query still leaves the adapter a list.
	 */
	private List presenters = new ArrayList();

	public SpeakerChooseEventDelegate(DelegatedActivity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PresentationData presentation = (PresentationData) activity.getIntent().getSerializableExtra("presentationData");
		PosterData poster = (PosterData) activity.getIntent().getSerializableExtra("posterData");
		// A poster wins when both extras are present, and with neither the presentation title call
		// fails on null.
		forPoster = poster != null;
		show(R.layout.delegate_list, forPoster ? poster.getPosterTitle() : presentation.getPresentationTitle(),
				"Presenters", null);
		AccountDetails account = EventScribeApplication.getAccountDetails();
		DatabaseHelper helper = DatabaseHelper.getInstance(activity);
		try {
			// Poster presenters are found by the poster's presenter id, and presentation
			// presenters by the presentation id.
			presenters = forPoster ? PosterQueries.posterPresenters(helper, poster.getPosterPresenterID(), account)
					: SpeakerQueries.presentationPresenters(helper, presentation.getPresentationID(), account);
		} catch (SQLException e) {
			// On failure the list keeps its earlier contents, which are empty on first create, and
			// the screen still opens.
			Toast.makeText(activity, "The presenters could not be read.", Toast.LENGTH_LONG).show();
		} finally {
			// The helper is closed whether or not the query worked.
			helper.close();
		}
		// The 2 limits each organisation to two lines, and the 0 offset keeps item ids equal to
		// positions.
		showList(new PresenterListAdapter(activity, presenters, 2, 0));
	}

	@Override
	protected void onItemClick(int position) {
		MenuActions.showPresenter(activity, (IPresenter) presenters.get(position), forPoster);
	}
}
