/*
 * Click handler that calls MenuActions.openSection with the context, 5 and two nulls. Its
 * RightNowMenuItem reference is kept but never read.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class ViewActionClickListener
    implements OnClickListener {

    final RightNowMenuItem menuItem;

    ViewActionClickListener(RightNowMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openSection(view.getContext(), 5, null, null);
    }

}
