package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class LocalizedString.
 */
public class LocalizedString implements java.io.Serializable {

      /**
       * Content starts as an empty string, not null; setContent can still set it to null.
       */
      private java.lang.String _content = "";

      private java.lang.String _lang;

      private java.lang.String _resourceName;

      public LocalizedString() {
          super();
          setContent("");
      }


    public boolean equals(
            java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof LocalizedString) {
            LocalizedString temp = (LocalizedString)obj;
            // Content, lang and resourceName are each compared null-safely; two nulls count as
            // equal.
            if (this._content != null) {
            if (temp._content == null) return false;
            else if (!(this._content.equals(temp._content))) 
                return false;
            }
            else if (temp._content != null)
                return false;
            if (this._lang != null) {
            if (temp._lang == null) return false;
            else if (!(this._lang.equals(temp._lang))) 
                return false;
            }
            else if (temp._lang != null)
                return false;
            if (this._resourceName != null) {
            if (temp._resourceName == null) return false;
            else if (!(this._resourceName.equals(temp._resourceName))) 
                return false;
            }
            else if (temp._resourceName != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'content'.
     * 
     * @return the value of field 'content'.
     */
    public java.lang.String getContent(
    ) {
        return this._content;
    } //-- java.lang.String getContent() 

    /**
     * Returns the value of field 'lang'.
     * 
     * @return the value of field 'lang'.
     */
    public java.lang.String getLang(
    ) {
        return this._lang;
    } //-- java.lang.String getLang() 

    public java.lang.String getResourceName(
    ) {
        return this._resourceName;
    } //-- java.lang.String getResourceName() 

	/**
     * Method hashCode.
     * 
     * @return the int of the object
     */
    public int hashCode(
    ) {
        // Null fields are skipped, so e.g. content "a" with null lang hashes the same as null
        // content with lang "a".
        int _hashCode = 17;
        
        if (_content != null) {
          _hashCode = 37 * _hashCode + _content.hashCode();
            }
        if (_lang != null) {
            _hashCode = 37 * _hashCode + _lang.hashCode();
        }
        if (_resourceName != null) {
            _hashCode = 37 * _hashCode + _resourceName.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Sets the value of field 'content'.
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(
            java.lang.String content)
    {
        this._content = content;
    } //-- void setContent(java.lang.String) 

    /**
     * Sets the value of field 'lang'.
     * 
     * @param lang the value of field 'lang'.
     */
    public void setLang(
            java.lang.String lang)
    {
        this._lang = lang;
    } //-- void setLang(java.lang.String) 

    public void setResourceName(
        java.lang.String resourceName)
    {
        this._resourceName = resourceName;
    } //-- void setResourceName(java.lang.String) 


}
