/*
 * Shows a presenter's header and then lists what they give: posters when the posterPresenter flag
 * is set, presentations otherwise, read once in onCreate. Each row's text is built with lines. The
 * items list that held the query result maps a tapped position back to its poster or presentation.
 * Subclasses change only the header, by overriding show(IPresenter).
 */
package com.velnevio.tgavc2014.activities.delegates;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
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
 * A presenter ("presenter") with the presentations they give, or their posters when
 * "posterPresenter" is set; a tap opens the presentation or poster.
 */
public class SpeakerDetailDelegate extends BaseActivityDelegate {

	/**
	 * Holds posters or presentations, and each row's position is its index here.
	 */
	private List items = new ArrayList();

	public SpeakerDetailDelegate(DelegatedActivity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		IPresenter presenter = (IPresenter) activity.getIntent().getSerializableExtra("presenter");
		// Without the extra the screen lists presentations.
		boolean posters = activity.getIntent().getBooleanExtra("posterPresenter", false);
		// The header goes first, because it sets the layout that showList later looks in.
		show(presenter);
		AccountDetails account = EventScribeApplication.getAccountDetails();
		DatabaseHelper helper = DatabaseHelper.getInstance(activity);
		try {
			items = posters ? PosterQueries.postersOf(helper, presenter.getPresenterID(), account)
					: SpeakerQueries.presentationsOf(helper, presenter.getPresenterID(), account);
		} catch (SQLException e) {
			// On failure items keep their earlier contents, which are empty on first create, so
			// the list shows no rows.
			Toast.makeText(activity, "The presentations could not be read.", Toast.LENGTH_LONG).show();
		} finally {
			helper.close();
		}
		List<String> titles = new ArrayList<String>();
		// Rows follow each item's own type, not the flag. A poster row is title and number, and a
		// presentation row is title, date and start time, each on its own line with empty parts
		// dropped.
		for (Object item : items) {
			if (item instanceof PosterData) {
				PosterData poster = (PosterData) item;
				titles.add(lines(poster.getPosterTitle(), poster.getPosterNumber()));
			} else {
				PresentationData presentation = (PresentationData) item;
				titles.add(lines(presentation.getPresentationTitle(), presentation.getPresentationDate(),
						presentation.getPresentationTimeStart()));
			}
		}
		showList(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
	}

	/**
	 * The presenter's name, organisation and biography above the list.
	 */
	protected void show(IPresenter presenter) {
		show(R.layout.delegate_list, presenter.getPresenterFullName(), presenter.getPresenterOrganization(),
				presenter.getPresenterBio());
	}

	@Override
	protected void onItemClick(int position) {
		// This is the same type test as the rows use, so a tap opens what its row showed.
		Object item = items.get(position);
		if (item instanceof PosterData) {
			MenuActions.showPoster(activity, (PosterData) item);
		} else {
			MenuActions.showPresentation(activity, (PresentationData) item);
		}
	}
}
