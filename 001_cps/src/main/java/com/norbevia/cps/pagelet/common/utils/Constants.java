package com.norbevia.cps.pagelet.common.utils;

/**
 * <code>Constants</code> is class holding various constants of the CPS system,
 * like for example pagelet mode strings.
 * 
 */
public abstract class Constants {

	// Portlet modes
	/**
	 * View mode is the default CPS window that is rendered during page view.
	 */
	public static final String CPS_PAGELET_MODE_VIEW    = "cps:view";
	/**
	 * Preview mode shows what the portlet will look like in View mode.
	 */
	public static final String CPS_PAGELET_MODE_PREVIEW = "cps:preview";
	/**
	 * Edit mode.
	 */
	public static final String CPS_PAGELET_MODE_EDIT    = "cps:edit";

}
