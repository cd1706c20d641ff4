/*
 * Click handler that opens settings through MenuActions, passing the view's context and 0. Nothing
 * is read from its menu item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class SettingsClickListener
    implements OnClickListener {

    final SettingsMenuItem menuItem;

    SettingsClickListener(SettingsMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openSettings(view.getContext(), 0);
    }

}
