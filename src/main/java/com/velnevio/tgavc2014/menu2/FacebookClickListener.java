package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Opens the event's Facebook page, read from the configuration at click time.
 */
final class FacebookClickListener
    implements OnClickListener {

    final FacebookMenuItem menuItem;

    FacebookClickListener(FacebookMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        MenuActions.openUri(view.getContext(), Uri.parse(menuItem.conference.getConfig().getFacebookURL()));
    }
}
