/*
 * Declares the render operation, which turns a Render request and a context into a RenderResponse
 * and reports failure by throwing OperationFailedFault.
 */
package com.norbevia.cps.services.pagelet.processor.v1.intf;

public interface IProcessor
{

	public com.norbevia.cps.services.pagelet.processor.v1.types.RenderResponse render(
			com.norbevia.cps.services.pagelet.processor.v1.types.Render render,
			com.norbevia.cps.services.IContext ctx)
			throws com.norbevia.cps.services.pagelet.processor.v1.types.OperationFailedFault;

}
