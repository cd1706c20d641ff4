/*
 * Click handler that only shows a long toast with a fixed message. It opens no screen and ignores
 * its menu item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class SurveyClickListener
    implements OnClickListener {

    final SurveyMenuItem menuItem;

    SurveyClickListener(SurveyMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        Toast.makeText(view.getContext(), "New Feature Coming Soon!", Toast.LENGTH_LONG).show();
    }

}
