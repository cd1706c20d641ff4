/*
 * Shows one booth passed in through the launching intent and feeds the base detail screen's
 * sharing hooks from that booth. onCreate fills the name, logo, description, contact rows and the
 * optional logo and social links. onResume rebuilds the footer icons from a comma-separated config
 * list or from a fixed default set. When sharing is allowed and the booth has no short link,
 * fetchShortLink passes a long share URL to ShareBoothTask, and the share methods read whatever
 * short link the booth holds. The logo is cached on disk so getBitmapFile can later find the same
 * file for sharing.
 */
package com.velnevio.tgavc2014;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.tgavc2014.base.BaseDetailActivity;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.ConfigInfo;
import com.velnevio.tgavc2014.imageloader.FadeInImageListener;
import com.velnevio.tgavc2014.menu.MenuFactory;
import com.velnevio.tgavc2014.menu2.MenuItemBuilder;
import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.velnevio.tgavc2014.util.ui.TextViewUtils;
import com.j256.ormlite.dao.Dao;

import java.io.File;

/**
 * Displays a booth's details.
 */
public class BoothDisplayActivity extends BaseDetailActivity {
	/**
	 * Set in onCreate from the intent and read by every share and footer method, so those all
	 * depend on onCreate having run first.
	 */
	BoothData aBooth = null;

	ImageView logo = null;
	ImageView bookmarked = null;

	TextView companyName = null;
	TextView boothNumber = null;
	TextView companyData = null;
	TextView companyPhone = null;
	TextView companyEmail = null;

	Dao dao = null;

	ImageView exLogo1Img = null;
	ImageView exLogo2Img = null;

