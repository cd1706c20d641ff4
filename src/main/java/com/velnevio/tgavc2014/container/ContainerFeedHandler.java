package com.velnevio.tgavc2014.container;

import android.content.Context;

import com.velnevio.tgavc2014.parsing.handlers.FeedHandler;

/**
 * The events listed in the app's container.
 */
public class ContainerFeedHandler extends FeedHandler {

	public ContainerFeedHandler(Context context) {
		super(context, "container", ContainerData.class, "containerID");
	}
}
