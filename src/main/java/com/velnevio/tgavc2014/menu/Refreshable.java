package com.velnevio.tgavc2014.menu;

/**
 * For screens that can reload their shown data on request.
 */
public interface Refreshable {
	
	public void refresh();
}
