/*
 * Click handler for the add-contact button: each click hands off to the ContactActions that
 * MenuItemBuilder.addListener stored on its menu item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;
import android.view.View.OnClickListener;

final class AddContactClickListener
    implements OnClickListener {

    final AddContactMenuItem menuItem;

    AddContactClickListener(AddContactMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    
    @Override
    public final void onClick(View view) {
        menuItem.contactHelper.addContact();
    }

}
