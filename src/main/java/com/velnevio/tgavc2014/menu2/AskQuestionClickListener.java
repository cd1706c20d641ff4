/*
 * Click handler that builds a poster-question web address from the conference account and the
 * item's poster, then opens it through MenuActions.
 */
package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.util.MenuActions;

final class AskQuestionClickListener
    implements OnClickListener {

    final AskQuestionMenuItem menuItem;

    AskQuestionClickListener(AskQuestionMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    
    @Override
    public final void onClick(View view) {
        
        AccountDetails details = menuItem.conference.getAccount();
        // Both conference and poster must be set on the builder. The four %s slots take, in order,
        // the event, client, account and poster IDs.
        String url = String.format("http://www.event-app.example/app/posters/posterQuestion2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&PosterID=%s",
            details.getAccountEventID(), details.getAccountClientID(), details.getAccountID(), menuItem.poster.getPosterID());

        MenuActions.openUri(view.getContext(), Uri.parse(url));

    }

}
