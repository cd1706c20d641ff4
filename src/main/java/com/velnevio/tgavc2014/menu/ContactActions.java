/*
 * One-method contract for objects that can add a contact.
 */
package com.velnevio.tgavc2014.menu;

public interface ContactActions {
	public void addContact();

}
