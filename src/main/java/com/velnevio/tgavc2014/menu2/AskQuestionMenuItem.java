/*
 * Ask-question button. Its icon is fixed, and each buildView call gets a new
 * AskQuestionClickListener that holds this item.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View.OnClickListener;

import com.velnevio.tgavc2014.R;

public final class AskQuestionMenuItem
    extends BaseMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconaskquestion;
    }

    @Override
    public final OnClickListener createClickListener() {
        return new AskQuestionClickListener(this);
    }

}
