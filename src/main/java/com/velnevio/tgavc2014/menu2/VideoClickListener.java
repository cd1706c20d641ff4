/*
 * Click handler that opens the presentation's video address through MenuActions. It needs
 * setPresentation, because the presentation is read at click time.
 */
package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class VideoClickListener
    implements OnClickListener {

    final VideoMenuItem menuItem;

    VideoClickListener(VideoMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openUri(view.getContext(), Uri.parse(menuItem.presentation.getUrlVideo()));
    }

}
