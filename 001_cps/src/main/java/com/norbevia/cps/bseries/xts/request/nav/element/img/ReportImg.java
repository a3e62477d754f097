/*
 * Writes, as character content, the icon name for a report image element. The constructor reads
 * the icon, default format and capability icon list from the element's parameter map once. Then,
 * for each object, generateIconName picks one of two kinds of result. It writes either a
 * capability-matched or fixed icon, or a graphic looked up from an output format taken from the
 * configuration, the object or the request header.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.cps.common.utils.Strings;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * <img type="report" defaultFormat="HTML"/> <img type="report" icon="report.gif"/>
 * 
 */

public class ReportImg extends BaseImg
{
	private String defaultFormat;
	private String icon;
	private String capabilityBasedIcon;
	private String[] capabilityIcons;



        public ReportImg (Map params)
        {
                if (params != null)
                {
                        icon = (String) params.get ("icon");
	                defaultFormat = (String) params.get ("defaultFormat");
			capabilityBasedIcon = (String)params.get("capabilityBasedIcon");
			// The capability list is split on '|' into entries of the form "capability:icon".
			// capabilityIcons is only set when the parameter exists, and both loops below test
			// capabilityBasedIcon before reading it.
			if (capabilityBasedIcon != null)
				capabilityIcons = Strings.split(capabilityBasedIcon, '|');
		}
	}

	protected void generateIconName (XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode) throws XMLStreamException
	{
		String defaultPortalAction = null;
		// The fixed or capability icon is used when the object has no calculatedPortalAction, when
		// that action is "edit", when the request carries useDefaultIcon, or in base-only mode.
		// Any other action goes to the format-based branch.
		if ((defaultPortalAction = object.getParameter("calculatedPortalAction",null)) == null || "edit".equals(defaultPortalAction) || context.getRequest().isParam("useDefaultIcon") || baseOnlyMode) {


			if (capabilityBasedIcon != null) {
				String iconName = null;
				// The first entry whose capability the context holds wins, in list order. For
				// "admin:a.gif", the capability tested is "admin" and "a.gif" is written.
				for (int i =0; i < capabilityIcons.length ;i++) {
					String paramValue = capabilityIcons[i];
					if (context.hasCapability(paramValue.substring(0,paramValue.indexOf(":")))) {
						iconName = paramValue.substring(paramValue.indexOf(":")+1);
						writer.writeCharacters(iconName);
						break;
					}
				}
				// No capability matched, so the plain icon is written instead.
				if (iconName == null)
					writer.writeCharacters(icon);
				return;
			}

			writer.writeCharacters(icon);
		} else {
			String outputFormat = null;
			// A configured defaultFormat overrides anything taken from the object. For the "run"
			// action the format falls back from executionFormat to the header format, and then to
			// "HTML".
			if (defaultFormat != null)
				outputFormat = defaultFormat;
			else
			        if ("run".equals(defaultPortalAction))	
				{
					outputFormat = object.getParameter ("executionFormat", null);
					if (outputFormat == null || outputFormat.length() == 0)
					{
						outputFormat = (context.getHeader()).getFormat();
						if (outputFormat == null || outputFormat.length() == 0)
			                        	outputFormat = "HTML";
					}
					outputFormat = UrlHelper.adjustOutputFormat(outputFormat, context);
				}
		        else
					outputFormat = NavHelper.getOutputFormat(object, context);
			
			if (outputFormat != null)
			{
				String new_icon = NavSystem.getInstance().getUiFormatGraphics(outputFormat);
				writer.writeCharacters (new_icon);
			}
			else
			{
				// With no format found, the same capability-then-icon choice as the first branch
				// applies.
				if (capabilityBasedIcon != null) {
					String iconName = null;
					for (int i =0; i < capabilityIcons.length ;i++) {
						String paramValue = capabilityIcons[i];
						if (context.hasCapability(paramValue.substring(0,paramValue.indexOf(":")))) {
							iconName = paramValue.substring(paramValue.indexOf(":")+1);
							writer.writeCharacters(iconName);
							break;
						}
					}
					if (iconName == null)
						writer.writeCharacters(icon);
					return;
				}

				writer.writeCharacters (icon);
			}			
		}
	}
}