	ImageView facebookImg = null;
	ImageView linkedInImg = null;
	ImageView twitterImg = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booth_display);

		ConfigInfo info = EventScribeApplication.getConfigInfo();

		if (info.showExhibitorSendInfo()) {
			findViewById(R.id.btn_send_info).setVisibility(View.VISIBLE);
		}

		// The launching intent must carry a serialized booth under "boothData", because every
		// later step reads it.
		aBooth = (BoothData) getIntent().getSerializableExtra("boothData");

		if (info.supressSharing()) {
			findViewById(R.id.share).setVisibility(View.GONE);
		} else {
			// When sharing is allowed and the booth has no short link yet, fetchShortLink starts
			// fetching one as soon as the screen is created.
			if (BookmarkUtils.isEmpty(aBooth
					.getBitly())) {
				fetchShortLink();
			}
		}

		dao = databaseManager.getBoothDao();

		logo = (ImageView) findViewById(R.id.logo);
		companyName = (TextView) findViewById(R.id.company_name);
		boothNumber = (TextView) findViewById(R.id.booth_number);
		companyData = (TextView) findViewById(R.id.company_scrollable_data);
		companyPhone = (TextView) findViewById(R.id.company_phone);
		companyEmail = (TextView) findViewById(R.id.company_email);

		exLogo1Img = (ImageView) findViewById(R.id.exLogo1);
		exLogo2Img = (ImageView) findViewById(R.id.exLogo2);

		facebookImg = (ImageView) findViewById(R.id.facebook_link);
		linkedInImg = (ImageView) findViewById(R.id.linked_in_link);
		twitterImg = (ImageView) findViewById(R.id.twitter_link);
		bookmarked = (ImageView) findViewById(R.id.bookmarked);

		// The raster-logo field only decides whether a logo is shown; the image itself is loaded
		// from the booth's bitmap URL.
		if (BookmarkUtils
				.hasValue(aBooth.getCompanyLogoRastor())) {

			// resetViewBeforeLoading clears the view before the new image arrives, and cacheOnDisc
			// keeps the file so getBitmapFile can hand it to sharing.
			final com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.resetViewBeforeLoading().cacheOnDisc().build();

			imageLoader.displayImage(aBooth.getBitmapURL(), logo, options,
					new FadeInImageListener());
		} else {
			logo.setVisibility(View.GONE);
		}

		if (BookmarkUtils.isTrue(aBooth.getBookmarked())) {
			imageLoader.displayImage(
					"drawable://" + R.drawable.booth_bookmarked,
					bookmarked);
		} else {
			imageLoader
					.displayImage("drawable://" + R.drawable.booth_unbookmarked,
							bookmarked);
		}

		companyName.setText(aBooth.getCompanyName());

		// The number shows as "Booth " plus the booth number only when the config enables
		// exhibitor booths; otherwise the row is removed from the layout.
		if (EventScribeApplication.getConfigInfo().showExBooths()) {
			boothNumber.setText("Booth "
					+ aBooth.getCompanyBoothNumber());
		} else {
			boothNumber.setVisibility(View.GONE);
		}
		
		companyData
				.setText(Html.fromHtml(aBooth.getCompanyDescriptionLong()
						+ "</br></br>"));
		// Email passes GONE and phone passes INVISIBLE, so a missing email collapses its row while
		// a missing phone keeps its space.
		TextViewUtils.setTextOrHide(companyEmail,
				aBooth.getCompanyEmail(), aBooth.getCompanyEmail(), View.GONE);
		TextViewUtils.setTextOrHide(companyPhone,
				aBooth.getCompanyTelephone(), aBooth.getCompanyTelephone(), View.INVISIBLE);

		// Stays true only if neither extra logo and none of the three social links has a value; a
		// booth with only a Twitter handle sets it false, so the divider line is shown.
		boolean noLinks = true;

		if (BookmarkUtils.hasValue(aBooth
				.getExLogo1())) {
			exLogo1Img.setVisibility(View.VISIBLE);
			imageLoader.displayImage(
					aBooth.getExLogo1(), exLogo1Img);
			noLinks = false;
		} else {
			exLogo1Img.setVisibility(View.GONE);
		}

		if (BookmarkUtils.hasValue(aBooth
				.getExLogo2())) {
			exLogo2Img.setVisibility(View.VISIBLE);
			imageLoader.displayImage(
					aBooth.getExLogo2(), exLogo2Img);
			noLinks = false;
		} else {
			exLogo2Img.setVisibility(View.GONE);
		}

		if (BookmarkUtils
				.hasValue(aBooth.getCompanyFacebook())) {
			facebookImg.setVisibility(View.VISIBLE);
			facebookImg
					.setOnClickListener(new FacebookClickListener(this));
			noLinks = false;
		} else {
			facebookImg.setVisibility(View.GONE);
		}
		if (BookmarkUtils.hasValue(aBooth
				.getCompanyLinkedIn())) {
			linkedInImg.setVisibility(View.VISIBLE);
			linkedInImg
					.setOnClickListener(new LinkedInClickListener(this));
			noLinks = false;
		} else {
			linkedInImg.setVisibility(View.GONE);
		}
		if (BookmarkUtils.hasValue(aBooth
				.getCompanyTwitter())) {
			twitterImg.setVisibility(View.VISIBLE);
			twitterImg.setOnClickListener(new TwitterClickListener(this));
			noLinks = false;
		} else {
			twitterImg.setVisibility(View.GONE);
		}

		if (noLinks) {
			findViewById(R.id.line).setVisibility(View.GONE);
		} else {
			findViewById(R.id.line).setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		final LinearLayout footer = (LinearLayout) findViewById(R.id.footer_icons);

		// The footer is rebuilt on every resume, and clearing it first keeps icons from piling up
		// each time the user comes back to this screen.
		footer.removeAllViews();

		// The share button above the footer gets the same share listener that the footer builder
		// receives.
		ShareListener shareListener = new ShareListener(this);
		BookmarkListener bookmarkListener = new BookmarkListener(this);
		ContactListener contactListener = new ContactListener(this);
		findViewById(R.id.share).setOnClickListener(shareListener);

		// One builder is shared by every footer icon.
		MenuItemBuilder builder = new MenuItemBuilder(this)
				.addListener(shareListener).addListener(bookmarkListener)
				.setBooth(aBooth).setConference(getConference())
				.addListener(contactListener).setShareable(aBooth);

		// Each comma-separated id from the config becomes one view from MenuFactory, added in list
		// order, so a list of two ids yields two icons.
		if (BookmarkUtils
				.hasValue(getConfigInfo().getExButtons())) {

			for (String item : getConfigInfo().getExButtons()
					.split(",")) {

				footer.addView(MenuFactory.getInstance().createView(item, builder));
			}
		} else {
			// Without a config list, five fixed ids are used; the fifth is added but made
			// INVISIBLE, so it keeps its slot in the row without showing.
			ImageView notes = MenuFactory.getInstance()
					.createView("8", builder);
			ImageView website = MenuFactory.getInstance().createView(
					"10", builder);
			ImageView bookmark = MenuFactory.getInstance()
					.createView("1", builder);
			ImageView visited = MenuFactory.getInstance().createView("43",
					builder);
			ImageView locateBooth = MenuFactory.getInstance().createView("44",
					builder);
			footer.addView(notes);
			footer.addView(website);
			footer.addView(bookmark);
			footer.addView(visited);

			locateBooth.setVisibility(View.INVISIBLE);
			footer.addView(locateBooth);
		}

	}

	/**
	 * Opens the send-info screen with this booth's company id as "companyID"; onCreate shows the
	 * button only when the config allows it.
	 */
	public void gotoSendInfo(View v) {
		String companyID = aBooth.getCompanyID();
		Intent intent = new Intent(BoothDisplayActivity.this,
				SendExhibitorInfoActivity.class);
		intent.putExtra("companyID", companyID);
		startActivity(intent);
	}

	@Override
	public final boolean hasTitleBar() {
		return false;
	}

	@Override
	protected final Handler createHandler() {
		return new ShareHandler(this);
	}

	@Override
	public final void fetchShortLink() {

		// The long URL carries the account, event and client ids plus the booth id, with empty
		// strings in the other slots.
		CharSequence longUrl = AppConstants.buildShareUrl(getAccountDetails().getAccountID(), getAccountDetails()
				.getAccountEventID(), getAccountDetails().getAccountClientID(),
				"", aBooth.getBoothID(), "", "");

		new ShareBoothTask(this).execute(longUrl);

	}

	@Override
	protected final String getShareUrl() {
		return aBooth.getBitly();
	}

	@Override
	protected final File getBitmapFile() {
		// Looks up the logo in the image loader's disk cache by the same bitmap URL used in
		// onCreate; null comes back when no cached file exists.
		return com.nostra13.universalimageloader.core.assist.DiscCacheUtil.findInCache(aBooth.getBitmapURL(),
				imageLoader.getDiscCache());
	}

	@Override
	protected final String getShareHtml() {
		// Builds the share body: the company name in bold and centred, the booth number, three
		// address lines split by line breaks, the long description, the website, and the short
		// link as both the link target and its text.
		return new StringBuilder().append("<body>")
				.append("<p><b><center>")
				.append(aBooth.getCompanyName()).append("</center></b></p>")
				.append("<p>Booth ").append(aBooth.getCompanyBoothNumber())
				.append("</p>").append("<p>").append(aBooth.getCompanyAddress1())
				.append("<br/>").append(aBooth.getCompanyAddress2())
				.append("<br/>").append(aBooth.getCompanyAddress3())
				.append("</p>").append("<p>")
				.append(aBooth.getCompanyDescriptionLong())
				.append("</p>").append("<p>")
				.append(aBooth.getCompanyWebsite())
				.append("</p>").append("<p>").append("<a href=\"")
				.append(aBooth.getBitly()).append("\">")
				.append(aBooth.getBitly()).append("</a></p>")
				.append("</body>").toString();
	}

	@Override
	protected final String getTwitterText() {
		// Appends the short link with spaces around it, or just one space when there is none; for
		// example "Visit" with link "L" gives "Visit L ".
		String twitTxt = EventScribeApplication.getConfigInfo()
				.getTwitterTextExhibitor();

		if (!BookmarkUtils
				.isEmpty(aBooth.getBitly())) {

			twitTxt += " " + aBooth.getBitly() + " ";
		} else {
			twitTxt += " ";
		}

		return twitTxt;
	}

	@Override
	protected final String getTwitterTextWithHashtag() {
		// Works like getTwitterText, then appends the config hashtag and a fixed #eventScribe tag;
		// for example "Visit", link "L" and "#tag" give "Visit L #tag #eventScribe ".
		String hashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();

		String baseTxt = EventScribeApplication.getConfigInfo()
				.getTwitterTextExhibitor();

		if (!BookmarkUtils.isEmpty(aBooth.getBitly())) {
			baseTxt += " ";
			baseTxt += aBooth.getBitly();
			baseTxt += " ";
			baseTxt += hashtag;
			baseTxt += " #eventScribe ";

		} else {
			baseTxt += " ";
			baseTxt += hashtag;
			baseTxt += " #eventScribe ";
		}

		return baseTxt;
	}

}
