package com.velnevio.tgavc2014.menu;

/**
 * For screens that can tell where their item is.
 */
public interface Refreshable {
	
	public void showLocation();
}
