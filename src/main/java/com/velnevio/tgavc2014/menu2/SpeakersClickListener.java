/*
 * Click handler that shows the presenters of the item's presentation or poster. SpeakersMenuItem
 * and AuthorsMenuItem both use it, which is why its field is typed BaseMenuItem.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.util.MenuActions;

final class SpeakersClickListener
    implements OnClickListener {

    final BaseMenuItem menuItem;

    SpeakersClickListener(BaseMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        
        // A presentation takes priority. When it is null, the poster is passed on as it is,
        // together with true.
        if (menuItem.presentation != null) {
            MenuActions.showPresentationPresenters(view.getContext(), menuItem.presentation);
        }
        
        else {
            MenuActions.showPosterPresenters(view.getContext(), menuItem.poster, true);
        }

    }

}
