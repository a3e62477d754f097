package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.CMRequestHelper;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.portal.common.logging.ServiceLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Handles login methods. Login method will include a query that retrieves the
 * user capabilities. The response will return credential elements for the
 * user capabilities, the navigation capabilities and optionally the user name.
 * 
 */
public class OpLogin extends CCPSOperation {

	/**
	 * This is the only operation shown that sends a request to the back end.
	 */
	public OpLogin(ServiceLogger log) {
		logger = (log != null) ? log.cloneForClass(OpLogin.class) : null;

	}

	/**
	 * Build the Norbevia CM login request for the given context.
	 */
	public String preTransform(RequestContext context) throws NavException {
		return CMRequestHelper.getLoginRequest(context);
	}

	/**
	 * Transform the incoming CMResponse into a Nav loginResponse object. The
	 * response will contain:
	 * 
	 * <nav:loginResponse xmlns:nav="http://developer.norbevia.com/schemas/cps/navigation/1/">
	 *  <nav:credential name="userCapabilities" maxAge="0" path="/">
	 *     <!-- capabilities from the userCapabilities parameter, comma separated -->
	 *  </nav:credential>
	 *  <nav:credential name="navCapabilities" maxAge="0" path="/">
	 *     canWriteToAccount|<!-- if result from query at count 1 has a 'write' permission -->
	 *     canUseRSPro|<!-- or canUseRSBUA|, if the profiles allow professional or basic use -->
	 *  </nav:credential>
	 *  <nav:credential name="userName" maxAge="0" path="/">
	 *     <!-- only when the userName property is requested -->
	 *  </nav:credential>
	 * </nav:loginResponse>
	 */
	public void postTransform(CMResponse response, XMLStreamWriter writer,
			RequestContext context) throws NavException {

		try {
			writer.writeStartElement("nav",
					"loginResponse", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			// declare namespace
			writer.writeNamespace("nav",
					"http://developer.norbevia.com/schemas/cps/navigation/1/");

			// ****************************************************************
			// Write Credential Object
			// ****************************************************************
			writer.writeStartElement("nav",
					"credential", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeAttribute("name", "userCapabilities");
			writer.writeAttribute("maxAge", "0");
			writer.writeAttribute("path", "/");

			// This value is set here but never read within this method.
			boolean verbose = false;

			// indicate the verbose parameter
			if (context.getRequest().isParam("verbose")) {
				verbose = true;
			}

			// ****************************************************************
			// [credential] userCapabilities: taken from the response of the
			// query at [operation base count]
			// ****************************************************************
			List query = response.getObjectsFromQuery(context
					.getRequestCountBase());
			GenericCMObject object = null;
			GenericCMObject userObject = null;
			if (query.size() > 0) {
				// there should be only one match
				object = (GenericCMObject) query.get(0);
				if (object != null) {
					// Each capability is written followed by a trailing comma. For example,
					// capabilities a and b give "a,b,".
					List caps = object.getArrayParameter("userCapabilities");
					String name = "";
					Iterator capsItr = caps.iterator();
					while (capsItr.hasNext()) {
						name = (String) capsItr.next();
						writer.writeCharacters(name + ",");
					}
				}
			}

			writer.writeEndElement();

			// ****************************************************************
			// Navigation Capabilities
			// ****************************************************************
			writer
					.writeStartElement(
							"nav",
							"credential",
							"http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeAttribute("name", "navCapabilities");
			writer.writeAttribute("maxAge", "0");
			writer.writeAttribute("path", "/");

			query = response
					.getObjectsFromQuery(context.getRequestCountBase() + 1);
			if (query.size() > 0) {
				object = (GenericCMObject) query.get(0);
				userObject = object;
				if ((object != null)) {
					int index = object.getArrayParameter("permissions")
							.indexOf("write");
					if (index > -1) {
						writer.writeCharacters("canWriteToAccount|");
					}
				}
			}

			// find if user is a professional user from the profiles returned
			// at [operation base count]+4, or else from the uiProfile objects
			// at [operation base count]+2
			query = response
					.getObjectsFromQuery(context.getRequestCountBase() + 3);
			// A non-empty result at base+3 selects the base+4 profile scan. The base+2 uiProfile
			// scan runs only when base+3 is empty.
			if (query.size() > 0) {
				query = response
						.getObjectsFromQuery(context.getRequestCountBase() + 4);
				if (query.size() > 0) {
					Iterator capsItr = query.iterator();
					boolean canReadProfessional = false;
					while (capsItr.hasNext()) {
						object = (GenericCMObject) capsItr.next();
						if (object != null) {
							// The lookup is against the map's values, so the profile name can
							// match in any locale key.
							Map names = object.getMapParameter("name");
							// check if 'Report Studio Professional' is on
							// the list
							if (names.containsValue("Report Studio Professional")) {
								canReadProfessional = true;
								break;
							}
						}
					}
					if (canReadProfessional) {
						writer.writeCharacters("canUseRSPro|");
					}
				}
			} else {
				// first query didnt bring about anything - try the second
				query = response
						.getObjectsFromQuery(context.getRequestCountBase() + 2);
				if (query.size() > 0) {
					boolean canReadProfesssional = false;
					boolean canReadBasic = false;
					Iterator capsItr = query.iterator();
					while (capsItr.hasNext()) {
						object = (GenericCMObject) capsItr.next();
						// This line runs before the null check below it, so a null entry in this
						// list would fail here.
						Map names = object.getMapParameter("name");
						if (object != null) {
							if (object.getParameter("objectClass", "")
									.equals("uiProfile")) {
								// check user has execute or traverse
								// permissions
								if ((object.getArrayParameter(
										"permissions")).contains("execute")
										|| (object
												.getArrayParameter("permissions"))
												.contains("traverse")) {
									if (names.containsValue("Professional")) {
										// professional user
										canReadProfesssional = true;
										continue;
									}
									if (names.containsValue("Express")) {
										canReadBasic = true;
									}
								}
							}
						}
					}
					// professional outranks basic, as for the rsuiprofile entries of cc_session
					if (canReadProfesssional) {
						writer.writeCharacters("canUseRSPro|");
					} else if (canReadBasic) {
						writer.writeCharacters("canUseRSBUA|");
					}
				}
			}
			writer.writeEndElement();

			// ****************************************************************
			// User Name
			// ****************************************************************

			// write the user's name from the object read at [operation base count]+1
			if (context.getRequest().isProperty("userName")) {
				writer
						.writeStartElement(
								"nav",
								"credential",
								"http://developer.norbevia.com/schemas/cps/navigation/1/");
				writer.writeAttribute("name", "userName");
				writer.writeAttribute("maxAge", "0");
				writer.writeAttribute("path", "/");
				if (userObject != null) {
					writer.writeCharacters(userObject.getParameter(
							"defaultName", ""));
				}
				writer.writeEndElement();
			}

			// close the login response
			writer.writeEndElement();
		} catch (XMLStreamException e) {
			throw new NavException("cps.transform.error", e);
		}

	}

	/**
	 * Always return true since the login method always sends a request to CM.
	 */
	public boolean isCMOperation(RequestContext context) {
		// Always returning true means execute() always calls preTransform, unless the context
		// already holds response data.
		return true;
	}

}
