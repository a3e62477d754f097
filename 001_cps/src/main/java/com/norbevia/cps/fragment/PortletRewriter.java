/*
 * Rewrites WSRP portlet URLs into fragment-server tokens for URLRewriter callbacks. Each URL is
 * written between "_THIS?" and "/THIS_", and the unique portlet id becomes "_THIS_". Resource URLs
 * carry their wsrp-url as frag-resource, and all others pack their parameters into one encoded
 * wtfbparams value.
 */
package com.norbevia.cps.fragment;

import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;
import com.norbevia.portal.fragment.producer.helpers.XMLParameters;
import com.norbevia.cps.common.utils.EncodingUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

class PortletRewriter implements URLRewriteHandler {
	public void generateURL(Map urlParams, Writer result, String rewriteFlags) throws URLRewriteException {
		try {
			result.write("_THIS?");
			
			// check if the urlType is "resource" and handle it differently... otherwise
			String urlType = (String)urlParams.get("wsrp-urlType");
			// Anything other than exactly "resource", including a missing type, takes the
			// parameter-packing branch.
			if (null!=urlType && "resource".equals(urlType)) {
				// pull out the special parameter called "wsrp-url"
				// then output it as 'frag-resource=wsrp-url'
				String url = (String)urlParams.get("wsrp-url");
				result.write("frag-resource=");
				result.write(url);				
			} else {
				XMLParameters parameters = new XMLParameters(null, false); 
				Iterator it = urlParams.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry pair = (Map.Entry) it.next();
					// Values arrive URL-encoded, so each is decoded as UTF-8 before it is stored.
					// The whole set is then serialized by toString and web64-encoded into one
					// value.
					parameters.addParameter((String) pair.getKey(), EncodingUtils.urldecode((String) pair.getValue(), "UTF-8"));
				}
		
				result.write("wtfbparams");
				result.write('=');
		
				String paramsValue = parameters.toString();
				result.write(EncodingUtils.web64encode(paramsValue.getBytes(), true));
			}

			result.write("/THIS_");
		} catch (IOException e) {
			throw new URLRewriteException("error rewriting", e);
		}
	}

	public void generateUniquePortletId(Writer result) throws URLRewriteException {
		try {
			result.write("_THIS_");
		} catch (IOException e) {
			throw new URLRewriteException("error rewriting", e);
		}
	}

}
