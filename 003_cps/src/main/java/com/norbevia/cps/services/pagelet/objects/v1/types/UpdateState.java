package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class UpdateState.
 */
public class UpdateState implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _packageState.
     */
    private PackageState _packageState;

    /**
     * Field _pageletState.
     */
    private PageletState _pageletState;

    /**
     * Field _newPortletContext.
     */
    private NewPortletContext _newPortletContext;


    //----------------/
    //- Constructors -/
    //----------------/

    public UpdateState() {
        super();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState()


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
        
        // Subclasses of UpdateState also pass this check; only the three fields are compared.
        if (obj instanceof UpdateState) {
        
            UpdateState temp = (UpdateState)obj;
            // Each field follows the same rule: both null counts as equal, and only one null means
            // not equal.
            if (this._packageState != null) {
                if (temp._packageState == null) return false;
                else if (!(this._packageState.equals(temp._packageState))) 
                    return false;
            }
            else if (temp._packageState != null)
                return false;
            if (this._pageletState != null) {
                if (temp._pageletState == null) return false;
                else if (!(this._pageletState.equals(temp._pageletState))) 
                    return false;
            }
            else if (temp._pageletState != null)
                return false;
            if (this._newPortletContext != null) {
                if (temp._newPortletContext == null) return false;
                else if (!(this._newPortletContext.equals(temp._newPortletContext))) 
                    return false;
            }
            else if (temp._newPortletContext != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'newPortletContext'.
     * 
     * @return the value of field 'newPortletContext'.
     */
    public NewPortletContext getNewPortletContext(
    ) {
        return this._newPortletContext;
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext getNewPortletContext() 

    /**
     * Returns the value of field 'packageState'.
     * 
     * @return the value of field 'packageState'.
     */
    public PackageState getPackageState(
    ) {
        return this._packageState;
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PackageState getPackageState() 

    /**
     * Returns the value of field 'pageletState'.
     * 
     * @return the value of field 'pageletState'.
     */
    public PageletState getPageletState(
    ) {
        return this._pageletState;
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PageletState getPageletState() 

    /**
     * Method hashCode
     * 
     * @return int
     */
    public int hashCode(
    ) {
        // The fields are folded in declaration order; reordering them changes the hash values. For
        // example, packageState 1 and pageletState 2 give (37*17+1)*37+2 = 23310.
        int _hashCode = 17;
        if (_packageState != null) {
            _hashCode = 37 * _hashCode + _packageState.hashCode();
        }
        if (_pageletState != null) {
            _hashCode = 37 * _hashCode + _pageletState.hashCode();
        }
        if (_newPortletContext != null) {
            _hashCode = 37 * _hashCode + _newPortletContext.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Sets the value of field 'newPortletContext'.
     * 
     * @param newPortletContext the value of field
     * 'newPortletContext'.
     */
    public void setNewPortletContext(
            final NewPortletContext newPortletContext) {
        this._newPortletContext = newPortletContext;
    } //-- void setNewPortletContext(com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext) 

    /**
     * Sets the value of field 'packageState'.
     * 
     * @param packageState the value of field 'packageState'.
     */
    public void setPackageState(
            final PackageState packageState) {
        this._packageState = packageState;
    } //-- void setPackageState(com.norbevia.cps.services.pagelet.objects.v1.types.PackageState) 

    /**
     * Sets the value of field 'pageletState'.
     * 
     * @param pageletState the value of field 'pageletState'.
     */
    public void setPageletState(
            final PageletState pageletState) {
        this._pageletState = pageletState;
    } //-- void setPageletState(com.norbevia.cps.services.pagelet.objects.v1.types.PageletState) 

}
