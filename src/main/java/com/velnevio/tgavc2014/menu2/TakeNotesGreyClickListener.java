/*
 * Click handler with the same branches as TakeNotesClickListener. The grey and normal take-notes
 * items differ only in their icon drawable.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.util.MenuActions;

final class TakeNotesGreyClickListener
    implements OnClickListener {

    final TakeNotesGreyMenuItem menuItem;

    TakeNotesGreyClickListener(TakeNotesGreyMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        // Presentation first, then booth, else nothing happens. The presentation call passes 1,
        // the same argument TakeNotesClickListener uses.
        if (menuItem.presentation != null) {
            MenuActions.openPresentationSlides(view.getContext(), menuItem.presentation, EventScribeApplication.getAppContext(), EventScribeApplication.getAppPreferences(), 1, menuItem.conference);
        } else if (menuItem.booth != null) {
            MenuActions.openBoothNotes(view.getContext(), menuItem.booth);
        }
    }

}
