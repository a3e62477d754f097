/*
 * Static helpers for the storage code: thin web64 encode and decode wrappers over XTSExt, and a
 * builder for a SOAP fault XML fragment.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage;

import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.xts.ext.XTSExt;

import java.io.Reader;
import java.io.StringReader;

public class StorageUtils {
	public StorageUtils()
	{
		
	}
	
	public static String web64Encode(String url, boolean flag)
	{
             return XTSExt.web64encode(url, flag);
	}
	
	public static String web64Decode(String url, boolean flag)
	{
            return XTSExt.web64decode(url, flag);
	}
	
	/**
	 * Both values go through EncodingUtils.xmlEncode into the same buffer between the faultcode
	 * and faultstring tags; the finished fragment is returned as a Reader over the built string.
	 */
	public static Reader getFaultXML(String faultcode, String faultstring)
    {
             StringBuffer temp = new StringBuffer();
             temp.append("<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">");
             temp.append("<faultcode>");
             EncodingUtils.xmlEncode(faultcode, temp);
             temp.append("</faultcode>");
             temp.append("<faultstring>");
             EncodingUtils.xmlEncode(faultstring,temp);
             temp.append("</faultstring>");
             temp.append("</SOAP-ENV:Fault>");
             return new StringReader(temp.toString());
   }

}
