package com.velnevio.tgavc2014.interfaces;

/**
 * A speaker or poster presenter as the presenter lists and the speaker detail show it.
 */
public interface IPresenter {
	public String getPresenterID();
	public String getPresenterFullName();
	public String getPresenterOrganization();
	public String getPresenterBio();
	public String getPresenterAward();
}
