/*
 * Slides button whose icon depends on the presentation, so setPresentation must precede buildView
 * or getIconResource fails on null.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.util.BookmarkUtils;

public final class SlidesMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        // The audio variant is chosen when BookmarkUtils.hasValue accepts the MP3 segments;
        // otherwise the plain slides icon is used.
        return BookmarkUtils.hasValue(presentation.getMp3Segments()) ? R.drawable.menu2iconslidesaudio : R.drawable.menu2icongetslides;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new SlidesClickListener(this);
    }

}
