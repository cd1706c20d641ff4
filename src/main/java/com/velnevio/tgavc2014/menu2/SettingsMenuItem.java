/*
 * Settings button. Its icon is fixed, and each buildView call gets a new SettingsClickListener
 * holding this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class SettingsMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconsettings;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new SettingsClickListener(this);
    }

}
