/*
 * Click handler that opens the booth's company website through MenuActions. It needs setBooth,
 * since the booth is read on each click.
 */
package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class WebsiteClickListener
    implements OnClickListener {

    final WebsiteMenuItem menuItem;

    WebsiteClickListener(WebsiteMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        MenuActions.openUri(view.getContext(), Uri.parse(menuItem.booth.getCompanyWebsite()));
    }

}
