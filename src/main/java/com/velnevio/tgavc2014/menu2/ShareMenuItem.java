/*
 * Share button. Its icon is fixed, and each build gets a new ShareClickListener for this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class ShareMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconshare;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new ShareClickListener(this);
    }

}
