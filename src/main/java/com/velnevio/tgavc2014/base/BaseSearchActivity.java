/*
 * Abstract search-screen base that adds nothing to BaseComponent.
 */
package com.velnevio.tgavc2014.base;

import com.velnevio.tgavc2014.BaseComponent;

public abstract class BaseSearchActivity 
	extends BaseComponent {
}
