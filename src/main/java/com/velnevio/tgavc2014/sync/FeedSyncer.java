package com.velnevio.tgavc2014.sync;

import android.content.Context;
import android.util.Log;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.container.ContainerFeedHandler;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.NotesData;
import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.velnevio.tgavc2014.util.DeviceUtils;
import com.velnevio.tgavc2014.parsing.handlers.AppUsersFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.AttendeeFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.EventInfoFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.ExhibitorFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.FeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.MessageFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.NotesFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.PosterFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.PosterNotesFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.PresentationFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.ScheduleFeedHandler;
import com.velnevio.tgavc2014.parsing.handlers.SpeakerFeedHandler;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class FeedSyncer {

	protected Context context = null;
	protected Conference conference = null;

	public FeedSyncer(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
	}

	protected final String getAccountEventId() {
		return conference.getAccount().getAccountEventID();
	}
	
	protected final String getAccountClientId() {
		return conference.getAccount().getAccountClientID();
	}
	
	/**
	 * Method to perform the presentation data syncing
	 * via pulling the XML data from a URL and passing
	 * it to our standard handler for processing.
	 */
	public final boolean syncPresentations() {
		boolean successfulSync = false;
	
		final PresentationFeedHandler handler = new PresentationFeedHandler(context, conference);

		try {
				final String presUrl = String.format(
					"http://www.feeds.example/app/schedules/dockingPres2014-08.asp?EventID=%s&ClientID=%s&PLT=%s&UTO=%s&inclo=%s&incdisc=%s&incal=%s&bcfo=%s&nsam=%s&AccountID=%s&aal=%s",
					getAccountEventId(),
					getAccountClientId(),
				    "1",
				    conference.getConfig().getUto(),
				    conference.getConfig().getIncLearningObj(),
					conference.getConfig().getIncDisclo(),
					conference.getConfig().getIncAuthorList(),
					conference.getConfig().getBcfo(),
					conference.getConfig().getNoSlideAccessMessage(),
					conference.getAccount().getAccountID(),
					conference.getAccount().getAccountAccessLevel());
				
				fetchFeed(presUrl, handler);
				successfulSync=handler.isSuccessful();
				
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return successfulSync;
	}

	/**
	 * Method to perform the speaker data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncSpeakers() {
		boolean successfulSync = false;

		final SpeakerFeedHandler handler = new SpeakerFeedHandler(context, conference);

		try {
			final String speakerUrl = String.format(
				"http://www.feeds.example/app/schedules/dockingspeaker2014-01.asp?EventID=%s&ClientID=%s&PLT=%s&UTO=%s&AccountID=%s&aal=%s",
				getAccountEventId(),
				getAccountClientId(),
				"1",
				conference.getConfig().getUto(),
				conference.getAccount().getAccountID(), 
				conference.getAccount().getAccountAccessLevel());
			
			fetchFeed(speakerUrl, handler);
			successfulSync=handler.isSuccessful();
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return successfulSync;
	}
	
	/**
	 * Method to perform the schedule data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncSchedule() {
		boolean successfulSync = false;
		
		final ScheduleFeedHandler handler = new ScheduleFeedHandler(context, conference);
		
		try {
			final String scheduleUrl = String.format(
				"http://www.feeds.example/app/schedules/dockingSchedule2014-02.asp?EventID=%s&ClientID=%s&UTO=%s&AccountID=%s&aal=%s",
				getAccountEventId(),
				getAccountClientId(),				
				conference.getConfig().getUto(),
				conference.getAccount().getAccountID(),
				conference.getAccount().getAccountAccessLevel());
			
			fetchFeed(scheduleUrl, handler);
			successfulSync=handler.isSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return successfulSync;
	}

	/**
	 * A simple static helper method to handle getting
	 * XML data from a URL and parsing it, then
	 * sending it to a handler for processing.
	 */
    protected static void fetchAndParse(String feedUrl, DefaultHandler handler) {
    	try {
    		if(DeviceUtils.useHttpUrlConnection()) {
    	        URL url = new URL(feedUrl);
    	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    	    	SAXParserFactory factory = SAXParserFactory.newInstance();
    	    	SAXParser parser = factory.newSAXParser();
    	    	XMLReader reader = parser.getXMLReader();
    	    	reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	    	reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			reader.setContentHandler(handler);
    			try {
    				reader.parse(new InputSource(connection.getInputStream()));
    			} finally {
    				connection.disconnect();
    			}
    		} else {
    	    	DefaultHttpClient client = new DefaultHttpClient();
    	    	HttpEntity feedEntity = client.execute(new HttpGet(feedUrl)).getEntity();
    	    	SAXParserFactory factory = SAXParserFactory.newInstance();
    	    	SAXParser parser = factory.newSAXParser();
    	    	XMLReader reader = parser.getXMLReader();
    	    	reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	    	reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			reader.setContentHandler(handler);
    			try {
    				reader.parse(toInputSource(feedEntity));
    			} finally {
    				client.getConnectionManager().shutdown();
    			}
    		}
        } catch (Throwable e) {
        	throw sneakyThrow(e);
        }
    }
		
	/**
	 * Method to perform the poster data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncPosters() {
		boolean successfulSync = false;
		PosterFeedHandler handler;
		try {
			handler = new PosterFeedHandler(context, conference);

			final String posterUrl = String.format(
				"http://www.feeds.example/app/posters/posterDocking2014-02.asp?EventID=%s&ClientID=%s&PLT=%s&AccountID=%s&aal=%s",
				EventScribeApplication.getCurrentConference().getPosterEventId(),
				EventScribeApplication.getCurrentConference().getPosterClientId(),
				"1",
				conference.getAccount().getAccountID(),
			    conference.getAccount().getAccountAccessLevel());
			
			fetchFeed(posterUrl, handler);
			successfulSync=handler.isSuccessful();
		} catch (Exception e) {}
		return successfulSync;
	}
	
	/**
	 * Method to perform the poster notes data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncPosterNotes() {
		boolean successfulSync = false;
		PosterNotesFeedHandler handler;
		try {
			handler = new PosterNotesFeedHandler(context, conference);
			
			final String posterNotesUrl = String.format(
				"http://www.feeds.example/app/posters/PosterNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=0&aal=%s",
	 			getAccountEventId(),
	 			conference.getAccount().getAccountID(),
	 			conference.getAccount().getAccountAccessLevel());
 				
			fetchFeed(posterNotesUrl, handler);
			successfulSync=handler.isSuccessful();
		} catch (Exception e) {}
		return successfulSync;
	}

	/**
	 * Method to perform the attendee data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncAttendees() {
		boolean successfulSync = false;
		try {
			final AttendeeFeedHandler handler = new AttendeeFeedHandler(context, conference);

			final String attendeeUrl = String.format(
				"http://www.feeds.example/app/attendees/attendeeDocking2013-04.asp?EventID=%s&unixStamp=0&AccountID=%s&aal=%s",
	 			getAccountEventId(),
	 			conference.getAccount().getAccountID(),
	 			conference.getAccount().getAccountAccessLevel());
			
			fetchFeed(attendeeUrl, handler);
			successfulSync=handler.isSuccessful();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return successfulSync;
	}
	
	/**
	 * Method to perform the exhibitor data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncExhibitors() {
		boolean successfulSync = false;
		final ExhibitorFeedHandler handler = new ExhibitorFeedHandler(context, conference);

		try {		
			final String exhibitorUrl = String.format(
				"http://www.feeds.example/app/schedules/dockingEx2014-02.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s",
	 			getAccountEventId(),
	 			getAccountClientId(),
	 			conference.getAccount().getAccountID(),
	 			conference.getAccount().getAccountAccessLevel());
			fetchFeed(exhibitorUrl, handler);
			
		} catch (Exception e) {
			return successfulSync;
		}
		successfulSync=handler.isSuccessful();
		
		return successfulSync;
	}
	
	private static InputSource toInputSource(HttpEntity feedEntity) {
		InputSource source = null;
		try {
			source = new InputSource(feedEntity.getContent());
			source.setEncoding("utf-8");
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		
		return source;
	}
	
	/**
	 * Checks the feed flag URL to determine if
	 * we should even try to sync our data.
	 */
	public static boolean checkFeedFlag() {
		return FeedSyncer.urlContentEquals(AppConstants.FEED_FLAG_URL, "Thornbury");
	}
	
	/**
	 * Method to perform the Event Info data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncEventInfo() {
		boolean successfulSync = false;
		
		final EventInfoFeedHandler handler = new EventInfoFeedHandler(context, conference);
		
		try {
			final String eventInfoUrl = String.format(
				"http://www.feeds.example/app/events/EventInfo2014-06.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s",
 				conference.getEventId(),
 				conference.getClientId(),
 				conference.getAccount().getAccountID(),
 				conference.getAccount().getAccountAccessLevel());
			
			fetchFeed(eventInfoUrl, handler);
		} catch (Exception e) {
			return successfulSync;
		}
		successfulSync=handler.isSuccessful();
		
		return successfulSync;
	}
	
	/**
	 * Static helper method for getting the XML data
	 * from a URL and parsing it and using the
	 * standard handler for processing.
	 */
	public static void fetchFeed(String feedUrl, FeedHandler handler) {
		fetchAndParse(feedUrl, handler);
	}
	
	public static void fetchFeedTo(String feedUrl, FeedHandler handler) {
		fetchAndParse(feedUrl, handler);
	}
	
	/**
	 * Static helper method to quickly and easily check
	 * if a web page's content equals a specific string.
	 * 
	 * @return Boolean value.
	 */
	public static boolean urlContentEquals(String urlAddress, String expected) {
		boolean equals = false;
		InputStream is = null;
		ByteArrayBuffer baf = null;
		try {
			URL url = new URL(urlAddress);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			
			is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is, 8192);
			baf = new ByteArrayBuffer(300);
			int current = 0;
			while((current = bis.read()) != -1){
				baf.append((byte) current);
			}
			
			equals = new String(baf.toByteArray()).equals(expected);
						
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {}
			}
		}
			
		return equals;
	}
	
	/**
	 * Downloads the content of a URL into the file at the given path.
	 */
	public static boolean downloadFile(String fileUrl, String filePath) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
			File file = new File(filePath);
			file.setReadable(true, false);
			fos = new FileOutputStream(file);
			is = connection.getInputStream();
			connection.getContentLength();
			byte[] buffer = new byte[1024];
			int read;
			while((read = is.read(buffer)) > 0){
				fos.write(buffer, 0, read);
			}
			fos.flush();
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {}
			}
		}
	}
	
	public static JSONObject fetchJson(String url){
		int current = 0;
		JSONObject jObj = null;
		String json = "";
		InputStream is = null;
		try{
			URL getUrl = new URL(url);
			URLConnection connection = getUrl.openConnection();
			is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is, 8192);
			ByteArrayBuffer bytes = new ByteArrayBuffer(300);
			while((current = bis.read()) != -1){
				bytes.append((byte) current);
			}
			
			json = new String(bytes.toByteArray());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {}
			}
		}
		
		try {
			jObj = new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
		
		return jObj;
	}
	
	public static String shortenUrl(String longUrl) {
		String shortUrl = null;
		InputStream is = null;
		try {
			String apiUrl = "http://api.bit.ly/v3/shorten?login=exampleuser&apiKey=YOUR_BITLY_API_KEY&uri=" + URLEncoder.encode(longUrl) + "&format=txt";
			
			URL getUrl = new URL(apiUrl);
			URLConnection connection = getUrl.openConnection();
			is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is, 8192);
			ByteArrayBuffer bytes = new ByteArrayBuffer(300);
			int current = 0;
			while((current = bis.read()) != -1){
				bytes.append((byte) current);
			}
			
			shortUrl = new String(bytes.toByteArray());
			
		} catch (Exception e) {
		} finally {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
		return shortUrl;
	}

	public final boolean syncAppUsers() {
		boolean successfulSync = false;
		
		final AppUsersFeedHandler handler = new AppUsersFeedHandler(context, conference);
		
		try {
			final String appUsersUrl = String.format(
				"http://www.feeds.example/app/appusers/appusers2013-01.asp?EventID=%s&AccountID=%s&aal=%s",
 				getAccountEventId(),
 				conference.getAccount().getAccountID(),
 				conference.getAccount().getAccountAccessLevel());

			fetchFeed(appUsersUrl, handler);
			successfulSync=handler.isSuccessful();
		} catch (Exception e) {}

		return successfulSync;
	}
	
	/**
	 * Method to perform the notes data syncing
	 * via pulling the XML data from a URL and parsing it
	 * and passing it to our standard handler for processing.
	 */
	public final boolean syncNotes() {
		final NotesFeedHandler handler = new NotesFeedHandler(context, conference);
		boolean successfulSync = false;
		DatabaseHelper dbh = DatabaseHelper.getHelper(context);
		try {
			String accountEventId = getAccountEventId();
			String accountId = conference.getAccount().getAccountID();

			// newest stored notes stamp for this app client and event
			Dao notesDao = dbh.getNotesDao();
			QueryBuilder builder = notesDao.queryBuilder();
			builder.where().eq("appClientID", conference.getAccount().getAppClientID()).and()
					.eq("appEventID", conference.getAccount().getAppEventID());
			builder.orderBy("notesUNIXstamp", false);
			NotesData latestNotes = (NotesData) notesDao.queryForFirst(builder.prepare());

			String notesUrl = String.format(
					AppConstants.FEED_NOTES,
					accountEventId,
					accountId,
					(latestNotes != null ? 
						latestNotes.getNotesUNIXstamp() : "-1"),
					conference.getAccount().getAccountKey()
				);

			fetchFeed(notesUrl, handler);	
			successfulSync=handler.isSuccessful();
		} catch (Exception e) {
		} finally {
			dbh.close();
		}

		return successfulSync;
	}
	
	public final boolean syncMessages(String deviceToken) {
		boolean successfulSync = false;
		
		final MessageFeedHandler handler = new MessageFeedHandler(context, conference);
		
		try {
			/** Get current timestamp. **/
			String messageSyncTime = "" + (System.currentTimeMillis()/1000L);
			
			String messagesUrl = String.format(
				"http://www.feeds.example/app/messages/messages2013-02.asp?EventID=%s&AccountID=%s&MessageSynchTime=%s&MessageID=%s&aal=%s",
				getAccountEventId(),
				conference.getAccount().getAccountID(),
				messageSyncTime,
				deviceToken,
				conference.getAccount().getAccountAccessLevel());
			fetchFeed(messagesUrl, handler);	
			successfulSync=handler.isSuccessful();
		} catch (Exception e) {}

		return successfulSync;
	}
	
	public final boolean syncContainerInfo() {
		boolean successfulSync = false;
		
		final ContainerFeedHandler handler = new ContainerFeedHandler(context);
		try {
			String containerInfoUrl = String.format("http://www.feeds.example/app/containers/ContainerInfo2014-05.asp?ContainerID=%s&h=%s", "1235", BookmarkUtils.getAccountKeyHash());
			fetchFeed(containerInfoUrl, handler);	
			successfulSync=handler.isSuccessful();
		} catch (Exception e) {}

		return successfulSync;
	}

	/**
	 * Rethrows any throwable without having to declare it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
