/*
 * Holds the request for the markup operation: a path plus seven pagelet object parts, which
 * ConsumerImpl.getMarkup places in the SOAP body. Every field is written through its setter and
 * read through its getter. GetMarkupDescriptor, which ClassDescriptorResolverImpl registers under
 * this class's name, uses the same accessors to map each field to an XML child element. equals and
 * hashCode both cover all eight fields and treat null as a value of its own, so two requests are
 * equal only when every part matches.
 */
package com.norbevia.cps.services.pagelet.consumer.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.Interaction;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.UserContext;

import java.io.Serializable;

public class GetMarkup implements Serializable
{
    /**
     * GetMarkupDescriptor marks path as a required element of at most 4096 characters with
     * whitespace preserved. The check lies with that descriptor's validator, not with this class,
     * so any value, including null, can be stored here.
     */
    private String _path;

    private PortalContext _portalContext;

    private UserContext _userContext;

    private Interaction _interaction;

    private PackageState _packageState;

    private PageletState _pageletState;

    private PageletParams _pageletParams;

    /**
     * pagelet is the other field the descriptor marks as required. The six fields declared between
     * path and pagelet may stay null.
     */
    private Pagelet _pagelet;


    /**
     * Compares the fields in declaration order and returns false at the first mismatch. In each
     * block two nulls count as equal and one null counts as unequal, so a request with no fields
     * set equals any other empty request. Nested parts are compared with their own equals methods.
     */
    public boolean equals( Object obj )
    {
        if ( this == obj )
            return true;
        // The instanceof test also rejects a null argument, so equals(null) falls through to the
        // final false.
        if ( obj instanceof GetMarkup )
        {
            GetMarkup temp = (GetMarkup) obj;
            if ( this._path != null )
            {
                if ( temp._path == null )
                    return false;
                else if ( !( this._path.equals( temp._path ) ) )
                    return false;
            }
            else if ( temp._path != null )
                return false;
            if ( this._portalContext != null )
            {
                if ( temp._portalContext == null )
                    return false;
                else if ( !( this._portalContext.equals( temp._portalContext ) ) )
                    return false;
            }
            else if ( temp._portalContext != null )
                return false;
            if ( this._userContext != null )
            {
                if ( temp._userContext == null )
                    return false;
                else if ( !( this._userContext.equals( temp._userContext ) ) )
                    return false;
            }
            else if ( temp._userContext != null )
                return false;
            if ( this._interaction != null )
            {
                if ( temp._interaction == null )
                    return false;
                else if ( !( this._interaction.equals( temp._interaction ) ) )
                    return false;
            }
            else if ( temp._interaction != null )
                return false;
            if ( this._packageState != null )
            {
                if ( temp._packageState == null )
                    return false;
                else if ( !( this._packageState.equals( temp._packageState ) ) )
                    return false;
            }
            else if ( temp._packageState != null )
                return false;
            if ( this._pageletState != null )
            {
                if ( temp._pageletState == null )
                    return false;
                else if ( !( this._pageletState.equals( temp._pageletState ) ) )
                    return false;
            }
            else if ( temp._pageletState != null )
                return false;
            if ( this._pageletParams != null )
            {
                if ( temp._pageletParams == null )
                    return false;
                else if ( !( this._pageletParams.equals( temp._pageletParams ) ) )
                    return false;
            }
            else if ( temp._pageletParams != null )
                return false;
            if ( this._pagelet != null )
            {
                if ( temp._pagelet == null )
                    return false;
                else if ( !( this._pagelet.equals( temp._pagelet ) ) )
                    return false;
            }
            else if ( temp._pagelet != null )
                return false;
            // Reached only when all eight fields have matched.
            return true;
        }
        return false;
    }

    /**
     * Returns the interaction
     * 
     */
    public Interaction getInteraction()
    {
        // Getters return the stored reference itself. Changing a returned nested object therefore
        // changes this request and its hash code.
        return this._interaction;
    }

