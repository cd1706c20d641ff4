/*
 * Survey button. Its icon is fixed, and each build gets a new SurveyClickListener for this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class SurveyMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconsurvey;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new SurveyClickListener(this);
    }

}
