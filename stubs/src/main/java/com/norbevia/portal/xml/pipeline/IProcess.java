/* Stand-in for the fragment server's XML pipeline API (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.xml.pipeline;

import java.util.Map;

/**
 * One step of a pipeline. The host creates it, names it, calls initialize once with the
 * configured inputs, then execute for each request; a process that canShare may serve several
 * pipelines (and so several threads) at once.
 */
public interface IProcess
{
	void initialize(Map inputs) throws PipelineException;

	void execute(PipelineContext context) throws PipelineException;

	String getName();

	void setName(String name);

	boolean canShare();
}
