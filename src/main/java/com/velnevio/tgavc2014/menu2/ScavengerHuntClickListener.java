/*
 * Click handler that opens the scavenger hunt through MenuActions using the view's context. It
 * ignores every field of its menu item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class ScavengerHuntClickListener
    implements OnClickListener {

    final ScavengerHuntMenuItem menuItem;

    ScavengerHuntClickListener(ScavengerHuntMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openScavengerHunt(view.getContext());
    }

}
