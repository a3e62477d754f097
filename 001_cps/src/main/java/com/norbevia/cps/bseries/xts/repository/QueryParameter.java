/*
 * Holds one named repository query parameter whose value is converted once, in the constructor,
 * according to its type string.
 */
package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.cm.repositoryPluginAPI.IQueryParameter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class QueryParameter implements IQueryParameter {
    
    public static final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    
    /**
     * A new formatter on each call means no SimpleDateFormat, which keeps parse state, is shared
     * between callers; setting GMT makes the parsed text count as UTC.
     */
    public static SimpleDateFormat createDateFormatter() {
        SimpleDateFormat aFormat = new SimpleDateFormat(dateFormat);
        aFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return aFormat;
    }
    
    private String name;
    private Object value;
	private String type;
    
    public QueryParameter(String name, Object value, String type) throws RepositoryAPIException {
        this.name = name;
		this.type = type;

        this.value = asQueryValue(value);
    }
    
	/**
	 * Type matching is exact and case-sensitive: "INTEGER" with "42" yields Integer 42, while a
	 * non-numeric string throws NumberFormatException rather than RepositoryAPIException. Any
	 * other type returns the value unchanged, and a non-String value for the two converted types
	 * fails the cast.
	 */
	private Object asQueryValue(Object value) throws RepositoryAPIException {
		if (this.type.equals("DATETIME")) {
			Date aDate = null;
			try {
				aDate = createDateFormatter().parse((String)value);
			} catch (ParseException e) {
				// Fix up the name and create a RepoAPIException
				String[] args = {
						this.name,
						(String)value
				};
				throw new RepositoryAPIException(
					"protocol.repositoryconnectionInvalidDate",
					args,
					e);
			}
	
			// Date values are passed on as GMT calendars
			Calendar parmDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			parmDate.setTimeInMillis(aDate.getTime());
	
			return parmDate;
		}
		else if (this.type.equals("INTEGER")) {
			return Integer.parseInt((String)value);
		}
		else {
			return value;	
		}		
	}

    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

}
