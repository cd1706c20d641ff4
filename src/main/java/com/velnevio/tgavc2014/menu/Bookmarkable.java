/*
 * Contract for objects whose bookmark state can be toggled and queried.
 */
package com.velnevio.tgavc2014.menu;

public interface Bookmarkable {
	public void toggleBookmark();
	public boolean isBookmarked();
}
