/*
 * Click handler that opens sponsors through MenuActions with the clicked view's context. It reads
 * nothing from its menu item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class SponsorsClickListener
    implements OnClickListener {

    final SponsorsMenuItem menuItem;

    SponsorsClickListener(SponsorsMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openSponsors(view.getContext());
    }

}
