/*
 * Click handler that calls MenuActions.openScreen with the view's context, 14 and false. It never
 * reads its menu item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class SocialClickListener
    implements OnClickListener {

    final SocialMenuItem menuItem;

    SocialClickListener(SocialMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openScreen(view.getContext(), 14, false);
    }

}
