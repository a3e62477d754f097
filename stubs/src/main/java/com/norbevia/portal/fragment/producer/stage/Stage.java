/* Stand-in for the fragment server (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.producer.stage;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.portal.xml.pipeline.IProcess;
import com.norbevia.portal.xml.pipeline.PipelineContext;
import com.norbevia.portal.xml.pipeline.PipelineException;

/**
 * A step of a fragment producer's pipeline. The host runs it as a process: execute hands the
 * request's StageContext to executeImpl.
 */
public abstract class Stage implements IProcess
{
	private final ServiceLogger m_logger;
	private String m_name;

	protected Stage(ServiceLogger logger)
	{
		m_logger = logger;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	/** @throws PipelineException if context is not a StageContext, or from executeImpl */
	public void execute(PipelineContext context) throws PipelineException
	{
		if (!(context instanceof StageContext))
			throw new PipelineException("The stage '" + m_name + "' runs only in a fragment request");
		if (m_logger != null && m_logger.isDebugEnabled())
			m_logger.debug("Running the stage '" + m_name + "'");
		executeImpl((StageContext) context);
	}

	/** Does the stage's work on one request. */
	protected abstract void executeImpl(StageContext context) throws PipelineException;

	/** Whether one instance may serve several pipelines at once; true unless a stage says otherwise. */
	public boolean canShare()
	{
		return true;
	}
}
