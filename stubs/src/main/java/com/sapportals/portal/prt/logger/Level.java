/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) logger level, which can't be had here.
 * Compared by identity.
 */
package com.sapportals.portal.prt.logger;

public final class Level
{
	public static final Level ALL = new Level();
	public static final Level INFO = new Level();
	public static final Level WARNING = new Level();
	public static final Level SEVERE = new Level();

	private Level()
	{
	}
}
