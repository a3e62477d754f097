package com.norbevia.cps.soap.helpers;

import javax.xml.namespace.QName;

/**
 * Class used to create QNames. If the three argument
 * javax.xml.namespace.QName constructor is not available, this package's own
 * QName class is used instead.
 */
public class QNameFactory
 {
	/**
	 * The result is cached after the first check. The two flags are not synchronized, but threads
	 * that race only repeat the same reflection test.
	 */
	private static boolean threeArgumentQNameExists = false;
	private static boolean constructorTested = false;

	public final static QName createQName( String namespaceURI, String localPart, String prefix )
	 {

		/*
		 *  Verify that the three argument QName constructor is present before
		 *  trying to call it
		 */
		if( doesThreeArgumentQNameExist() )
		 {
			return new QName( namespaceURI, localPart, prefix );
		 }
		else
		 {
			// The package's own QName is returned in place of the library QName, so it must be
			// assignable to javax.xml.namespace.QName.
			return new com.norbevia.cps.soap.helpers.QName( namespaceURI, localPart, prefix );
		 }
	 }

	private static boolean doesThreeArgumentQNameExist()
	 {
		if( !constructorTested )
		 {
			threeArgumentQNameExists = testForThreeArgumentConstructor();
			constructorTested = true;
		 }
		return threeArgumentQNameExists;

	 }

	private static boolean testForThreeArgumentConstructor()
	 {
		boolean hasConstructor;
		try
		 {
			QName.class.getConstructor( new Class[]
			 { String.class, String.class, String.class } );
			hasConstructor = true;
		 }
		catch( NoSuchMethodException noSuchMethodException )
		 {
			hasConstructor = false;
		 }
		return hasConstructor;
	 }
 }
