/*
 * Click handler that asks AutoSyncService to run, passing along the conference's account details.
 */
package com.velnevio.tgavc2014.menu2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.service.AutoSyncService;

final class DataSyncClickListener
    implements OnClickListener {

    final DataSyncMenuItem menuItem;

    DataSyncClickListener(DataSyncMenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public final void onClick(View view) {
        
        Context context = view.getContext();
        
        // The account is read at click time from the conference copied in buildView, so
        // setConference must have been called.
        AccountDetails details = menuItem.conference.getAccount();
        Intent intent = new Intent(context, AutoSyncService.class);
        // putExtra accepts this object only because AccountDetails is Serializable or Parcelable.
        // The service looks it up by this key.
        intent.putExtra("accountDetails", details);
        context.startService(intent);

    }

}
