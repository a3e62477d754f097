/*
 * Turns pagelet and package runtime state into gzip-compressed UTF-8 bytes and back, using a flat
 * text format. Each encoding starts with a two-character tag, "t1" or "p1". An array is written as
 * '#', a decimal count and a marker, and each field is its text plus a marker, with null written
 * as empty text. The decoders share a one-element position array with the small reader methods,
 * consume the marker before each field, and stop filling an object once the input runs out. They
 * return null for null input, non-gzip data or a wrong tag.
 */
package com.norbevia.cps.pagelet.common.utils;

import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookies;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletRuntime;
import com.norbevia.cps.services.pagelet.objects.v1.types.ProducerRuntime;
import com.norbevia.cps.services.wsrp.v1.types.SessionContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class AssemblerStateEncoder {

	/**
	 * As char 0 it becomes a single zero byte in UTF-8, and no other character encodes to a zero
	 * byte, so the decoders can find it by scanning raw bytes.
	 */
	private static final char C_MARKER  = 0;   /* useful end, cdata and attribute marker 
	                                            * for strings and optional entry marker for 
	                                            * complex types and arrays
	                                            * in binary state */

    /**
     * Encodes the given <code>PageletState</code> into a <code>PageletContext</code>.
     * @param pageletState The <code>PageletState</code> will be encoded.
     * @return <code>PageletContext</code> The <code>PageletContext</code> encoded 
     */
    public static PageletContext encodePageletState( PageletState pageletState ) {
	
		String              path            = pageletState.getPath();
		PortletRuntime[]    portletRuntimes = pageletState.getPortletRuntime();

		PageletContext context = new PageletContext();
		context.setPath(path);


		// With no runtimes only the path is set, and the context carries no state bytes at all.
		if (portletRuntimes != null) { 
			StringBuffer sb = new StringBuffer();
			sb.append('t');
			sb.append('1');
			if (portletRuntimes != null) {
				// For example, two runtimes give "t1#2" and a marker; each runtime then writes
				// five marker-terminated text fields and a session block.
				sb.append('#')
				  .append(portletRuntimes.length)
				  .append(C_MARKER);

				for (int i = 0; i < portletRuntimes.length; i++) {

					// Null and empty strings both encode as nothing before the marker, and both
					// decode back as null.
					if (portletRuntimes[i].getId() != null) {
						sb.append(portletRuntimes[i].getId());
					}
					sb.append(C_MARKER);
					// The mode "wsrp:view" is left out. The decoder turns any present but empty
					// mode field into "wsrp:view", so a null mode also comes back as "wsrp:view".
					if ((portletRuntimes[i].getMode() != null) && (! portletRuntimes[i].getMode().equals("wsrp:view"))) {
						sb.append(portletRuntimes[i].getMode());
					}
					sb.append(C_MARKER);
					// Window state works the same way: an omitted "wsrp:normal" or a null comes
					// back as "wsrp:normal".
					if ((portletRuntimes[i].getWindowState() != null) && (! portletRuntimes[i].getWindowState().equals("wsrp:normal"))) {
						sb.append(portletRuntimes[i].getWindowState());
					}
					sb.append(C_MARKER);
					if (portletRuntimes[i].getTitle() != null) {
						sb.append(portletRuntimes[i].getTitle());
					}
					sb.append(C_MARKER);
					if (portletRuntimes[i].getNavigationalState() != null) {
						sb.append(portletRuntimes[i].getNavigationalState());
					}
					sb.append(C_MARKER);
					SessionContext sessionContext = portletRuntimes[i].getSessionContext();
					// The session context is written as a one-element array: "#1" and a marker,
					// the session ID, then the expiry in decimal only when it is set. A missing
					// context is "#0" and a marker.
					if (sessionContext != null) {
						sb.append('#')
						  .append(1)
						  .append(C_MARKER);
						if (sessionContext.getSessionID() != null) {
							sb.append(sessionContext.getSessionID());
						}
						sb.append(C_MARKER);
						if (sessionContext.hasExpires()) {
							sb.append(sessionContext.getExpires());
						}
						sb.append(C_MARKER);
					} else {
						sb.append('#')
						  .append(0)
						  .append(C_MARKER);
					}
				}
			} else {
				sb.append('#')
				  .append(0)
				  .append(C_MARKER);
			}
			context.setState(compressState(sb));
		}
		return context;
    }

    /**
     * Decodes the given state binary into a <code>PageletState</code>.
     * @param path The pagelet path.
     * @param state The encoded <code>PageletState</code> binary
     */
    public static PageletState decodePageletState( String path, byte[] state ) {

		// A null input also comes back as null, and the check below turns that into a null result.
		state = decompressState(state);

		// Encoding always writes at least "#0" after the tag, so anything two bytes long or
		// shorter is treated as undecodable.
		if ((state == null) || (state.length <= 2) || (state[0] != 't') || (state[1] != '1')) {
		    return null;   //unable to decode state
		}
		PageletState pageletState = new PageletState();
		pageletState.setPath(path);
		// The cursor is a one-element array so the helper readers can advance it in place. It
		// starts just after the tag.
		int[] pos = new int[1];
		pos[0] = 2;
		int size;

		// A missing '#' or a zero count leaves the runtime array unset instead of empty.
		size = decodeArraySize(state, pos);
		if (size > 0) {
			PortletRuntime[] portletRuntimes = new PortletRuntime[size];

			for (int i = 0; i < portletRuntimes.length; i++) {
				portletRuntimes[i] = new PortletRuntime();
				// Each checkMarker consumes the marker in front of a field; for a runtime's first
				// field this is the marker left after the array count or after the previous
				// runtime. When the bytes run out, as after trailing markers were stripped, the
				// chain stops and later fields keep whatever the new object holds.
				if (checkMarker(state, pos)) {
					portletRuntimes[i].setId(decodeString(state, pos));
					if (checkMarker(state, pos)) {
						String value = decodeString(state, pos);
						portletRuntimes[i].setMode((value != null) ? value : "wsrp:view");
						if (checkMarker(state, pos)) {
							value = decodeString(state, pos);
							portletRuntimes[i].setWindowState((value != null) ? value : "wsrp:normal");
							if (checkMarker(state, pos)) {
								portletRuntimes[i].setTitle(decodeString(state, pos));
								if (checkMarker(state, pos)) {
									portletRuntimes[i].setNavigationalState(decodeString(state, pos));
									if (checkMarker(state, pos)) {
										size = decodeArraySize(state, pos);
										// The extra checkMarker skips the marker after the session
										// count; a zero count leaves the session context unset.
										if ((size > 0) && checkMarker(state, pos)) {
											SessionContext sessionContext = new SessionContext();
											sessionContext.setSessionID(decodeString(state, pos));
											if (checkMarker(state, pos)) {
												// The marker after the expiry is left unread here,
												// and the next runtime's first checkMarker consumes
												// it. For example, '#','1',marker,'a',marker,'9'
												// gives session ID "a" and expiry 9.
												sessionContext.setExpires(decodeInteger(state, pos));
											}
											portletRuntimes[i].setSessionContext(sessionContext);
										}
									}
								}
							}
						}
					}
				}
			}
			pageletState.setPortletRuntime(portletRuntimes);
		}
		return pageletState;
    }

    /**
     * Encodes the given <code>ProducerRuntime[]</code> into a <code>PackageContext</code>.
     * @param producerRuntimes The <code>ProducerRuntime[]</code> will be encoded.
     * @return <code>PackageContext</code> The <code>PackageContext</code> encoded
     */
    public static PackageContext encodePackageState( String path, ProducerRuntime[] producerRuntimes ) {
		PackageContext context = new PackageContext();
		context.setPath(path);

		if (producerRuntimes != null) {
			StringBuffer sb = new StringBuffer();
			// The layout is the tag, the producer count, then per producer its id and a
			// cookie-group array. Per group comes its id and a cookie array of name, content,
			// path, domain and an optional max age, all marker-terminated.
			sb.append("p1");
			sb.append("#")
			  .append(producerRuntimes.length)
			  .append(C_MARKER);
			for (int i = 0; i < producerRuntimes.length; i++) {
				if (producerRuntimes[i].getId() != null) {
					sb.append(producerRuntimes[i].getId());
				}
				sb.append(C_MARKER);
				Cookies[] cookies = producerRuntimes[i].getCookies();
				if (cookies != null) { 
					sb.append("#")
					  .append(cookies.length)
					  .append(C_MARKER);
					for (int j = 0; j < cookies.length; j++) {
						if (cookies[j].getGroupID() != null) {
							sb.append(cookies[j].getGroupID());
						}
						sb.append(C_MARKER);
						Cookie[] cookie = cookies[j].getCookie();
						if (cookie != null) {
							sb.append("#")
							  .append(cookie.length)
							  .append(C_MARKER);
							for (int k = 0; k < cookie.length; k++) {
								if (cookie[k].getName() != null) {
									sb.append(cookie[k].getName());
								}
								sb.append(C_MARKER);
								if (cookie[k].getContent() != null) {
									sb.append(cookie[k].getContent());
								}
								sb.append(C_MARKER);
								if (cookie[k].getPath() != null) {
									sb.append(cookie[k].getPath());
								}
								sb.append(C_MARKER);
								if (cookie[k].getDomain() != null) {
									sb.append(cookie[k].getDomain());
								}
								sb.append(C_MARKER);
								// Max age is written only when it is set; otherwise its field
								// stays empty, and the decoder then never calls setMaxAge.
								if (cookie[k].hasMaxAge()) {
									sb.append(cookie[k].getMaxAge());
								}
								sb.append(C_MARKER);
							}
						} else {
							sb.append("#")
							  .append(0)
							  .append(C_MARKER);
						}
					}
				} else {
					sb.append("#")
					  .append(0)
					  .append(C_MARKER);
				}
			}
			context.setState(compressState(sb));
		}
		return context;
    }

    /**
     * Decodes the given state binary into <code>ProducerRuntime[]</code>.
     * @param path The producer path.
     * @param state encoded <code>ProducerRuntime[]</code> context binary
     */
    public static PackageState decodePackageState( String path, byte[] state ) {
		state = decompressState(state);

		// The same tag and length rule as the pagelet decoder applies, with "p1" as the tag.
		if ((state == null) || (state.length <= 2) || (state[0] != 'p') || (state[1] != '1')) {
		    return null;   //unable to decode state
		}
		PackageState productState = new PackageState();
		productState.setPath(path);
		int[] pos = new int[1];
		pos[0] = 2;
		int size;

		size = decodeArraySize(state, pos);
		if (size > 0) {
			ProducerRuntime[] producerRuntimes = new ProducerRuntime[size];

			for (int i = 0; i < producerRuntimes.length; i++) {
				producerRuntimes[i] = new ProducerRuntime();
				if (checkMarker(state, pos)) {
					producerRuntimes[i].setId(decodeString(state, pos));
					if (checkMarker(state, pos)) {
						size = decodeArraySize(state, pos);
						if (size > 0) {
							Cookies[] cookies = new Cookies[size];
							for (int j = 0; j < cookies.length; j++) {
								cookies[j] = new Cookies();
								if (checkMarker(state, pos)) {
									cookies[j].setGroupID(decodeString(state, pos));
									if (checkMarker(state, pos)) {
										size = decodeArraySize(state, pos);
										if (size > 0) {
											Cookie[] cookie = new Cookie[size];
											for (int k = 0; k < cookie.length; k++) {
												cookie[k] = new Cookie();
												if (checkMarker(state, pos)) {
													cookie[k].setName(decodeString(state, pos));
													if (checkMarker(state, pos)) {
														cookie[k].setContent(decodeString(state, pos));
														if (checkMarker(state, pos)) {
															cookie[k].setPath(decodeString(state, pos));
															if (checkMarker(state, pos)) {
																cookie[k].setDomain(decodeString(state, pos));
																if (checkMarker(state, pos)) {
																	// Unlike the expiry, max age is read as a whole
																	// string and parsed with Integer.parseInt, so a
																	// non-numeric value throws NumberFormatException out
																	// of this method.
																	String maxAge = decodeString(state, pos);
																	if (maxAge != null) {
																		cookie[k].setMaxAge(Integer.parseInt(maxAge));
																	}
																}
															}
														}
													}
												}
											}
											cookies[j].setCookie(cookie);
										}
									}
								}
							}
							// Arrays are attached only for a positive count; a zero count leaves
							// the cookie groups, or a group's cookies, unset.
							producerRuntimes[i].setCookies(cookies);
						}
					}
				}
			}
			productState.setProducerRuntime(producerRuntimes);
		}
		return productState;
    }

	private static byte[] compressState(StringBuffer sb) {
		// Trailing markers carry no data, because the decoders stop when the input ends. For
		// example, "t1#0" plus a marker has length 5; the loop stops at index 3 on '0', and
		// delete(4,5) leaves "t1#0".
		int i = sb.length();
		// strip trailing markers
		while ((i > 1) && (sb.charAt(--i) == C_MARKER)) ;
		sb.delete(i+1, sb.length());

		byte[] newState = null;
		// On an exception the method returns whatever newState holds at that point: null if the
		// UTF-8 conversion failed, otherwise the uncompressed UTF-8 bytes.
		try {
			newState = sb.toString().getBytes("UTF-8");
			ByteArrayOutputStream bos = new ByteArrayOutputStream(newState.length);
			GZIPOutputStream gzos = new GZIPOutputStream(bos);
			gzos.write(newState);
			// Closing finishes the gzip stream and writes its trailer, which is why bos is read
			// only afterwards.
			gzos.close();
			newState = bos.toByteArray();
		} catch (Exception e) {
			
		}
		return newState;
	}

	private static byte[] decompressState(byte[] state) {
		if (state != null)
		{
			ByteArrayInputStream bis = new ByteArrayInputStream(state);
			try {
				// For input that is not gzip data, this constructor throws an IOException, so the
				// method returns null.
				GZIPInputStream gzis = new GZIPInputStream(bis);
				ByteArrayOutputStream bos = new ByteArrayOutputStream(state.length);
				int nByteRead = 0;
				byte [] buf = new byte[256];
				// It reads in 256-byte chunks until end of stream; the output buffer starts at the
				// compressed size and grows as needed.
				while ((nByteRead = gzis.read(buf, 0, buf.length)) != -1)
				{
					bos.write(buf, 0, nByteRead);
				}
				bos.close();
				gzis.close();
				return bos.toByteArray();
			}
			catch(IOException e)
			{
				
			}
		}
		return null;
	}

	private static int decodeArraySize(byte[] state, int[] pos)
	{
		// The byte at the cursor is consumed even when it is not '#'. With no bytes left, or no
		// '#', the size is 0.
		if ((state.length > pos[0]) && (state[pos[0]++] == '#'))
		{
			return decodeInteger(state, pos);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Reads an optional '-' and then decimal digits, stopping without consuming the first
	 * non-digit, which is normally the next marker. For example, "-12" followed by a marker gives
	 * -12 with the cursor on the marker. If there are no digits the result is 0.
	 */
	private static int decodeInteger( byte[] state, int[] pos)
	{
		int value = 0;
		int signed = 1;
		if (state[pos[0]] == (byte) '-')
		{
			signed = -1;
			pos[0]++;
		}
		while ((state.length > pos[0]) && (state[pos[0]] >= (byte)'0') && (state[pos[0]] <= (byte)'9'))
		{ 
			value = ((value * 10) + (state[pos[0]]-(byte)'0'));
			pos[0]++;
		}
		return signed * value;
	}

	/**
	 * Scans to the next marker or the end of input without consuming the marker, copies those
	 * bytes and decodes them as UTF-8. Zero bytes give null, so an empty value and a missing value
	 * cannot be told apart.
	 */
	private static String decodeString(byte[] state, int[] pos)
	{
		int count = 0;
		int startPos = pos[0]; 
		while ((state.length > pos[0]) && (state[pos[0]] != (byte)C_MARKER))
		{
			pos[0]++;
			count++;
		}
		byte[] newState = new byte[count];
		System.arraycopy(state, startPos, newState, 0, count);
		String str = null;
		try {
			str = new String(newState, "UTF-8");
		} catch (Exception e) {
		}
		return (count > 0) ? str : null;
	}
	private static boolean checkMarker( byte[] state, int[] pos)
	{
		// Advances the cursor by one whenever a byte is left, even if that byte is not the marker.
		// A false result at the end of input is what ends a decoder's chain of fields.
		return ((state.length > pos[0]) && (state[pos[0]++] == (byte)C_MARKER));
	}
}
