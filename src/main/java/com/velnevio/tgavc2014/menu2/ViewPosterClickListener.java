/*
 * Click handler that opens the item's poster through MenuActions. The poster is read at click
 * time, so it comes from this item's latest buildView.
 */
package com.velnevio.tgavc2014.menu2;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.util.MenuActions;

final class ViewPosterClickListener
    implements OnClickListener {

    final ViewPosterMenuItem menuItem;

    ViewPosterClickListener(ViewPosterMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // The poster is passed on unchecked, so it is null if the builder never had setPoster
        // called.
        PosterData poster = menuItem.poster;
        MenuActions.openPoster(context, poster);
    }

}
