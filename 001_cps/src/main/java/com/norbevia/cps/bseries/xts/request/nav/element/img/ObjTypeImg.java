package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.common.utils.SmallMap;

import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Determines the icon based on searchPath substrings specified in a map (types);
 * map items are each represented by a searchPath substring and an icon.
 * If no icon is found the default icon is used, and failing that the icon
 * of the object's output format.
 */
public class ObjTypeImg extends BaseImg {

	private String defaultIcon;

	private SmallMap types;

	public ObjTypeImg(Map params) {
		if (params != null) {
			defaultIcon = (String) params.get("defaultIcon");
			if (params.containsKey("types")) {
				types = new SmallMap(1);
				types.putAll((SmallMap)params.get("types") );				
			}
		}
	}

	@Override
	protected void generateIconName(XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode ) throws XMLStreamException {
		String fullpath = object.getParameter("searchPath", "");
		String icon = defaultIcon;		
		if (types != null) {
			int mapsize = types.size();			
			Iterator keyValuePairs = types.entrySet().iterator();
			// The loop is bounded by size() and stops at the first match, so the iteration order
			// decides which entry wins.
			for (int i = 0; i < mapsize; i++) {
				Map.Entry entry = (Map.Entry) keyValuePairs.next();
				// For a folder the searchPath key is ignored. The current entry's icon is used
				// only when the folder is the user's own folder, so the first entry always wins.
				if("folder".equals(object.getParameter("objectClass",""))) {
					String searchPath = NavHelper.getPath( object );
					GenericCMObject userFolder = context.getRequest().getUserFolder();
					if ((userFolder != null) && (searchPath.equals(NavHelper.getPath( userFolder )))) {						
						icon = entry.getValue().toString();
						break;
					}
				}
				else {
					if (fullpath.indexOf(entry.getKey().toString()) != -1) {						
						icon = entry.getValue().toString();
						break;
					}
				}
			}
		}
		// The output format fallback applies only when neither the types map nor defaultIcon gives
		// a non-empty icon.
		if (icon == null || icon.length() == 0) 
		{
			String outputFormat = NavHelper.getOutputFormat( object, context );
			// Use the outputFormat which identifies the content.
			if (outputFormat != null)
			{
			    icon = NavSystem.getInstance().getUiFormatGraphics(outputFormat);
			}
			// Document content gets the document icon prefix.
			String objType = object.getType();			
			// For document content the document icon prefix is put in front of the format icon.
			if("cm:documentContent".equals(objType)) {
				boolean isDocument = NavSystem.getInstance().isUiFormatGraphicsDocument(outputFormat);
				if(isDocument) {
					String iconBase = NavSystem.getInstance().getPSObjectIcon("document");										
					icon = iconBase + icon;
				}
			}
		}
		writer.writeCharacters(icon);
	}
}
