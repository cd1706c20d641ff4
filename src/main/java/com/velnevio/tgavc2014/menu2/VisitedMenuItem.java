package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class VisitedMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        // visitable must be set before buildView. The icon reflects its state only at build time.
        return visitable.isVisited() ? R.drawable.menu2iconvisitedgreen : R.drawable.menu2iconvisited;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new VisitedClickListener(this);
    }

}
