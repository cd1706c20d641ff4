package com.velnevio.tgavc2014.menu2;

/**
 * Base of the items that open the event's messages; each subclass gives its icon and click.
 */
public abstract class MessagesBaseMenuItem extends BaseMenuItem {
}
