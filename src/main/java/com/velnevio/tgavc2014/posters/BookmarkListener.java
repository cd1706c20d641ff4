/*
 * Toggles a poster's bookmark when its icon is clicked. It swaps the icon, flips the flag and
 * saves the poster locally. It then pushes the change to the server on a background thread and
 * saves again, marking the poster unsynced when the push result is false. The image loader,
 * display options, account details and DAO all come from the owning PosterAdapter.
 */
package com.velnevio.tgavc2014.posters;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.sync.FeedSyncer;
import com.velnevio.tgavc2014.util.BookmarkUtils;

import java.sql.SQLException;

final class BookmarkListener implements OnClickListener {
	PosterData poster = null;
	
	final PosterAdapter host;
	public BookmarkListener(PosterAdapter adapter, PosterData poster) { host=adapter;
	this.poster=poster; 
	}
	
	@Override
	public final void onClick(View v) {
		// Branches on the current flag, so each click flips it.
		if (BookmarkUtils.isTrue(poster.getBookmarked())) {
			host.imageLoader.displayImage("drawable://"+R.drawable.over_bookmark, (ImageView) v, host.displayOptions);
			poster.setBookmarked(host.accountDetails, false);
		} else {
			host.imageLoader.displayImage("drawable://"+R.drawable.over_notedmarked, (ImageView) v, host.displayOptions);
			poster.setBookmarked(host.accountDetails, true);
		}
		
		try {
			// Saved before the network call, so the toggle is kept locally even when the push
			// fails.
			host.posterDao.update(poster);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		
		// Network work runs off the UI thread. The anonymous subclass receives this listener
		// through BookmarkSyncThread's constructor.
		new BookmarkSyncThread(this) { 
			@Override
			public final void run() {
				
				// The URL carries the event, client and account IDs, the poster ID, the account
				// key and the new bookmark value. The result is FeedSyncer's comparison of the
				// response with the given string.
				boolean result = FeedSyncer.urlContentEquals(String.format("http://www.posterapp.example/app/posters/PosterNotesPushWIthImage.asp?EventID=%s&ClientID=%s&AccountID=%s&posterid=%s&AccountKey=%s&posterBookmark=%s",
					host.accountDetails.getAccountEventID(), host.accountDetails.getAccountClientID(),host.accountDetails.getAccountID(),poster.getPosterID(),host.accountDetails.getAccountKey(),poster.getBookmarked()), "McDorrance");

				// not pushed to the server, so mark it for a later sync
				if (!result) {
					poster.setSynced("0");
				}

				
				try {
					// This second save stores the synced flag set just above.
					host.posterDao.update(poster);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				
			}
		}.start();
	}
}
