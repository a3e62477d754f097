/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap;

/** Names of the context properties the SOAP connections read. */
public interface SOAPConnectionProperties
{
	/** The PipelineContext of the request, for tracing the SOAP messages in debug mode. */
	String PROP_PIPELINE_CONTEXT = "pipelineContext";
}
