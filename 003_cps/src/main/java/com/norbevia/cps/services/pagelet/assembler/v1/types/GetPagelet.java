/*
 * Request payload for getPagelet: a path plus six context and parameter objects, held as plain
 * mutable fields with getters and setters. Castor reads and writes these fields through the
 * handlers in GetPageletDescriptor. equals and hashCode cover all seven fields, so two requests
 * built from equal values behave as the same key in hash-based collections.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.types;

public class GetPagelet implements java.io.Serializable {
    /**
     * Required on the wire: GetPageletDescriptor marks it required with a 4096-character limit, so
     * it must be set before validation.
     */
    private java.lang.String _path;
    private com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext _packageContext;
    private com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext _pageletContext;
    private com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext _portalContext;
    private com.norbevia.cps.services.pagelet.objects.v1.types.UserContext _userContext;
    private com.norbevia.cps.services.pagelet.objects.v1.types.Interaction _interaction;
    /**
     * Also required by the descriptor; the five context and interaction objects above may stay
     * null.
     */
    private com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams _pageletParams;

    @Override
	public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof GetPagelet) {
            GetPagelet temp = (GetPagelet) obj;
            if (_path != null) {
                if (temp._path == null) {
                    return false;
                }

                if (!_path.equals(temp._path)) {
                    return false;
                }
            } else if (temp._path != null) {
                return false;
            }

            if (_packageContext != null) {
                if (temp._packageContext == null) {
                    return false;
                }

                if (!_packageContext.equals(temp._packageContext)) {
                    return false;
                }
            } else if (temp._packageContext != null) {
                return false;
            }

            if (_pageletContext != null) {
                if (temp._pageletContext == null) {
                    return false;
                }

                if (!_pageletContext.equals(temp._pageletContext)) {
                    return false;
                }
            } else if (temp._pageletContext != null) {
                return false;
            }

            if (_portalContext != null) {
                if (temp._portalContext == null) {
                    return false;
                }

                if (!_portalContext.equals(temp._portalContext)) {
                    return false;
                }
            } else if (temp._portalContext != null) {
                return false;
            }

            if (_userContext != null) {
                if (temp._userContext == null) {
                    return false;
                }

                if (!_userContext.equals(temp._userContext)) {
                    return false;
                }
            } else if (temp._userContext != null) {
                return false;
            }

            if (_interaction != null) {
                if (temp._interaction == null) {
                    return false;
                }

                if (!_interaction.equals(temp._interaction)) {
                    return false;
                }
            } else if (temp._interaction != null) {
                return false;
            }

            if (_pageletParams != null) {
                if (temp._pageletParams == null) {
                    return false;
                }

                if (!_pageletParams.equals(temp._pageletParams)) {
                    return false;
                }
            } else if (temp._pageletParams != null) {
                return false;
            }

            return true;
        } else {
            // Null and every object that is not a GetPagelet compare unequal.
            return false;
        }
    }

    /**
     * Returns the stored reference itself, so mutating it changes this request's equals and
     * hashCode results.
     */
    public com.norbevia.cps.services.pagelet.objects.v1.types.Interaction getInteraction() {
        return _interaction;
    }

    public com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext getPackageContext() {
        return _packageContext;
    }

    public com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext getPageletContext() {
        return _pageletContext;
    }

    public com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams getPageletParams() {
        return _pageletParams;
    }

    public java.lang.String getPath() {
        return _path;
    }

    public com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext getPortalContext() {
        return _portalContext;
    }

    public com.norbevia.cps.services.pagelet.objects.v1.types.UserContext getUserContext() {
        return _userContext;
    }

    @Override
	public int hashCode() {
        int _hashCode = 17;

        if (_path != null) {
            _hashCode = 37 * _hashCode + _path.hashCode();
        }

        if (_packageContext != null) {
            _hashCode = 37 * _hashCode + _packageContext.hashCode();
        }

        if (_pageletContext != null) {
            _hashCode = 37 * _hashCode + _pageletContext.hashCode();
        }

        if (_portalContext != null) {
            _hashCode = 37 * _hashCode + _portalContext.hashCode();
        }

        if (_userContext != null) {
            _hashCode = 37 * _hashCode + _userContext.hashCode();
        }

        if (_interaction != null) {
            _hashCode = 37 * _hashCode + _interaction.hashCode();
        }

        if (_pageletParams != null) {
            _hashCode = 37 * _hashCode + _pageletParams.hashCode();
        }

        return _hashCode;
    }

    /**
     * Stores the given reference without copying, so later changes to the passed object show up in
     * this request and its hash code.
     */
    public void setInteraction(com.norbevia.cps.services.pagelet.objects.v1.types.Interaction interaction) {
        _interaction = interaction;
    }

    public void setPackageContext(com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext packageContext) {
        _packageContext = packageContext;
    }

    public void setPageletContext(com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext pageletContext) {
        _pageletContext = pageletContext;
    }

    public void setPageletParams(com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams pageletParams) {
        _pageletParams = pageletParams;
    }

    /**
     * Accepts any value, including null or an over-long string; the length limit and required
     * status are declared in GetPageletDescriptor's validator, not here.
     */
    public void setPath(java.lang.String path) {
        _path = path;
    }

    public void setPortalContext(com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext portalContext) {
        _portalContext = portalContext;
    }

    public void setUserContext(com.norbevia.cps.services.pagelet.objects.v1.types.UserContext userContext) {
        _userContext = userContext;
    }

}
