package com.velnevio.tgavc2014.reporting;

/**
 * A problem worth reporting to the crash reporter without stopping the app.
 */
public class ReportingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReportingException(String message) {
		super(message);
	}
}
