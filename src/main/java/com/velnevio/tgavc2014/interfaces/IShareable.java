package com.velnevio.tgavc2014.interfaces;

/**
 * Something that MenuActions.share can hand to another app: a subject and a text.
 */
public interface IShareable {
	public String getShareSubject();
	public String getShareText();
}
