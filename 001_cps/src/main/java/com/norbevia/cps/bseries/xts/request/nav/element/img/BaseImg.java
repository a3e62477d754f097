package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes nav:imgURL for an object. The element id is always "img", so handlers look up image
 * elements under that id.
 */
public abstract class BaseImg implements INavElement {

    private final String id = "img";
	
	@Override
	public final String getId() { return id; }

	@Override
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("nav", "imgURL", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		generateIconUrl( object, context, writer );
		writer.writeEndElement();
	}

	protected void generateIconUrl( GenericCMObject object, RequestContext context, XMLStreamWriter writer ) throws XMLStreamException {

		// A missing iconURI becomes "", which is treated as no custom icon.
		String customIcon = object.getParameter("iconURI", ""); //$NON-NLS-1$
		
		// Reject icons containing ":/" (such as CAM://), "//" or "\\\\",
		// which could be expressions or filesystem specific paths
		boolean customIconValid = customIcon.length() > 0;
		// A value with any of these sequences is rejected and the default icon is used.
		if( ( customIcon.indexOf(":/") != -1 ) || ( customIcon.indexOf("//") != -1 ) ||
			( customIcon.indexOf("\\\\") != -1 ) ) {
			customIconValid = false;
		}
		
		if (customIconValid) {
			//we have a custom icon
			if (customIcon.indexOf("/") == -1  && customIcon.indexOf("\\") == -1 ) { //$NON-NLS-1$ //$NON-NLS-2$
				//it doesn't contain any slash, assume this is an image in the standard location
				writer.writeCharacters(context.getImageRoot());
			} else {
				//its a relative path
				writer.writeCharacters(context.getWebContentURL());
				// charAt(0) is safe at this point because customIconValid requires a non-empty
				// string. A "/" is added only when the path does not already begin with a
				// separator, so "img/a.gif" becomes webContentURL + "/img/a.gif".
				if ( (customIcon.charAt(0) != '/') && (customIcon.charAt(0) != '\\') ) { //$NON-NLS-1$ //$NON-NLS-2$
					writer.writeCharacters("/");	 //$NON-NLS-1$
				}
			}
			//write the icon
			writer.writeCharacters(customIcon);
		} else {
			//the default case, no valid custom icon specified
			writer.writeCharacters(context.getImageRoot());
			// The default URL has the form imageRoot + "icon_" + name + ".gif". For example, the
			// name "folder" gives imageRoot + "icon_folder.gif".
			writer.writeCharacters("icon_"); //$NON-NLS-1$
			generateIconName( writer, context, object, false );
			writer.writeCharacters(".gif"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Subclasses write only the part of the name that goes between "icon_" and ".gif".
	 */
	protected abstract void generateIconName(XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode ) throws XMLStreamException;

}
