package com.velnevio.tgavc2014;

import com.velnevio.tgavc2014.base.BaseEventActivity;

/**
 * An event screen that shows one item.
 */
public abstract class BaseActivity extends BaseEventActivity {

	@Override
	protected void shortenBitlyLink() {
	}

	public boolean hasBottomBar() {
		return true;
	}
}
