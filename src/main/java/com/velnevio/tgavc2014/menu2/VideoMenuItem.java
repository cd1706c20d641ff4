/*
 * Video button. Its icon is fixed, and each build gets a new VideoClickListener for this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class VideoMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconvideo;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new VideoClickListener(this);
    }

}
