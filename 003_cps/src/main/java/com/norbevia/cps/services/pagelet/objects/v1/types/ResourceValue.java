/*
 * Holds one text value of a resource together with an optional language tag. Content starts
 * non-null and lang starts null. equals and hashCode compare both fields null-safely, so Resource
 * can find and remove a value by content and lang.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;

public class ResourceValue implements java.io.Serializable
{
    /**
     * Initialised here and set again in the constructor, so a new instance holds non-null content
     * until setContent(null) is called.
     */
    private java.lang.String _content = "";

    private java.lang.String _lang;

    public ResourceValue()
    {
        super();
        setContent( "");
    }

    /**
     * Compares content first and lang second, with two nulls counting as equal. Values that differ
     * only in lang are unequal.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof ResourceValue)
        {
            ResourceValue temp = (ResourceValue) obj;

            if (_content != null)
            {
                if (temp._content == null)
                {
                    return false;
                }
                else if (!(_content.equals(temp._content)))
                {
                    return false;
                }
            }
            else if (temp._content != null)
            {
                return false;
            }

            if (_lang != null)
            {
                if (temp._lang == null)
                {
                    return false;
                }
                else if (!(_lang.equals(temp._lang)))
                {
                    return false;
                }
            }
            else if (temp._lang != null)
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    public java.lang.String getContent()
    {
        return this._content;
    }

    public java.lang.String getLang()
    {
        return this._lang;
    }

    /**
     * Content is always folded in for a fresh object, so a value with content hash c and no lang
     * gives 37 * 17 + c = 629 + c.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_content != null)
        {
            _hashCode = 37 * _hashCode + _content.hashCode();
        }

        if (_lang != null)
        {
            _hashCode = 37 * _hashCode + _lang.hashCode();
        }

        return _hashCode;
    }

    /**
     * Accepts null, after which equals and hashCode treat content as absent.
     */
    public void setContent(java.lang.String content)
    {
        this._content = content;
    }

    public void setLang(java.lang.String lang)
    {
        this._lang = lang;
    }

}
