/*
 * Maps secondary-menu keys to BaseMenuItem instances and turns a key into an ImageView. Keys are
 * numeric tag ids plus some word aliases. The single instance is created eagerly, and its private
 * constructor fills the HashMap once. createView then looks the key up and calls buildView with
 * the caller's MenuItemBuilder. If the lookup or buildView throws, the problem is reported as a
 * ReportingException and a new HomeFallbackMenuItem builds the view instead. Registered items are
 * stored once, so every createView call for a key reuses the same item object.
 */
package com.velnevio.tgavc2014.menu;

import android.widget.ImageView;

import com.velnevio.tgavc2014.menu2.AboutAppMenuItem;
import com.velnevio.tgavc2014.menu2.AddContactMenuItem;
import com.velnevio.tgavc2014.menu2.AlertsMenuItem;
import com.velnevio.tgavc2014.menu2.AskQuestionMenuItem;
import com.velnevio.tgavc2014.menu2.AtAGlanceMenuItem;
import com.velnevio.tgavc2014.menu2.AuthorsMenuItem;
import com.velnevio.tgavc2014.menu2.BaseMenuItem;
import com.velnevio.tgavc2014.menu2.DataSyncMenuItem;
import com.velnevio.tgavc2014.menu2.DownloadMenuItem;
import com.velnevio.tgavc2014.menu2.DownloadPostersMenuItem;
import com.velnevio.tgavc2014.menu2.DownloadPresentationsMenuItem;
import com.velnevio.tgavc2014.menu2.EventWebsiteMenuItem;
import com.velnevio.tgavc2014.menu2.FacebookMenuItem;
import com.velnevio.tgavc2014.menu2.HandoutMenuItem;
import com.velnevio.tgavc2014.menu2.HelpMenuItem;
import com.velnevio.tgavc2014.menu2.HomeFallbackMenuItem;
import com.velnevio.tgavc2014.menu2.HomeMenuItem;
import com.velnevio.tgavc2014.menu.items.BookmarkMenuItem;
import com.velnevio.tgavc2014.menu.items.FavoriteMenuItem;
import com.velnevio.tgavc2014.menu.items.NameMenuItem;
import com.velnevio.tgavc2014.menu.items.InfoMenuItem;
import com.velnevio.tgavc2014.menu.items.CalendarMenuItem;
import com.velnevio.tgavc2014.menu2.LocateBoothMenuItem;
import com.velnevio.tgavc2014.menu2.MapsMenuItem;
import com.velnevio.tgavc2014.menu2.MaterialsMenuItem;
import com.velnevio.tgavc2014.menu2.MenuItemBuilder;
import com.velnevio.tgavc2014.menu2.MessagesMenuItem;
import com.velnevio.tgavc2014.menu2.MySummaryMenuItem;
import com.velnevio.tgavc2014.menu2.NewsMenuItem;
import com.velnevio.tgavc2014.menu2.PhotosMenuItem;
import com.velnevio.tgavc2014.menu2.PresentersMenuItem;
import com.velnevio.tgavc2014.menu2.RateAppMenuItem;
import com.velnevio.tgavc2014.menu2.RightNowMenuItem;
import com.velnevio.tgavc2014.menu2.ScanQrMenuItem;
import com.velnevio.tgavc2014.menu2.ScavengerHuntMenuItem;
import com.velnevio.tgavc2014.menu2.SettingsMenuItem;
import com.velnevio.tgavc2014.menu2.ShareMenuItem;
import com.velnevio.tgavc2014.menu2.SlidesMenuItem;
import com.velnevio.tgavc2014.menu2.SocialMenuItem;
import com.velnevio.tgavc2014.menu2.SpeakersMenuItem;
import com.velnevio.tgavc2014.menu2.SponsorsMenuItem;
import com.velnevio.tgavc2014.menu2.SurveyMenuItem;
import com.velnevio.tgavc2014.menu2.TakeNotesGreyMenuItem;
import com.velnevio.tgavc2014.menu2.TakeNotesMenuItem;
import com.velnevio.tgavc2014.menu2.TwitterMenuItem;
import com.velnevio.tgavc2014.menu2.VideoMenuItem;
import com.velnevio.tgavc2014.menu2.ViewPosterMenuItem;
import com.velnevio.tgavc2014.menu2.VisitedMenuItem;
import com.velnevio.tgavc2014.menu2.WebsiteMenuItem;
import com.velnevio.tgavc2014.reporting.ReportingException;

import java.util.HashMap;

public final class MenuFactory {

	/**
	 * This is built during class initialization, which runs once, so getInstance needs no lazy
	 * check or lock.
	 */
	private static MenuFactory instance = 
			new MenuFactory();

	/**
	 * Raw map from key string to BaseMenuItem, whose values createView casts back. Only the
	 * constructor writes to it, through registerItem.
	 */
	private HashMap menuItems;
	
