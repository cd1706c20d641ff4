/*
 * Data-sync button. Its icon is fixed, and each buildView gets a fresh DataSyncClickListener bound
 * to this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class DataSyncMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2icondatasync;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new DataSyncClickListener(this);
    }

}
