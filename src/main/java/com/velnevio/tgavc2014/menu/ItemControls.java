package com.velnevio.tgavc2014.menu;

/**
 * For screens whose item can be marked visited and unmarked.
 */
public interface ItemControls {
	public void toggleVisited();
	public boolean isVisited();
}
