/*
 * Sponsors button. Its icon is fixed, and each buildView gets a new SponsorsClickListener bound to
 * this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class SponsorsMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconsponsors;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new SponsorsClickListener(this);
    }

}
