package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Shows the authors of the presentation, else of the poster, as the speakers button does.
 */
final class AuthorsClickListener
    implements OnClickListener {

    final AuthorsMenuItem menuItem;

    AuthorsClickListener(AuthorsMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        if (menuItem.presentation != null) {
            MenuActions.showPresentationPresenters(view.getContext(), menuItem.presentation);
        }
        else {
            MenuActions.showPosterPresenters(view.getContext(), menuItem.poster, true);
        }
    }
}
