/*
 * Shared base for the menu2 buttons. buildView copies what a MenuItemBuilder collected into
 * protected fields, then makes an ImageButton whose icon and click listener come from the
 * subclass. Listeners keep a reference to their item and read these fields when clicked, so they
 * see the values copied by the latest buildView. itemName and itemSubtitle derive display text
 * from the same fields. Any field the builder left unset stays null.
 */
package com.velnevio.tgavc2014.menu2;

import android.content.Context;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.interfaces.IShareable;
import com.velnevio.tgavc2014.menu.Bookmarkable;
import com.velnevio.tgavc2014.menu.ContactActions;
import com.velnevio.tgavc2014.menu.ItemControls;
import com.velnevio.tgavc2014.menu.Refreshable;
import com.velnevio.tgavc2014.util.DeviceUtils;

public abstract class BaseMenuItem {

    protected ItemControls        visitable         = null;
    protected IShareable          shareable         = null;
    protected Bookmarkable        bookmarkable      = null;
    protected Conference          conference        = null;
    protected Refreshable         locatable         = null;
    protected PresentationData    presentation      = null;
    protected BoothData           booth             = null;
    protected PosterData          poster            = null;
    protected ContactActions      contactHelper     = null;
    protected String              name              = null;
    protected String              subtitle          = null;
    /**
     * handler and bookmarkable share a type but come from different builder calls: setHandler,
     * versus setBookmarkable or addListener.
     */
    protected Bookmarkable        handler           = null;


    /**
     * Each call overwrites all twelve fields. If one item builds several buttons, every earlier
     * listener then reads the newest builder's values.
     */
    public final ImageView buildView(MenuItemBuilder menuItemBuilder) {

        // Copy these before getIconResource and createClickListener run, because SlidesMenuItem
        // and VisitedMenuItem read presentation or visitable there.
        visitable   = menuItemBuilder.visitable;
        shareable   = menuItemBuilder.shareable;
        bookmarkable= menuItemBuilder.bookmarkable;
        conference  = menuItemBuilder.conference;
        locatable   = menuItemBuilder.locatable;
        presentation= menuItemBuilder.presentation;
        booth       = menuItemBuilder.booth;
        poster      = menuItemBuilder.poster;
        contactHelper=menuItemBuilder.contactHelper;
        name        = menuItemBuilder.name;
        subtitle    = menuItemBuilder.subtitle;
        handler     = menuItemBuilder.handler;

        Context context = menuItemBuilder.context;
        // The context is not kept in a field. Listeners reach it later through view.getContext().
        ImageButton viewButton = new ImageButton(context);

        viewButton.setImageResource(getIconResource());
        // Both dimensions fill the parent with weight 1. In a horizontal LinearLayout, equal
        // weights split the row evenly, so four buttons each get a quarter.
        viewButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        // setPadding takes pixels: 5 on the left and right, none on the top and bottom.
        viewButton.setPadding(5, 0, 5, 0);
        viewButton.setClickable(true);

        // Shown overrides return a new listener on every call, so each button gets its own
        // listener instance.
        viewButton.setOnClickListener(createClickListener());

        viewButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With FIT_CENTER and adjustViewBounds, the icon scales to fit while keeping its aspect
        // ratio.
        viewButton.setAdjustViewBounds(true);

        // build toggling selection - AKA when button is pressed it takes on a "list selected" color
        if(DeviceUtils.supportsSetBackground()) {
            // Both branches set the same drawable. setBackground exists only from API 16, and
            // setBackgroundDrawable is the older call.
            viewButton.setBackground(context.getResources().getDrawable(R.drawable.image_button_selection));
        } else {
            viewButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.image_button_selection));
        }

        return viewButton;
    }


    /**
     * The builder's name, else the title of the item at hand.
     */
    protected final String itemName() {
        // A non-null name wins even when it is empty.
        if (name != null) {
            return name;
        }
        // The order is presentation, then booth, then poster, else "". With both a booth and a
        // poster set, the company name is returned.
        return presentation != null ? presentation.getPresentationTitle()
                : booth != null ? booth.getCompanyName() : poster != null ? poster.getPosterTitle() : "";
    }

    /**
     * The builder's subtitle, else the session, booth or poster number of the item at hand.
     */
    protected final String itemSubtitle() {
        if (subtitle != null) {
            return subtitle;
        }
        // Same order as itemName. A booth numbered 12 gives "Booth 12", and a poster numbered 7
        // gives "Poster 7".
        return presentation != null ? presentation.getSessionName()
                : booth != null ? "Booth " + booth.getCompanyBoothNumber() : poster != null ? "Poster " + poster.getPosterNumber() : "";
    }


    public abstract int getIconResource();


    public abstract OnClickListener createClickListener();

}
