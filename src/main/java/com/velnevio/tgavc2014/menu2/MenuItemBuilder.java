/*
 * Gathers, through chained setters, what a menu button may need: the Android context, the item
 * being shown, and callbacks from the screen. BaseMenuItem.buildView reads these package-private
 * fields directly, so one builder can be passed to several items and each copies the same values.
 * Later calls overwrite earlier ones, and that includes addListener replacing a value a setter
 * stored. Fields never set stay null.
 */
package com.velnevio.tgavc2014.menu2;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.interfaces.IShareable;
import com.velnevio.tgavc2014.menu.Bookmarkable;
import com.velnevio.tgavc2014.menu.ContactActions;
import com.velnevio.tgavc2014.menu.ItemControls;
import com.velnevio.tgavc2014.menu.Refreshable;

public final class MenuItemBuilder {

    /**
     * This is the only field buildView does not copy into BaseMenuItem. It is used only to create
     * the button and load its drawables.
     */
    Context                 context       = null;
    ItemControls            visitable     = null;
    IShareable              shareable     = null;
    Bookmarkable            bookmarkable  = null;
    Conference              conference    = null;
    Refreshable             locatable     = null;
    PresentationData        presentation  = null;
    BoothData               booth         = null;
    PosterData              poster        = null;
    /**
     * No setter fills this field; only addListener sets contactHelper, when the listener
     * implements ContactActions.
     */
    ContactActions          contactHelper = null;
    /**
     * No method of this class sets name, so itemName falls back to the item's own title unless the
     * field is assigned directly within the package.
     */
    String                  name          = null;
    String                  subtitle      = null;
    Bookmarkable            handler       = null;


    /**
     * The button is created with this context, and listeners later get it back as
     * view.getContext(). ScanQrClickListener casts it to Activity, so pass an Activity when that
     * item is used.
     */
    public MenuItemBuilder(Context context) {
        this.context = context;
    }


    /**
     * VisitedMenuItem needs a visitable, because both its icon choice and its click call it.
     */
    public final MenuItemBuilder setVisitable(ItemControls visitable) {
        this.visitable = visitable;
        return this;
    }

    public final MenuItemBuilder setShareable(IShareable shareable) {
        this.shareable = shareable;
        return this;
    }

    public final MenuItemBuilder setBookmarkable(Bookmarkable bookmarkable) {
        this.bookmarkable = bookmarkable;
        return this;
    }

    public final MenuItemBuilder setConference(Conference conference) {
        this.conference = conference;
        return this;
    }

    public final MenuItemBuilder setLocatable(Refreshable locatable) {
        this.locatable = locatable;
        return this;
    }

    public final MenuItemBuilder setPresentation(PresentationData presentation) {
        this.presentation = presentation;
        return this;
    }

    public final MenuItemBuilder setBooth(BoothData booth) {
        this.booth = booth;
        return this;
    }

    public final MenuItemBuilder setPoster(PosterData poster) {
        this.poster = poster;
        return this;
    }

    public final MenuItemBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * The presentation screen's favourite toggle.
     */
    public final MenuItemBuilder setHandler(Bookmarkable handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Hands a listener of the screen to each field whose type it has.
     */
    public final MenuItemBuilder addListener(Object listener) {
        // The checks are independent, not else-if. A screen that is both Bookmarkable and
        // Refreshable fills bookmarkable and locatable, replacing anything setBookmarkable or
        // setLocatable stored before.
        if (listener instanceof ItemControls) {
            this.visitable = (ItemControls) listener;
        }
        if (listener instanceof IShareable) {
            this.shareable = (IShareable) listener;
        }
        if (listener instanceof Bookmarkable) {
            this.bookmarkable = (Bookmarkable) listener;
        }
        if (listener instanceof Refreshable) {
            this.locatable = (Refreshable) listener;
        }
        if (listener instanceof ContactActions) {
            this.contactHelper = (ContactActions) listener;
        }
        // A null listener, or one matching no interface, changes nothing, because instanceof is
        // false in both cases.
        return this;
    }

}