    /**
     * Returns the packageState
     * 
     */
    public PackageState getPackageState()
    {
        return this._packageState;
    }

    /**
     * Returns the pagelet
     * 
     */
    public Pagelet getPagelet()
    {
        return this._pagelet;
    }

    /**
     * Returns the pageletParams
     * 
     */
    public PageletParams getPageletParams()
    {
        return this._pageletParams;
    }

    /**
     * Returns the pageletState
     * 
     */
    public PageletState getPageletState()
    {
        return this._pageletState;
    }

    /**
     * Returns the path
     * 
     */
    public String getPath()
    {
        return this._path;
    }

    /**
     * Returns the portalContext
     * 
     */
    public PortalContext getPortalContext()
    {
        return this._portalContext;
    }

    /**
     * Returns the userContext
     * 
     */
    public UserContext getUserContext()
    {
        return this._userContext;
    }


    /**
     * returns a hash code for this object.
     * 
     * @return hashCode
     */
    public int hashCode()
    {
        // Starts at 17. For each non-null field in declaration order, it multiplies by 37 and adds
        // that field's hash, and int overflow wraps silently. Null fields are skipped rather than
        // counted as zero. For example, with only path set to a string whose hash is 5, the result
        // is 37*17+5 = 634; with nothing set it stays 17. Equal requests have the same non-null
        // fields with equal hashes, so this agrees with equals.
        int _hashCode = 17;
        if ( this._path != null )
        {
            _hashCode = 37 * _hashCode + this._path.hashCode();
        }
        if ( this._portalContext != null )
        {
            _hashCode = 37 * _hashCode + this._portalContext.hashCode();
        }
        if ( this._userContext != null )
        {
            _hashCode = 37 * _hashCode + this._userContext.hashCode();
        }
        if ( this._interaction != null )
        {
            _hashCode = 37 * _hashCode + this._interaction.hashCode();
        }
        if ( this._packageState != null )
        {
            _hashCode = 37 * _hashCode + this._packageState.hashCode();
        }
        if ( this._pageletState != null )
        {
            _hashCode = 37 * _hashCode + this._pageletState.hashCode();
        }
        if ( this._pageletParams != null )
        {
            _hashCode = 37 * _hashCode + this._pageletParams.hashCode();
        }
        if ( this._pagelet != null )
        {
            _hashCode = 37 * _hashCode + this._pagelet.hashCode();
        }
        // The value depends on mutable fields. A request kept in a hash-based collection must not
        // be changed afterwards, or lookups will no longer find it.
        return _hashCode;
    }


    /**
     * Sets the interaction
     * 
     */
    public void setInteraction( Interaction interaction )
    {
        // Setters store the argument as given, null included, with no validation or copy. The
        // descriptor's handlers call them while unmarshalling.
        this._interaction = interaction;
    }

    /**
     * Sets the packageState
     * 
     */
    public void setPackageState( PackageState packageState )
    {
        this._packageState = packageState;
    }

    /**
     * Sets the pagelet
     * 
     */
    public void setPagelet( Pagelet pagelet )
    {
        this._pagelet = pagelet;
    }

    /**
     * Sets the pageletParams
     * 
     */
    public void setPageletParams( PageletParams pageletParams )
    {
        this._pageletParams = pageletParams;
    }

    /**
     * Sets the pageletState
     * 
     */
    public void setPageletState( PageletState pageletState )
    {
        this._pageletState = pageletState;
    }

    /**
     * Sets the path
     * 
     */
    public void setPath( String _path )
    {
        // The parameter shares the field's name. Only the this qualifier makes the assignment
        // reach the field instead of the parameter.
        this._path = _path;
    }

    /**
     * Sets the portalContext
     * 
     */
    public void setPortalContext( PortalContext portalContext )
    {
        this._portalContext = portalContext;
    }

    /**
     * Sets the userContext
     * 
     */
    public void setUserContext( UserContext _userContext )
    {
        // As in setPath, the parameter shadows the field, so the this qualifier is required.
        this._userContext = _userContext;
    }

}
