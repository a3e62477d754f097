package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.cm.repositoryPluginAPI.IQueryParameter;
import com.norbevia.cm.repositoryPluginAPI.IQueryParameters;

import java.util.Iterator;

/**
 * Parameters keyed by name, with at most one parameter per name.
 */
public class QueryParameters implements IQueryParameters {

    private java.util.HashMap<String, IQueryParameter> params = new java.util.HashMap<String, IQueryParameter>();
    
    /** Put a query parameter into the set.
     *  If the name has already been added to the set
     *  then the existing parameter will be replaced.
     */
    public void put(IQueryParameter param) {
        // get the name of the query param, and use it to
        // stick on to the HashMap so that any other
        // item with a matching name will overwrite this
        // item.
        String aName = param.getName();
        // If getName returns null, the parameter is stored under the null key, which HashMap
        // allows.
        this.params.put(aName, param);
    }

    public IQueryParameter getParameter(String name) {
        return this.params.get(name);
    }

    /** Get the entire set of parameters.
     * 
     *  This throws away the names, but if the user required
     *  the name they could use IQueryParameter.getName() on
     *  the values.
     */
    public java.util.Set<IQueryParameter> getParameters() {
        // Returns a new copy each call, so changing the returned set does not affect this object.
        // Its order is unspecified.
        java.util.HashSet<IQueryParameter> parmSet = new java.util.HashSet<IQueryParameter>();

        Iterator<java.util.Map.Entry<String, IQueryParameter>> anIt = this.params.entrySet().iterator();
        java.util.Map.Entry<String, IQueryParameter> anEn;
        while (anIt.hasNext()) {
            anEn = anIt.next();
            parmSet.add(anEn.getValue());
        }
        
        return parmSet;
    }
}
