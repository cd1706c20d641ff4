/*
 * Supplies BaseMenuItem with the materials icon, plus a new MaterialsClickListener bound to this
 * item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class MaterialsMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconmaterials;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new MaterialsClickListener(this);
	}
}
