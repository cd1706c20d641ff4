package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.velnevio.tgavc2014.R;

/**
 * The ImageView cast holds because buildView attaches this listener to an ImageButton.
 */
final class VisitedClickListener
    implements OnClickListener {

    final VisitedMenuItem menuItem;

    VisitedClickListener(VisitedMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        // State is reread after toggleVisited(), and the icon uses the same rule as VisitedMenuItem.
        menuItem.visitable.toggleVisited();

        // refresh the icon to match the new state
        int resId = menuItem.visitable.isVisited() ? R.drawable.menu2iconvisitedgreen : R.drawable.menu2iconvisited;
        ((ImageView) view).setImageResource(resId);
    }

}
