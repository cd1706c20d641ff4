/*
 * Click handler that opens the item's presentation slides through MenuActions, with the
 * application context and preferences, 0, and the conference. TakeNotesClickListener makes the
 * same call with 1.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.util.MenuActions;

final class SlidesClickListener
    implements OnClickListener {

    final SlidesMenuItem menuItem;

    SlidesClickListener(SlidesMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openPresentationSlides(view.getContext(), menuItem.presentation, EventScribeApplication.getAppContext(), EventScribeApplication.getAppPreferences(), 0, menuItem.conference);
    }

}
