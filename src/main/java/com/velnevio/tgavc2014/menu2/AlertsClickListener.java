/*
 * Click handler that opens alerts through MenuActions with the clicked view's context. It keeps
 * its menu item but never reads from it.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class AlertsClickListener
    implements OnClickListener {

    final AlertsMenuItem menuItem;

    AlertsClickListener(AlertsMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    
    @Override
    public final void onClick(View view) {
        MenuActions.openAlerts(view.getContext());
    }

}
