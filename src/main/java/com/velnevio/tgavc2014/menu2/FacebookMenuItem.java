package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

/**
 * Facebook button. The builder must supply a conference that holds the URL.
 */
public final class FacebookMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconfacebook;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new FacebookClickListener(this);
    }
}
