/*
 * Tells Castor how an OperationFailedFault maps to XML: the element OperationFailed in the
 * assembler schema namespace, with field descriptors inherited from the base fault descriptor and
 * child elements handled as a sequence.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.FaultDescriptor;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class OperationFailedFaultDescriptor extends FaultDescriptor {
    /**
     * Never assigned here, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private XMLFieldDescriptor identity;
    public OperationFailedFaultDescriptor() {
        super();
        setExtendsWithoutFlatten(new FaultDescriptor());
        this.nsURI = "http://developer.norbevia.com/schemas/cps/asm/assembler/1/";
        this.xmlName = "OperationFailed";
        setCompositorAsSequence();
    }
    public AccessMode getAccessMode() {
        return null;
    }
    public ClassDescriptor getExtends() {
        return super.getExtends();
    }
    /**
     * No identity is assigned in this class, so the inherited identity field is always the one
     * returned.
     */
    public FieldDescriptor getIdentity() {
        if (identity == null)
            return super.getIdentity();
        return identity;
    }
    public Class getJavaClass() {
        return OperationFailedFault.class;
    }
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }
    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }
    /**
     * The descriptor serves as its own validator, relying on the checks it inherits from the base
     * descriptor.
     */
    public TypeValidator getValidator() {
        return this;
    }
    public java.lang.String getXMLName() {
        return xmlName;
    }
    }
