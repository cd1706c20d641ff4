/*
 * Thread base class that keeps the BookmarkListener that started it.
 */
package com.velnevio.tgavc2014.posters;

abstract class BookmarkSyncThread extends Thread {
	BookmarkSyncThread(BookmarkListener bookmarkListener) { listener=bookmarkListener; }
	final BookmarkListener listener;
}
