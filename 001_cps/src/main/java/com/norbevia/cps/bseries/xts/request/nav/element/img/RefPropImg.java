/*
 * Produces the icon name for an object whose image depends on a related child object, named by
 * refPropObj. The img element of the child's handler generates the name, and an optional suffix is
 * appended. The settings come from direct arguments or from a parameter map.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class RefPropImg extends BaseImg {

	private String refPropObj;
	private String suffix;
	/**
	 * When true, the delegate always gets the child object, and this flag replaces the incoming
	 * baseOnlyMode.
	 */
	private boolean baseOnly;

	public RefPropImg( String refPropObj, String suffix ) {
		this.refPropObj = refPropObj;
		this.suffix = suffix;
		this.baseOnly = false;
	}
	
	public RefPropImg(Map params ) {
		if( params != null ) {
			this.refPropObj = (String)params.get( "refPropObj" );
			this.suffix = (String)params.get( "suffix" );
			String baseOnlyStr = (String)params.get( "baseOnly");
			// Any value other than exactly "true", or a missing one, leaves baseOnly false. A null
			// map leaves all three fields at their defaults.
			this.baseOnly = baseOnlyStr != null ? baseOnlyStr.equals( "true" ) : false;
		}
	}

	/**
	 * Delegates to the img element of the handler of the referenced child object,
	 * then writes the suffix.
	 */
	@Override
	protected void generateIconName( XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode ) throws XMLStreamException {
		GenericCMObject target = object.getChildObject( refPropObj );  
		BaseHandler targetHandler = HandlerManager.getHandler( target );
		// When no handler is found, or the handler has no element with id "img", no name is
		// written but the suffix still is. The found element is cast to BaseImg, so it must be
		// one.
		if( targetHandler != null ) {
			INavElement elementHandler = targetHandler.getElement( this.getId() );
			if( elementHandler != null ) {
                String objectClass = object.getParameter( "objectClass", null );
                // Because && binds tighter than ||, the test reads: the class is "shortcut", or
                // baseOnly is set. Otherwise the delegate draws this object itself and receives
                // the caller's baseOnlyMode unchanged.
                if( ( objectClass != null ) && objectClass.equals( "shortcut" ) || baseOnly ) {
                    ((BaseImg)elementHandler).generateIconName( writer, context, target, baseOnly );
                } else {
                    ((BaseImg)elementHandler).generateIconName( writer, context, object, baseOnlyMode );
                }
			}
		}
		if( suffix != null ) {
			writer.writeCharacters( suffix );
		}
	}
}
