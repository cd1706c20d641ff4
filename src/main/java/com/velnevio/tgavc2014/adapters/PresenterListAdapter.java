package com.velnevio.tgavc2014.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.interfaces.IPresenter;

import java.util.List;

/**
 * Rows of presenters: the name, and the organisation in at most organizationLines lines. Item ids
 * are the position plus idOffset, so that the lists of speakers and of poster presenters keep
 * apart.
 */
public final class PresenterListAdapter extends BaseAdapter {

	private final Activity activity;
	private final List presenters;
	private final int organizationLines;
	private final int idOffset;

	public PresenterListAdapter(Activity activity, List presenters, int organizationLines, int idOffset) {
		this.activity = activity;
		this.presenters = presenters;
		this.organizationLines = organizationLines;
		this.idOffset = idOffset;
	}

	@Override
	public int getCount() {
		return presenters == null ? 0 : presenters.size();
	}

	@Override
	public Object getItem(int position) {
		return presenters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return idOffset + position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.presenter_row, parent, false);
		}
		IPresenter presenter = (IPresenter) getItem(position);
		((TextView) row.findViewById(R.id.presenter_name)).setText(presenter.getPresenterFullName());
		TextView organization = (TextView) row.findViewById(R.id.presenter_organization);
		organization.setMaxLines(organizationLines);
		organization.setText(presenter.getPresenterOrganization());
		return row;
	}
}
