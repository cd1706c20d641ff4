package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.utils.MenuActions;

final class TwitterClickListener
    implements OnClickListener {

    final TwitterMenuItem menuItem;

    TwitterClickListener(TwitterMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        // Passes the configured string straight to openWebPage, reading it at click time.
        MenuActions.openWebPage(view.getContext(), menuItem.conference.getConfig().getTwitterURL());
    }

}
