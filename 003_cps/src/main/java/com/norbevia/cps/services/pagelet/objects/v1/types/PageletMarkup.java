package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Serializable markup result: content as a string or bytes, caching hints, MIME type, locale, a
 * rewriting flag and an optional SOAP fault.
 */
public class PageletMarkup
    implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private UseCachedMarkup _useCachedMarkup;

    private CacheControl _cacheControl;

    private java.lang.String _mimeType;

    private java.lang.String _locale;

    private java.lang.String _markupString;

    private byte[] _markupBinary;

    private java.lang.String _requiresURLRewriting;

    private com.norbevia.cps.services.soap.envelope.SOAPFault _faultContext;


      //----------------/
     //- Constructors -/
    //----------------/

    public PageletMarkup() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     */
    public boolean equals(
            final java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof PageletMarkup) {

            PageletMarkup temp = (PageletMarkup)obj;
            if (this._useCachedMarkup != null) {
                if (temp._useCachedMarkup == null) return false;
                else if (!(this._useCachedMarkup.equals(temp._useCachedMarkup))) 
                    return false;
            }
            else if(temp._useCachedMarkup != null)
                return false;
            if (this._cacheControl != null) {
                if (temp._cacheControl == null) return false;
                else if (!(this._cacheControl.equals(temp._cacheControl))) 
                    return false;
            }
            else if(temp._cacheControl != null)
                return false;
            if (this._mimeType != null) {
                if (temp._mimeType == null) return false;
                else if (!(this._mimeType.equals(temp._mimeType))) 
                    return false;
            }
            else if(temp._mimeType != null)
                return false;
            if (this._locale != null) {
                if (temp._locale == null) return false;
                else if (!(this._locale.equals(temp._locale))) 
                    return false;
            }
            else if(temp._locale != null)
                return false;
            if (this._markupString != null) {
                if (temp._markupString == null) return false;
                else if (!(this._markupString.equals(temp._markupString))) 
                    return false;
            }
            else if(temp._markupString != null)
                return false;
            // Binary markup is compared by content, element by element, not by array reference.
            if (this._markupBinary != null) {
                if (temp._markupBinary == null) return false;
                else {
                    if (this._markupBinary.length != temp._markupBinary.length) return false;
                    for (int i = 0; i < this._markupBinary.length; i++) {
                        if (this._markupBinary[i] != temp._markupBinary[i]) return false;
                    }
                }
            } 
            else if(temp._markupBinary != null)
                return false;
            if (this._requiresURLRewriting != null) {
                if (temp._requiresURLRewriting == null) return false;
                else if (!(this._requiresURLRewriting.equals(temp._requiresURLRewriting))) 
                    return false;
            }
            else if(temp._requiresURLRewriting != null)
                return false;
            if (this._faultContext != null) {
                if (temp._faultContext == null) return false;
                else if (!(this._faultContext.equals(temp._faultContext))) 
                    return false;
            }
            else if(temp._faultContext != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'cacheControl'.
     * 
     * @return CacheControl
     * @return the value of field 'cacheControl'.
     */
    public CacheControl getCacheControl(
    ) {
        return this._cacheControl;
    }

    /**
     * Returns the value of field 'faultContext'.
     * 
     * @return SOAPFault
     * @return the value of field 'faultContext'.
     */
    public com.norbevia.cps.services.soap.envelope.SOAPFault getFaultContext(
    ) {
        return this._faultContext;
    }

    /**
     * Returns the value of field 'locale'.
     * 
     * @return String
     * @return the value of field 'locale'.
     */
    public java.lang.String getLocale(
    ) {
        return this._locale;
    }

    /**
     * Returns the value of field 'markupBinary'.
     * 
     * @return byte
     * @return the value of field 'markupBinary'.
     */
    public byte[] getMarkupBinary(
    ) {
        return this._markupBinary;
    }

    /**
     * Returns the value of field 'markupString'.
     * 
     * @return String
     * @return the value of field 'markupString'.
     */
    public java.lang.String getMarkupString(
    ) {
        return this._markupString;
    }

    /**
     * Returns the value of field 'mimeType'.
     * 
     * @return String
     * @return the value of field 'mimeType'.
     */
    public java.lang.String getMimeType(
    ) {
        return this._mimeType;
    }

    /**
     * Returns the value of field 'requiresURLRewriting'.
     * 
     * @return String
     * @return the value of field 'requiresURLRewriting'.
     */
    public java.lang.String getRequiresURLRewriting(
    ) {
        return this._requiresURLRewriting;
    }

    /**
     * Returns the value of field 'useCachedMarkup'.
     * 
     * @return UseCachedMarkup
     * @return the value of field 'useCachedMarkup'.
     */
    public UseCachedMarkup getUseCachedMarkup(
    ) {
        return this._useCachedMarkup;
    }

    /**
     * Method hashCode
     */
    public int hashCode(
    ) {
        int _hashCode = 17;
   
        if (this._useCachedMarkup != null) {
            _hashCode = 37 * _hashCode + _useCachedMarkup.hashCode();
        }
        if (this._cacheControl != null) {
            _hashCode = 37 * _hashCode + _cacheControl.hashCode();
        }
        if (this._mimeType != null) {
            _hashCode = 37 * _hashCode + _mimeType.hashCode();
        }
        if (this._locale != null) {
            _hashCode = 37 * _hashCode + _locale.hashCode();
        }
        if (this._markupString != null) {
            _hashCode = 37 * _hashCode + _markupString.hashCode();
        }

        // Field order here follows equals; reordering it changes hash values but still keeps equal
        // objects hashing the same.
        if (this._markupBinary != null) {
            for (int i = 0; i < _markupBinary.length; i++) {
                // Each signed byte is folded in, so large binary markup makes hashing cost grow
                // with its length.
                _hashCode = 37 * _hashCode + _markupBinary[i];
            }
        }

        if (this._requiresURLRewriting != null) {
            _hashCode = 37 * _hashCode + _requiresURLRewriting.hashCode();
        }
        if (this._faultContext != null) {
            _hashCode = 37 * _hashCode + _faultContext.hashCode();
        }
        return _hashCode;
    }

    /**
     * Sets the value of field 'cacheControl'.
     * 
     * @param cacheControl the value of field 'cacheControl'.
     */
    public void setCacheControl(
            final CacheControl cacheControl) {
        this._cacheControl = cacheControl;
    }

    /**
     * Sets the value of field 'faultContext'.
     * 
     * @param faultContext the value of field 'faultContext'.
     */
    public void setFaultContext(
            final com.norbevia.cps.services.soap.envelope.SOAPFault faultContext) {
        this._faultContext = faultContext;
    }

    /**
     * Sets the value of field 'locale'.
     * 
     * @param locale the value of field 'locale'.
     */
    public void setLocale(
            final java.lang.String locale) {
        this._locale = locale;
    }

    /**
     * Sets the value of field 'markupBinary'.
     * 
     * @param markupBinary the value of field 'markupBinary'.
     */
    public void setMarkupBinary(
            final byte[] markupBinary) {
        // Stored without a copy, so later changes to the caller's array change equals and hashCode
        // results, which breaks hashed collections.
        this._markupBinary = markupBinary;
    }

    /**
     * Sets the value of field 'markupString'.
     * 
     * @param markupString the value of field 'markupString'.
     */
    public void setMarkupString(
            final java.lang.String markupString) {
        this._markupString = markupString;
    }

    /**
     * Sets the value of field 'mimeType'.
     * 
     * @param mimeType the value of field 'mimeType'.
     */
    public void setMimeType(
            final java.lang.String mimeType) {
        this._mimeType = mimeType;
    }

    /**
     * Sets the value of field 'requiresURLRewriting'.
     * 
     * @param requiresURLRewriting the value of field
     * 'requiresURLRewriting'.
     */
    public void setRequiresURLRewriting(
            final java.lang.String requiresURLRewriting) {
        // The flag is kept as a free String and never parsed here, so any value, including null,
        // is accepted.
        this._requiresURLRewriting = requiresURLRewriting;
    }

    /**
     * Sets the value of field 'useCachedMarkup'.
     * 
     * @param useCachedMarkup the value of field 'useCachedMarkup'.
     */
    public void setUseCachedMarkup(
            final UseCachedMarkup useCachedMarkup) {
        this._useCachedMarkup = useCachedMarkup;
    }

}
