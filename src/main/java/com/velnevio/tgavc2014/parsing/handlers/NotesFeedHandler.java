package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.NotesData;

/**
 * The user's notes written since the newest ones held; notes not yet pushed stay as they are.
 */
public class NotesFeedHandler extends FeedHandler {

	public NotesFeedHandler(Context context, Conference conference) {
		super(context, "note", NotesData.class, "itemType", "itemID");
		partial = true;
	}
}
