/*
 * Click handler that shows presenters for the held item's presentation or, failing that, for its
 * poster, passing true in the poster case.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class PresentersClickListener implements View.OnClickListener {
	final PresentersMenuItem menuItem;

	PresentersClickListener(PresentersMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v){
		// Presentation wins when both are set; the poster is used only when presentation is null.
		if(menuItem.presentation != null) {
			MenuActions.showPresentationPresenters(v.getContext(), menuItem.presentation);
		}
		else {
			MenuActions.showPosterPresenters(v.getContext(), menuItem.poster, true);
		}
	}
}
