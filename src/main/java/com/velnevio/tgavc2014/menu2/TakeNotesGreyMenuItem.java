/*
 * Grey take-notes button. Its icon is fixed, and each buildView gets a new
 * TakeNotesGreyClickListener bound to this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class TakeNotesGreyMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2icontakenotesgrey;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new TakeNotesGreyClickListener(this);
    }

}
