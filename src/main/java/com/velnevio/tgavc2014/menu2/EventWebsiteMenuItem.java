/*
 * Event website button. Its icon is the menu2iconsnapshot drawable, and each build creates a new
 * EventWebsiteClickListener for this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class EventWebsiteMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconsnapshot;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new EventWebsiteClickListener(this);
    }

}
