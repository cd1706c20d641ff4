/*
 * Click handler that opens the event website taken from the conference config. The address is read
 * fresh on every click, so setConference is required.
 */
package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class EventWebsiteClickListener
    implements OnClickListener {

    final EventWebsiteMenuItem menuItem;

    EventWebsiteClickListener(EventWebsiteMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openUri(view.getContext(), Uri.parse(menuItem.conference.getConfig().getEventWebsite()));
    }

}
