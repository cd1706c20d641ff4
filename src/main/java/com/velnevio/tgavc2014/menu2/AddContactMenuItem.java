/*
 * Add-contact button. buildView receives its drawable, and each build gets a new
 * AddContactClickListener bound to this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class AddContactMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconaddcontact;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new AddContactClickListener(this);
    }

}
