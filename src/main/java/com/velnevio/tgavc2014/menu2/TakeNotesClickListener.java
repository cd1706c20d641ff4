/*
 * Click handler that opens notes for the item at hand: presentation slides when a presentation is
 * set, otherwise booth notes.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.util.MenuActions;

final class TakeNotesClickListener
    implements OnClickListener {

    final TakeNotesMenuItem menuItem;

    TakeNotesClickListener(TakeNotesMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        // A presentation wins over a booth. With neither set, for example on a poster, the click
        // does nothing. The call passes 1 where SlidesClickListener passes 0.
        if (menuItem.presentation != null) {
            MenuActions.openPresentationSlides(view.getContext(), menuItem.presentation, EventScribeApplication.getAppContext(), EventScribeApplication.getAppPreferences(), 1, menuItem.conference);
        } else if (menuItem.booth != null) {
            MenuActions.openBoothNotes(view.getContext(), menuItem.booth);
        }
    }

}
