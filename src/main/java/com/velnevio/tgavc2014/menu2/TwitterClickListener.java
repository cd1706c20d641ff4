/*
 * Click handler that parses the Twitter URL from the conference config and opens it through
 * MenuActions. The builder must have a conference.
 */
package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class TwitterClickListener
    implements OnClickListener {

    final TwitterMenuItem menuItem;

    TwitterClickListener(TwitterMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        // Opens the configured link, reading it at click time.
        MenuActions.openUri(view.getContext(), Uri.parse(menuItem.conference.getConfig().getTwitterURL()));
    }

}
