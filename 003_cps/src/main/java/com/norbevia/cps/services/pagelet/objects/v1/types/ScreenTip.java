/*
 * Extends LocalizedString with a content string that is initialised non-null. equals and hashCode
 * first defer to the parent and then add this class's content.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;

public class ScreenTip extends com.norbevia.cps.services.pagelet.objects.v1.types.LocalizedString implements java.io.Serializable
{
    private java.lang.String _content = "";

    public ScreenTip()
    {
        super();
        setContent( "");
    }

    /**
     * A parent mismatch returns false before the content is looked at. Content is then compared
     * null-safely, and an object of any other type gives false.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!super.equals(obj))
        {
            return false;
        }

        if (obj instanceof ScreenTip)
        {
            ScreenTip temp = (ScreenTip) obj;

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

    /**
     * Uses the parent's hash as the seed in place of 17, then adds 37 times that seed plus the
     * content hash when content is present.
     */
    public int hashCode()
    {
        int _hashCode = super.hashCode();

        if (_content != null)
        {
            _hashCode = 37 * _hashCode + _content.hashCode();
        }

        return _hashCode;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setContent(java.lang.String content)
    {
        this._content = content;
    }

}
