/*
 * Click handler that starts QR scanning through MenuActions. It casts the view's context to
 * Activity, so a button built with any other context throws ClassCastException on click.
 */
package com.velnevio.tgavc2014.menu2;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class ScanQrClickListener
    implements OnClickListener {

    final ScanQrMenuItem menuItem;

    ScanQrClickListener(ScanQrMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.scanQR((Activity) view.getContext());
    }

}
