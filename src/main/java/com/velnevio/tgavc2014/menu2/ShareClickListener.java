/*
 * Click handler that passes the item's shareable to MenuActions.share. It is read at click time
 * and stays null unless setShareable or addListener supplied one.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class ShareClickListener
    implements OnClickListener {

    final ShareMenuItem menuItem;

    ShareClickListener(ShareMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.share(view.getContext(), menuItem.shareable);
    }

}