	/**
	 * Constructor that registers all of the possible secondary menu items under
	 * their keys. A later registration for the same key replaces the earlier one.
	 */
	private MenuFactory() {
		// Sized at 75 for the 61 distinct keys below: there are 62 registrations, and "55" is
		// registered twice.
		this.menuItems = new HashMap(75);

		registerItem("30", new AboutAppMenuItem());
		registerItem("39", new AddContactMenuItem());
		registerItem("29", new AlertsMenuItem());
		registerItem("45", new AskQuestionMenuItem());
		registerItem("47", new AuthorsMenuItem());
		
		// Items from the menu.items package sit among the menu2 items here, and both kinds are
		// stored as BaseMenuItem.
		registerItem("1", new BookmarkMenuItem());
		// DownloadMenuItem has no numeric key, so only the word "download" reaches it.
		registerItem("download", new DownloadMenuItem());
		// This entry is overwritten further down, so "55" ends up as FavoriteMenuItem.
		registerItem("55", new InfoMenuItem());
		registerItem("56", new NameMenuItem());
		// Once "55" is replaced below, "58" is the only key that still yields an InfoMenuItem.
		registerItem("58", new InfoMenuItem());
		registerItem("60", new CalendarMenuItem());
		
		// A tag id and its word alias get separate instances of the same class. Lookups are exact
		// string matches, so "Facebook" would miss and fall back to home.
		registerItem("31", new FacebookMenuItem());
		registerItem("facebook", new FacebookMenuItem());
		
		// LocateBoothMenuItem is registered again under "4" below, so both keys build locate-booth
		// views.
		registerItem("44", new LocateBoothMenuItem());
		registerItem("55", new FavoriteMenuItem());
		
		registerItem("28", new AtAGlanceMenuItem());
		registerItem("ataglance", new AtAGlanceMenuItem());
		
		registerItem("2", new HandoutMenuItem());
		
		registerItem("21", new HelpMenuItem());
		
		// This registered home item is shared by every lookup of "3". A miss in createView instead
		// builds a separate HomeFallbackMenuItem each time.
		registerItem("3", new HomeMenuItem());
		
		registerItem("4", new LocateBoothMenuItem());
		
		registerItem("20", new MapsMenuItem());
		registerItem("maps", new MapsMenuItem());
		
		registerItem("53", new MaterialsMenuItem());
		
		registerItem("19", new MessagesMenuItem());
		registerItem("messages", new MessagesMenuItem());
		
		registerItem("51", new MySummaryMenuItem());
		
		// NewsMenuItem's click listener calls MenuActions.goHome, so these keys act like "3" when
		// tapped, but show the news icon.
		registerItem("61", new NewsMenuItem());
		registerItem("news", new NewsMenuItem());
		
		registerItem("18", new PhotosMenuItem());
		registerItem("photos", new PhotosMenuItem());
		
		registerItem("25", new DownloadPostersMenuItem());
		
		registerItem("24", new DownloadPresentationsMenuItem());
		
		registerItem("46", new PresentersMenuItem());
		
		registerItem("17", new RateAppMenuItem());
		
		registerItem("33", new RightNowMenuItem());
		
		registerItem("16", new ScanQrMenuItem());
		registerItem("scan", new ScanQrMenuItem());
		
		registerItem("57", new ScavengerHuntMenuItem());
		registerItem("tasks", new ScavengerHuntMenuItem());
		
		registerItem("15", new SettingsMenuItem());
		registerItem("settings", new SettingsMenuItem());
		
		registerItem("6", new ShareMenuItem());
		
		registerItem("14", new EventWebsiteMenuItem());
		registerItem("snapshot", new EventWebsiteMenuItem());
		 
		registerItem("13", new SocialMenuItem());
		registerItem("social", new SocialMenuItem());
		
		registerItem("7", new SpeakersMenuItem());
		
		registerItem("12", new SponsorsMenuItem());
		registerItem("sponsors", new SponsorsMenuItem());
		
		registerItem("66", new SurveyMenuItem());
		
		registerItem("26", new DataSyncMenuItem());
		registerItem("datasynch", new DataSyncMenuItem());
		
		registerItem("8", new TakeNotesMenuItem());
		
		registerItem("52", new TakeNotesGreyMenuItem());
		
		registerItem("32", new TwitterMenuItem());
		registerItem("twitter", new TwitterMenuItem());
		
		registerItem("54", new VideoMenuItem());
		
		registerItem("9", new ViewPosterMenuItem());
		
		registerItem("48", new SlidesMenuItem());
		
		registerItem("43", new VisitedMenuItem());
		
		registerItem("10", new WebsiteMenuItem());
	}

	/**
	 * @return the instance
	 */
	public static MenuFactory getInstance() {
		return instance;
	}

	/**
	 * Private and called only from the constructor, so the map is complete before any createView
	 * call.
	 */
	private void registerItem(String key, BaseMenuItem value){
		this.menuItems.put(key, value);
	} 
	
	/**
	 * @param tagId the indexed tag id
	 * @param mib a MenuItemBuilder instance;
	 * @return An ImageView representing a menu item.
	 */
	public final ImageView createView(String tagId, MenuItemBuilder mib) 
	{
			// A key with no entry, including null, makes get return null, and calling buildView on
			// that null throws NullPointerException, which lands in the catch. Example:
			// createView("99", mib) finds nothing for "99", reports it, and returns a home
			// fallback view.
			try{
				// Exceptions thrown inside buildView are caught as well, so a failing registered
				// item also yields the fallback view.
				return ((BaseMenuItem) menuItems.get(tagId)).buildView(mib);
			}
			catch (Exception e){
				// Unknown key: report it and fall back to the home item.
				com.crashlytics.android.d.a(new ReportingException("Secondary Menu does not exist, using home instead: " + tagId));
				// The fallback item is built per miss and never stored, so a later call with the
				// same unknown key reports again.
				return (new HomeFallbackMenuItem()).buildView(mib);
			}
	}
}
