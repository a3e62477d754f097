/*
 * A LocalizedString with its own text content, which starts as an empty string. equals passes only
 * when LocalizedString.equals accepts the other object and the contents match. hashCode mixes the
 * content hash into the superclass hash.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

public class Description extends com.norbevia.cps.services.pagelet.objects.v1.types.LocalizedString implements java.io.Serializable {

    private String _content = "";

    public Description() {
        super();
        this.setContent("");
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.Description()

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        // The superclass check runs first, so whatever LocalizedString.equals compares must match
        // before content is looked at.
        if (!super.equals(obj))
            return false;
        
        if (obj instanceof Description) {
        
            Description temp = (Description)obj;
            if (this._content != null) {
                if (temp._content == null) return false;
                else if (!(this._content.equals(temp._content))) 
                    return false;
            }
            else if (temp._content != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public java.lang.String getContent() {
        return this._content;
    } //-- java.lang.String getContent() 

    public int hashCode() {
        // Starts from the superclass hash rather than 17, then computes 37*h plus the content
        // hash. A null content adds nothing.
        int _hashCode = super.hashCode();
        if (_content != null)
            _hashCode = 37 * _hashCode + _content.hashCode();
        return _hashCode;
    } //-- int hashCode() 

    public void setContent(java.lang.String content) {
        this._content = content;
    } //-- void setContent(java.lang.String) 

}
