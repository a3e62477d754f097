package com.norbevia.cps.pagelet.processor.impl;

import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup;
import com.norbevia.cps.services.pagelet.processor.v1.types.Render;

import java.util.Map;

/**
 * This is a utility class that keeps references to the objects
 * of a render request which define the data for a unique portlet.
 */
public final class PortletRefs extends com.norbevia.cps.pagelet.common.utils.PortletRefs {

	/*This is the portlet markup for the portlet*/
	public PortletMarkup markup;

	public PortletRefs(PortletInstance portletInstance) {
		super(portletInstance);
	}

	/**
	 * This method resolves the references to other objects within a render request for each portlet in
	 * the render.
	 * @param render
	 * @param map
	 */
	public static void resolveReferences(Render render, Map map) {

		// Portlet references are resolved from the pagelet and its state first; the markups below
		// can only attach to entries this call put into the map.
		resolveReferences(map, render.getPagelet(), null, render
				.getPageletState());

		PortletMarkup[] markups = render.getPortletMarkup();
		for (int i = 0; i < markups.length; i++) {

			// Markups whose id has no entry in the map are skipped.
			PortletRefs ref = (PortletRefs) map.get(markups[i].getId());
			if (ref != null)
				ref.markup = markups[i];
		}
	}

}
