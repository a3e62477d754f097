/* Stand-in for the fragment server's XML pipeline API (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.xml.pipeline.io;

import javax.xml.stream.XMLStreamWriter;

/**
 * XML a process produces, written through getXMLStreamWriter. toString() gives the text written
 * so far (after flushing the writer).
 */
public interface IPipelineOutput
{
	XMLStreamWriter getXMLStreamWriter();
}
