package com.velnevio.tgavc2014.util;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.banners.BannerDao;
import com.velnevio.tgavc2014.banners.BannerData;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * The event's server addresses and the builders of the links the app sends and opens.
 */
public final class AppConstants {

	private AppConstants() {
	}

	/** Images, slides, posters, audio and handouts: kind, event id, file name. */
	public static final String IMAGE_URL = "http://www.images.example/app/%s/%s/%s";

	public static final String FEED_FLAG_URL = "http://www.feeds.example/app/feedflag.asp";

	/** Event id, account id, newest notes stamp held ("-1" for none), account key. */
	public static final String FEED_NOTES = "http://www.feeds.example/app/notes/notesDocking2013-01.asp?EventID=%s&AccountID=%s&NotesUNIXstamp=%s&AccountKey=%s";

	public static final String ANALYTICS_URL = "http://www.analytics.example/app/analytics/report.asp";

	/** Account key, event id, account id, presentation id, favourite ("1" or "0"), UNIX time. */
	public static final String FAV_PUSH_URL = "https://www.planner-host.example/app/planner/FavPush2013-01.asp?accountKey=%s&eventID=%s&accountID=%s&presentationID=%s&isScheduled=%s&date=%s";

	/** Event id, client id, account id, poster id, account key, bookmark, notes (URL-encoded). */
	public static final String POSTER_PUSH_URL = "http://www.posterapp.example/app/posters/PosterNotesPushWIthImage.asp?EventID=%s&ClientID=%s&AccountID=%s&posterid=%s&AccountKey=%s&posterBookmark=%s&posterNotes=%s";

	/** Event id, account id, account key, item type, item id, notes stamp, notes (URL-encoded). */
	public static final String NOTES_PUSH_URL = "http://www.feeds.example/app/notes/notesPush2013-01.asp?EventID=%s&AccountID=%s&AccountKey=%s&itemType=%s&itemID=%s&NotesUNIXstamp=%s&notes=%s";

	/** Event id, account id, account key, presentation id, rating. */
	public static final String RATINGS_PUSH_URL = "http://www.feeds.example/app/ratings/ratingsPush2013-01.asp?EventID=%s&AccountID=%s&AccountKey=%s&presentationID=%s&rating=%s";

	/** Account id, event id, client id, presentation id, booth id, poster id, speaker id. */
	private static final String ITEM_URL = "http://www.event-app.example/app/item.asp?AccountID=%s&EventID=%s&ClientID=%s&PresentationID=%s&BoothID=%s&PosterID=%s&SpeakerID=%s";

	/** Event id, client id, account id, section. */
	private static final String SECTION_URL = "http://www.event-app.example/app/section.asp?EventID=%s&ClientID=%s&AccountID=%s&Section=%s";

	/**
	 * The event's page of one item, which the link shortener shortens for sharing.
	 */
	public static CharSequence buildShareUrl(String accountID, String eventID, String clientID, String presentationID,
			String boothID, String posterID, String speakerID) {
		return String.format(ITEM_URL, accountID, eventID, clientID, presentationID, boothID, posterID, speakerID);
	}

	/**
	 * The same page, for the item whose favourite is being synced.
	 */
	public static CharSequence buildSyncParams(String accountID, String eventID, String clientID, String presentationID,
			String boothID, String posterID, String speakerID) {
		return buildShareUrl(accountID, eventID, clientID, presentationID, boothID, posterID, speakerID);
	}

	public static String buildSummaryUrl(AccountDetails account) {
		return buildSectionUrl(account, "summary");
	}

	/**
	 * The event's web page of a section (maps, photos, help and the like) for this account.
	 */
	public static String buildSectionUrl(AccountDetails account, String section) {
		return String.format(SECTION_URL, account.getAccountEventID(), account.getAccountClientID(), account.getAccountID(), section);
	}

	/**
	 * Shows the event's "Default" banner for the orientation, or hides the banner when none is
	 * stored.
	 */
	public static void loadBanner(ImageView banner, int orientation, ImageLoader imageLoader) {
		HashMap<String, String> filter = new HashMap<String, String>();
		filter.put("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		filter.put("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		filter.put("bType", BannerData.DEFAULT);
		BannerDao bannerDao = new BannerDao(banner.getContext());
		try {
			List<BannerData> banners = bannerDao.query(filter);
			if (banners.isEmpty()) {
				banner.setVisibility(View.GONE);
			} else {
				banner.setVisibility(View.VISIBLE);
				BannerData shown = banners.get(0);
				imageLoader.displayImage(orientation == Configuration.ORIENTATION_LANDSCAPE ? shown.getLandURL()
						: shown.getPortURL(), banner);
			}
		} catch (Exception e) {
			banner.setVisibility(View.GONE);
		} finally {
			bannerDao.close();
		}
	}

	/**
	 * Lets go of the view's image so that it can be collected with the screen.
	 */
	public static void recycleImageView(ImageView imageView) {
		imageView.setImageDrawable(null);
	}

	/**
	 * Sends a user's name and email to an exhibitor: event id, client id, account id, account key,
	 * company id, name, email, each URL-encoded. The server acknowledges as it does the other pushes.
	 */
	public static final String SEND_INFO_URL = "http://www.event-app.example/app/exhibitors/sendInfo.asp?EventID=%s&ClientID=%s&AccountID=%s&AccountKey=%s&CompanyID=%s&Name=%s&Email=%s";
}
