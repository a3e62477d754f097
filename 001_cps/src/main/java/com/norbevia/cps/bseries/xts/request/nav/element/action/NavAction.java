/*
 * Base class for navigation actions that write themselves as elements of a navigation XML stream.
 * asXML is the entry point: it checks the request's action property (or whether this is the
 * default action), then the links or actions visibility range, then canRender, and only then calls
 * the subclass's renderImpl. Subclasses build a UrlBuilder and a tooltip and call renderAction,
 * which writes a nav:action element, or a nav:defaultAction element when the id is "default". The
 * condition, capabilities and permissions drive canRender; setCondition, setIsLink, setLabel and
 * setArialLabel adjust an instance before rendering.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredCondition;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.portal.utils.capability.RequiredCapabilities;
import com.norbevia.i18n.util.Bidi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class NavAction implements INavElement 
{
	protected final String id;
	/**
	 * True only for the id "default". It lets asXML skip the action property check and makes
	 * renderAction write the default-action form.
	 */
	private final boolean isDefault;
	protected final String tipId;
	protected String labelId;
	protected final String icon;
	private final RequiredPermissions permissions;
	private final RequiredCapabilities capabilities;
	private RequiredCondition condition;
	/**
	 * Compared against the request's links or actions visibility range in asXML; the single-id
	 * constructor fixes it at 10.
	 */
	private final int visibilityLevel;
	/**
	 * Null when no browsers were configured, which makes getBrowser fall back to the browser of
	 * the request.
	 */
	private final List browsers;
	private boolean isLink;
	/**
	 * Written as nav:aria-label only when an action renders without an icon.
	 */
	private String arialLabel = "";

	/**
	 * Creates a new instance of  NavAction, specifying just the identifier (name).
	 */
	
	public NavAction(String id)
	{
		this.id = id;
		isDefault = "default".equals(id);		
		tipId = null;
		labelId = null;
		icon = null;
		capabilities = null;
		permissions = null;
		condition = null;
		visibilityLevel = 10;
		isLink = false;
		browsers = null;
	}
	
	/**
	 * Creates a new instance of  NavAction.
	 */
	public NavAction(String id, String toolTipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
	{
		this.id = id;
		isDefault = "default".equals(id);		
		tipId = toolTipId;
		labelId = null;
		this.icon = icon;
		this.capabilities = capabilities;
		this.permissions = permissions;
		this.condition = null;
		this.visibilityLevel = visibilityLevel;
		this.isLink = false;
		// The browsers string is split on whitespace, so "ie firefox" gives [ie, firefox]; null or
		// "" leaves the list null.
		if (browsers != null && !"".equals(browsers))
		{
			this.browsers = new ArrayList();
			StringTokenizer tl = new StringTokenizer(browsers);
			while (tl.hasMoreElements())
			{
				this.browsers.add(tl.nextToken());
			}
		}
		else
		{
			this.browsers = null;
		}
	}
	
	public void setCondition(RequiredCondition cond)
	{
		this.condition = cond;
	}
	
	public void setIsLink(boolean value)
	{
		this.isLink = value;
	}
	
	public boolean getIsLink()
	{
		return isLink;
	}
	
	public void setArialLabel(String aName)
	{
		arialLabel = aName;
	}
	
	public abstract void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException;
	
	/**
	 * Checks whether or not this action can be rendered.
	 * 
	 * The action's condition is checked first; then, if the action requires any
	 * capabilities, the user's capabilities are checked to ensure that the user
	 * has them; finally the required permissions on the object are checked.
	 * 
	 * @param object The GenericCMObject
	 * @param context The context
	 * @return <code>true</code> if this action can be rendered, <code>false</code>
	 *         otherwise.
	 */
	public boolean canRender(GenericCMObject object, RequestContext context)
	{   
		boolean render = true;
		
		if (condition != null)
		{
			render = condition.meetsCondition(object);
		}
		
		if (render && capabilities != null)
		{
			// Capabilities already computed on the object take priority over those of the request
			// context. Either set is checked for the browsers that getBrowser resolves.
			HashSet calcUserCapabilities = (HashSet)object.getAny("calculatedUserCapabilties");
			if (calcUserCapabilities != null)
			{
				render = capabilities.hasCapabilities(calcUserCapabilities, getBrowser(context));
			}
			else
			{
				render = capabilities.hasCapabilities(context.getCapabilities(), getBrowser(context));
			}
		}
		
		if (render && permissions != null)
		{
			render = permissions.hasPermission(object);
		}
		
		return render;
	}
	
	/**
	 * Resolves in order: the configured list, then the context's browser, then the header's
	 * browser. The last two are wrapped in a new one-element list on each call.
	 */
	public List getBrowser(RequestContext context)
	{
		if ( this.browsers != null )
		{
			return this.browsers;
		}
		
		if ( context.getBrowser() != null )
		{
			List browsers = new ArrayList();
			browsers.add(context.getBrowser());
			return browsers;
		}
		
		List browsers = new ArrayList();
		browsers.add(context.getHeader().getBrowser());
		return browsers;
	}

	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
	{
		// The default action bypasses only the action property check; it must still fall in the
		// visibility range and pass canRender.
		if (context.getRequest().isProperty("action") || isDefault){
			boolean visible = false;
			// if this is a link we use the links visbility range
			if (isLink) {
				visible = context.getRequest().inLinksVisibilityRange(visibilityLevel);
			}
			else {
				visible = context.getRequest().inActionsVisibilityRange(visibilityLevel);
			}
			if (visible) {
				if ( canRender(object, context)) {
					renderImpl(object, context, writer);
					}
			}
		}
	}

	public String getId()
	{
		return id;
	}

	/**
	 * Builds "<localized id> - <object name>", taking the name from the tooltip parameter, else
	 * from defaultName, else "". For example, id IDS_RUN on an object named Sales gives "<message
	 * for IDS_RUN> - Sales". A null id returns null.
	 */
	protected final String getToolTip(GenericCMObject object, RequestContext context, String id)
	{
		if (id != null )
		{
			String objectName = object.getParameter("tooltip", null);
			
			if ( objectName == null )
			{
				objectName = object.getParameter("defaultName", "");
			}
			
			String localized = MessagesManager.getInstance().getMessage(context.getHeader().getProductLocale(), id);
			
			// With bidi enabled, the text direction is applied only to the object name, not to the
			// localized message.
			if ( context.getHeader().isBidiEnabled() )
			{
				objectName = Bidi.enforceBTD(objectName, context.getHeader().getTextDirection(), context.getHeader().getProductLocaleAsString());
			}
			
			return localized + " - " +  objectName;
		}
		
		return null;
	}
	
	/**
	 * Same message lookup without the object name; a null id gives null.
	 */
	protected final String getToolTip(RequestContext context, String toolTipId)
	{
		if (toolTipId != null )
		{
			return MessagesManager.getInstance().getMessage(context.getHeader().getProductLocale(), toolTipId);	
		}
		return null;
	}

	public void setLabel(String actionLabel){
		this.labelId = actionLabel;
	}
	
	protected final String getLabel(RequestContext context,String id){
		// A null label id falls back to the tooltip id, so an action without setLabel shows its
		// tooltip message as its label.
		String labelId = id != null ? id: tipId;
		if (labelId != null){
			return MessagesManager.getInstance().getMessage(context.getHeader().getProductLocale(), labelId);
		}
		return null;
	}
		
	protected final void renderAction(String tooltip, UrlBuilder href, String icon, String windowProperties, boolean usePost, XMLStreamWriter writer, RequestContext context) throws XMLStreamException
	{
		if (isDefault){
			if(tooltip != null){
				// Keeps only the text before " - ", turning "Run - Sales" into "Run". The tooltip
				// must have the form that getToolTip(object, context, id) builds, because indexOf
				// returning -1 would make substring throw.
				tooltip = tooltip.substring(0, tooltip.indexOf(" - "));
			}
			renderDefaultAction(href, windowProperties, icon, writer, context, tooltip, usePost);
			return;
		}
		
		String label;
		// Children are written in the order name, label, alt, URL, imgURL or aria-label,
		// windowProperties, usePost. Name, label and alt are always present and are empty when
		// their value is null.
		writer.writeStartElement("nav", "action", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		writer.writeStartElement("nav", "name", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		writer.writeCharacters(id != null ? id : "");
		writer.writeEndElement();
		label = getLabel(context, labelId);
		writer.writeStartElement("nav", "label", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		writer.writeCharacters(label != null ? label : "");
		writer.writeEndElement();
		writer.writeStartElement("nav", "alt", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		writer.writeCharacters(tooltip != null ? tooltip : "");
		writer.writeEndElement();
		if (href != null)
		{
			href.asXML(writer);
		}
		// An icon suppresses the aria label even when one was set.
		if (icon != null)
		{
			writer.writeStartElement("nav", "imgURL", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			renderFullIconUrl(icon, context, writer);
			writer.writeEndElement();
		}
		else 
		{
			// No icon and arialLabel is not empty - so we will set it.
			if (arialLabel != "")
			{
				writer.writeStartElement("nav", "aria-label", "http://developer.norbevia.com/schemas/cps/navigation/1/");
				writer.writeCharacters(arialLabel);
				writer.writeEndElement();
			}
		}
		writeWindowProperties(windowProperties, writer);
		
		writeUsePost(usePost, writer);
		
		writer.writeEndElement();
	}

	/**
	 * Writes nothing for a null or empty value; writeUsePost likewise writes nothing when usePost
	 * is false.
	 */
	private void writeWindowProperties(String windowProperties, XMLStreamWriter writer) throws XMLStreamException {
		if(windowProperties != null && windowProperties.length() > 0){
			writer.writeStartElement("nav", "windowProperties", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeCharacters(windowProperties);
			writer.writeEndElement();
		}
	}

	private void writeUsePost(boolean usePost, XMLStreamWriter writer)
			throws XMLStreamException {
		if (usePost)
		{
			writer.writeStartElement("nav", "usePost", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeCharacters("true");
			writer.writeEndElement();
		}
	}

	/**
	 * Unlike renderAction, this writes no name or label, and alt is written only next to a
	 * non-empty icon.
	 */
	protected final void renderDefaultAction(UrlBuilder url, String windowProperties, String icon, XMLStreamWriter writer, RequestContext context, String tooltip , boolean usePost) throws XMLStreamException
	{
		writer.writeStartElement("nav", "defaultAction", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		if (url != null)
		{
			url.asXML(writer);
		}	
		writeWindowProperties(windowProperties, writer);
		writeUsePost(usePost, writer);
		if(icon != null && icon.length() > 0){	
			writer.writeStartElement("nav", "imgURL", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			renderFullIconUrl(icon, context, writer);
			writer.writeEndElement();
			writer.writeStartElement("nav", "alt", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeCharacters(tooltip != null ? tooltip : "");
			writer.writeEndElement();
		}
		writer.writeEndElement();
	}
	
	/**
	 * The image root and the icon are written as consecutive text with no separator added, so icon
	 * paths are appended directly to the root.
	 */
	protected void renderFullIconUrl(String icon, RequestContext context, XMLStreamWriter writer) throws XMLStreamException{		
		writer.writeCharacters(context.getImageRoot());
		writer.writeCharacters(icon);	
	}
}
