/*
 * Extends Runnable with recycle, terminate and initialize hooks taking an untyped logger and
 * config.
 */
package com.norbevia.cps.pagelet.common.thread;

public interface IRerunnable
	extends Runnable
{
	public boolean recycle();
	public void terminate();
	public void initialize(Object logger, Object config);
}
