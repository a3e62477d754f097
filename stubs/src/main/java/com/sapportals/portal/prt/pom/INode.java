/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) node of a request (the iView's place in
 * the page), which can't be had here; only its node mode is read.
 */
package com.sapportals.portal.prt.pom;

public class INode
{
	private NodeMode m_nodeMode;

	public INode(NodeMode nodeMode)
	{
		m_nodeMode = nodeMode;
	}

	public NodeMode getNodeMode()
	{
		return m_nodeMode;
	}
}
