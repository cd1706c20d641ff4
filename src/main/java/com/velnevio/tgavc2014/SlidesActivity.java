/*
 * Shows one slide image of a presentation at a time, read from the image loader's disc cache, with
 * previous and next steps held within the slide count. Every step redraws through showSlide, which
 * shows a message in place of the image when a slide's file is not in the cache.
 */
package com.velnevio.tgavc2014;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.exceptions.SlideNotDownloadedException;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;

import java.io.File;

/**
 * Shows a presentation's downloaded slides one at a time.
 */
public class SlidesActivity extends BaseActivity {

	PresentationData presentation = null;
	/**
	 * One-based, so valid values run from 1 to the presentation's slide count.
	 */
	int slide = 1;
	ImageView slideView = null;
	TextView messageView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slides);
		// The presentation must come in the intent, or the title line below fails on null.
		presentation = (PresentationData) getIntent().getSerializableExtra("presentationData");
		setTitle(presentation.getPresentationTitle());
		slideView = (ImageView) findViewById(R.id.slide_image);
		messageView = (TextView) findViewById(R.id.slide_message);
		showSlide();
	}

	public void previousSlide(View view) {
		// Stops at the first slide, so a tap on slide 1 does nothing.
		if (slide > 1) {
			slide--;
			showSlide();
		}
	}

	public void nextSlide(View view) {
		// Stops at the last slide, so with 10 slides a tap on slide 10 leaves it there.
		if (slide < presentation.getSlidesCount()) {
			slide++;
			showSlide();
		}
	}

	File findSlide(int number) throws SlideNotDownloadedException {
		// The cache key is the URL built from the account, the settings, the configured slide
		// format and the slide number as text.
		File file = DiscCacheUtil.findInCache(presentation.getFilenameURL(getAccountDetails(), getUserSettings(),
				getConfigInfo().getSlideFmt(), "" + number), imageLoader.getDiscCache());
		// A missing file becomes an exception, so showSlide can show its message in place of an
		// image.
		if (file == null) {
			throw new SlideNotDownloadedException("Slide " + number
					+ " has not been downloaded yet. Download the presentations from the menu first.");
		}
		return file;
	}

	void showSlide() {
		try {
			slideView.setImageBitmap(BitmapFactory.decodeFile(findSlide(slide).getAbsolutePath()));
			messageView.setText("Slide " + slide + " of " + presentation.getSlidesCount());
		} catch (SlideNotDownloadedException e) {
			// Clears the earlier slide so an old image does not stay under the message.
			slideView.setImageDrawable(null);
			messageView.setText(e.getMessage());
		}
	}
}
