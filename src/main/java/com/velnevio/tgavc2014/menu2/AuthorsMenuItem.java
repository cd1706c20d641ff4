package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

/**
 * Authors button. Each createClickListener call returns a fresh SpeakersClickListener bound to this
 * item.
 */
public final class AuthorsMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconauthors;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new SpeakersClickListener(this);
    }

}
