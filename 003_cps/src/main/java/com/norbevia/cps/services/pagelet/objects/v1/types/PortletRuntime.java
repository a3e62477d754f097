/*
 * Carries the runtime state of one portlet: an id, a mode, a window state, a navigational state, a
 * title and a SessionContext, each stored and read through plain accessors that do no checking.
 * equals and hashCode both work over all six fields in the same order, treating two nulls as
 * equal, so instances can act as keys in hash-based collections as long as they are not changed
 * while stored. Because the class is Serializable, a held SessionContext must also be serializable
 * for the instance to serialize.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.SessionContext;

import java.io.Serializable;

public class PortletRuntime implements java.io.Serializable
{
    private java.lang.String _id;

    private java.lang.String _mode;

    private java.lang.String _windowState;

    private java.lang.String _navigationalState;

    private java.lang.String _title;

    private SessionContext _sessionContext;


    /**
     * Leaves every field null; callers fill the object in through the setters afterwards.
     */
    public PortletRuntime()
    {
        super();
    }


    /**
     * Walks the six fields in declaration order and returns false at the first mismatch. A field
     * matches when both sides are null, or when this side's value equals the other side's value.
     * Any argument that is not a PortletRuntime, null included, gives false, while an instance of
     * a subclass passes the instanceof test.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof PortletRuntime)
        {
            PortletRuntime temp = (PortletRuntime) obj;

            if (_id != null)
            {
                if (temp._id == null)
                {
                    return false;
                }
                else if (!(_id.equals(temp._id)))
                {
                    return false;
                }
            }
            else if (temp._id != null)
            {
                return false;
            }

            if (_mode != null)
            {
                if (temp._mode == null)
                {
                    return false;
                }
                else if (!(_mode.equals(temp._mode)))
                {
                    return false;
                }
            }
            else if (temp._mode != null)
            {
                return false;
            }

            if (_windowState != null)
            {
                if (temp._windowState == null)
                {
                    return false;
                }
                else if (!(_windowState.equals(temp._windowState)))
                {
                    return false;
                }
            }
            else if (temp._windowState != null)
            {
                return false;
            }

            if (_navigationalState != null)
            {
                if (temp._navigationalState == null)
                {
                    return false;
                }
                else if (!(_navigationalState.equals(temp._navigationalState)))
                {
                    return false;
                }
            }
            else if (temp._navigationalState != null)
            {
                return false;
            }

            if (_title != null)
            {
                if (temp._title == null)
                {
                    return false;
                }
                else if (!(_title.equals(temp._title)))
                {
                    return false;
                }
            }
            else if (temp._title != null)
            {
                return false;
            }

            // The outcome for the session context rests on SessionContext's own equals; the String
            // fields above compare by content.
            if (_sessionContext != null)
            {
                if (temp._sessionContext == null)
                {
                    return false;
                }
                else if (!(_sessionContext.equals(temp._sessionContext)))
                {
                    return false;
                }
            }
            else if (temp._sessionContext != null)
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


    public java.lang.String getId()
    {
        return this._id;
    }


    public java.lang.String getMode()
    {
        return this._mode;
    }


    public java.lang.String getNavigationalState()
    {
        return this._navigationalState;
    }


    public SessionContext getSessionContext()
    {
        return this._sessionContext;
    }


    public java.lang.String getTitle()
    {
        return this._title;
    }


    public java.lang.String getWindowState()
    {
        return this._windowState;
    }


    /**
     * Starts at 17 and, for each non-null field in the same order as equals, multiplies the
     * running value by 37 and adds that field's hash. With only the id set and its hash h, the
     * result is 37 * 17 + h = 629 + h. A null field is skipped rather than mixed in as zero, so an
     * object with only the mode set to that same string also yields 629 + h; equals still tells
     * the two apart. Int overflow wraps silently.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_id != null)
        {
            _hashCode = 37 * _hashCode + _id.hashCode();
        }

        if (_mode != null)
        {
            _hashCode = 37 * _hashCode + _mode.hashCode();
        }

        if (_windowState != null)
        {
            _hashCode = 37 * _hashCode + _windowState.hashCode();
        }

        if (_navigationalState != null)
        {
            _hashCode = 37 * _hashCode + _navigationalState.hashCode();
        }

        if (_title != null)
        {
            _hashCode = 37 * _hashCode + _title.hashCode();
        }

        if (_sessionContext != null)
        {
            _hashCode = 37 * _hashCode + _sessionContext.hashCode();
        }

        return _hashCode;
    }


    /**
     * Each setter stores the reference as given, null included, and this changes the result of
     * equals and hashCode.
     */
    public void setId(java.lang.String id)
    {
        this._id = id;
    }


    public void setMode(java.lang.String mode)
    {
        this._mode = mode;
    }


    public void setNavigationalState(java.lang.String navigationalState)
    {
        this._navigationalState = navigationalState;
    }


    public void setSessionContext(SessionContext sessionContext)
    {
        this._sessionContext = sessionContext;
    }


    public void setTitle(java.lang.String title)
    {
        this._title = title;
    }


    public void setWindowState(java.lang.String windowState)
    {
        this._windowState = windowState;
    }

}
