/*
 * Plain value bean pairing a name with text content, with equality and hashing over both fields. A
 * fresh Param has a null name but non-null content until setContent(null) is called.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * A named value: the name attribute plus the element text.
 */
public class Param implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _name;
    private java.lang.String _content = "";


      //----------------/
     //- Constructors -/
    //----------------/

    public Param() {
        super();
        // Repeats the field initializer, so content is non-null after construction.
        setContent("");
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.Param()


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof Param) {
        
            Param temp = (Param)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            // A Param whose content is null differs from one with empty content, since null
            // matches only null.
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

    public java.lang.String getName() {
        return this._name;
    } //-- java.lang.String getName() 

    public int hashCode() {
        int _hashCode = 17;
        
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_content != null) {
            // Example: name "a" with empty content gives 37 * 17 + 97 = 726, then 37 * 726 + 0 =
            // 26862.
            _hashCode = 37 * _hashCode + _content.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 

    public void setContent(java.lang.String content) {
        // Accepts null; equals and hashCode both check for it.
        this._content = content;
    } //-- void setContent(java.lang.String) 

    public void setName(java.lang.String name) {
        this._name = name;
    } //-- void setName(java.lang.String) 

}
