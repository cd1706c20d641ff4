package com.velnevio.tgavc2014.exceptions;

/**
 * An exception to be thrown when a slide has not been downloaded.
 */
public class SlideNotDownloadedException extends Exception {

	/**
	 * Fixed so serialized instances keep a stable identity across builds.
	 */
	private static final long serialVersionUID = 8311072384619113464L;

	public SlideNotDownloadedException() {
		super();
	}

	/**
	 * message becomes the exception message.
	 */
	public SlideNotDownloadedException(String message) {
		super(message);
	}
	
}
