/*
 * Builds ACTION_SEND intents, either a plain email or one with a JPEG attachment, and starts them
 * through a chooser titled with the subject. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
 * start them.
 */
package com.velnevio.tgavc2014.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands an email to the user's mail app.
 */
public final class EmailUtils {

	private EmailUtils() {
	}

	public static void sendEmail(Context context, String subject, String body, String[] recipients) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// Body and recipients are optional; null ones are left out of the intent.
		if (body != null) {
			intent.putExtra(Intent.EXTRA_TEXT, body);
		}
		if (recipients != null) {
			intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		}
		context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Attaches the JPEG at filePath, named fileName, to a new email.
	 */
	public static void emailJpeg(Context context, String subject, String body, String[] recipients, String filePath, String fileName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TITLE, fileName);
		if (body != null) {
			intent.putExtra(Intent.EXTRA_TEXT, body);
		}
		if (recipients != null) {
			intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		}
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
		context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
