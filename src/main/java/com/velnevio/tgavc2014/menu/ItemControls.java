package com.velnevio.tgavc2014.menu;

/**
 * Controls for a detail panel that can be shown and queried.
 */
public interface ItemControls {
	public void show();
	public boolean isShown();
}
