/*
 * ORMLite maps each presenter of an event to a row of PresenterData, and the class implements
 * IPresenter for the screens that show presenters. Each IPresenter method returns one column as
 * stored. The last name, the poster flag and the row ids have no accessor here.
 */
package com.velnevio.tgavc2014.dataset;

import com.velnevio.tgavc2014.interfaces.IPresenter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A speaker of the schedule, or a poster presenter when posterPresenter is "1".
 */
@DatabaseTable(tableName = "PresenterData")
public class PresenterData implements Serializable, IPresenter {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	/**
	 * The column names PresenterID and PresenterFullName start with a capital letter, unlike their
	 * fields. Raw SQL must use the column names.
	 */
	@DatabaseField(columnName = "PresenterID") private String presenterID = null;
	@DatabaseField(columnName = "PresenterFullName") private String presenterFullName = null;
	@DatabaseField(columnName = "presenterLastName") private String presenterLastName = null;
	/**
	 * Starts as "" rather than null, unlike the other text columns of this class.
	 */
	@DatabaseField(columnName = "presenterOrganization") private String presenterOrganization = "";
	@DatabaseField(columnName = "presenterBio") private String presenterBio = null;
	@DatabaseField(columnName = "presenterAward") private String presenterAward = null;
	/**
	 * Starts as "0", so a presenter counts as a speaker unless the row holds "1".
	 */
	@DatabaseField(columnName = "posterPresenter") private String posterPresenter = "0";
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	@Override
	public String getPresenterID() {
		return presenterID;
	}

	@Override
	public String getPresenterFullName() {
		return presenterFullName;
	}

	@Override
	public String getPresenterOrganization() {
		return presenterOrganization;
	}

	@Override
	public String getPresenterBio() {
		return presenterBio;
	}

	@Override
	public String getPresenterAward() {
		return presenterAward;
	}
}
