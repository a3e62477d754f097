package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class UpdateResponse.
 */
public class UpdateResponse implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _packageContext.
     */
    private PackageContext _packageContext;

    /**
     * Field _pageletContext.
     */
    private PageletContext _pageletContext;


    //----------------/
    //- Constructors -/
    //----------------/

    public UpdateResponse() {
        super();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponse()


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method equals
     * 
     * @param obj 
     * @return boolean
     */
    public boolean equals(
            final java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // Also true for subclasses of UpdateResponse, so equality checks only the two context
        // fields.
        if (obj instanceof UpdateResponse) {
        
            UpdateResponse temp = (UpdateResponse)obj;
            // Two null fields compare equal; a null on one side only makes the objects unequal.
            if (this._packageContext != null) {
                if (temp._packageContext == null) return false;
                else if (!(this._packageContext.equals(temp._packageContext))) 
                    return false;
            }
            else if (temp._packageContext != null)
                return false;
            if (this._pageletContext != null) {
                if (temp._pageletContext == null) return false;
                else if (!(this._pageletContext.equals(temp._pageletContext))) 
                    return false;
            }
            else if (temp._pageletContext != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'packageContext'.
     * 
     * @return the value of field 'packageContext'.
     */
    public PackageContext getPackageContext(
    ) {
        return this._packageContext;
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext getPackageContext() 

    /**
     * Returns the value of field 'pageletContext'.
     * 
     * @return the value of field 'pageletContext'.
     */
    public PageletContext getPageletContext(
    ) {
        return this._pageletContext;
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext getPageletContext() 

    /**
     * Method hashCode
     * 
     * @return int
     */
    public int hashCode(
    ) {
        // Seed 17 and multiplier 37. For example, a packageContext hash of 5 and no pageletContext
        // gives 37*17+5 = 634. A null field is skipped rather than adding 0, yet equal objects
        // still hash the same.
        int _hashCode = 17;
        if (_packageContext != null) {
            _hashCode = 37 * _hashCode + _packageContext.hashCode();
        }
        if (_pageletContext != null) {
            _hashCode = 37 * _hashCode + _pageletContext.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Sets the value of field 'packageContext'.
     * 
     * @param packageContext the value of field 'packageContext'.
     */
    public void setPackageContext(
            final PackageContext packageContext) {
        this._packageContext = packageContext;
    } //-- void setPackageContext(com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext) 

    /**
     * Sets the value of field 'pageletContext'.
     * 
     * @param pageletContext the value of field 'pageletContext'.
     */
    public void setPageletContext(
            final PageletContext pageletContext) {
        this._pageletContext = pageletContext;
    } //-- void setPageletContext(com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext) 

}
