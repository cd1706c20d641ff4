/*
 * Abstract detail-screen base adding a public active flag, initially false.
 */
package com.velnevio.tgavc2014.base;

import com.velnevio.tgavc2014.BaseDetailComponent;

public abstract class BaseDetailActivity extends BaseDetailComponent {

	public boolean active = false;
	
}
