package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Data holder for a postal address. Every field is optional, and any number of Extension entries
 * can be attached in insertion order.
 */
public class Postal
		implements Serializable
	{
		private ArrayList _extensionsList;
		private String _name;
		private String _street;
		private String _city;
		private String _stateprov;
		private String _postalcode;
		private String _country;
		private String _organization;
		
		//----------------/
		//- Constructors -/
		//----------------/

		public Postal()
		{
			super();
			// The list is created here and never reassigned, so the extension methods need no null
			// check.
			_extensionsList = new ArrayList();
		} //-- Postal()
		
		//-----------/
		//- Methods -/
		//-----------/

		public void addExtensions(Extension vExtensions)
				throws java.lang.IndexOutOfBoundsException
		{
			// Appends at the end. Null and duplicate entries are accepted and kept.
			_extensionsList.add(vExtensions);
		} //-- void addExtensions(Extension) 

		/**
		 * Inserts at the given position and shifts later entries right. The list accepts positions
		 * from 0 to the current size.
		 */
		public void addExtensions(int index, Extension vExtensions)
				throws java.lang.IndexOutOfBoundsException
		{
			_extensionsList.add(index, vExtensions);
		} //-- void addExtensions(int, Extension) 

		/**
		 * Method clearExtensions
		 * 
		 */
		public void clearExtensions()
		{
			_extensionsList.clear();
		} //-- void clearExtensions() 

		/**
		 * Method enumerateExtensions
		 * 
		 * 
		 * @return Enumeration
		 */
		public Enumeration enumerateExtensions()
		{
			// Walks the live list rather than a copy. Changing the list while the enumeration is
			// in use makes ArrayList's fail-fast iterator throw ConcurrentModificationException.
			return new IteratorEnumeration(_extensionsList.iterator());
		} //-- Enumeration enumerateExtensions() 

		/**
		 * Method equals
		 * 
		 * 
		 * @param obj
		 * @return boolean
		 */
		@Override
		public boolean equals(Object obj)
		{
			// Same instance, so the field-by-field comparison can be skipped.
			if (this == obj)
				return true;
			
			// instanceof is false for null, so equals(null) returns false. It is true for
			// subclasses, so a subclass instance with equal fields compares equal.
			if (obj instanceof Postal) {
			
				Postal temp = (Postal)obj;
				// Each field follows the same rule: two nulls match, one null never matches,
				// otherwise String.equals decides.
				if (this._name != null) {
					if (temp._name == null) return false;
					else if (!(this._name.equals(temp._name))) 
						return false;
				}
				else if (temp._name != null)
					return false;
				if (this._street != null) {
					if (temp._street == null) return false;
					else if (!(this._street.equals(temp._street))) 
						return false;
				}
				else if (temp._street != null)
					return false;
				if (this._city != null) {
					if (temp._city == null) return false;
					else if (!(this._city.equals(temp._city))) 
						return false;
				}
				else if (temp._city != null)
					return false;
				if (this._stateprov != null) {
					if (temp._stateprov == null) return false;
					else if (!(this._stateprov.equals(temp._stateprov))) 
						return false;
				}
				else if (temp._stateprov != null)
					return false;
				if (this._postalcode != null) {
					if (temp._postalcode == null) return false;
					else if (!(this._postalcode.equals(temp._postalcode))) 
						return false;
				}
				else if (temp._postalcode != null)
					return false;
				if (this._country != null) {
					if (temp._country == null) return false;
					else if (!(this._country.equals(temp._country))) 
						return false;
				}
				else if (temp._country != null)
					return false;
				if (this._organization != null) {
					if (temp._organization == null) return false;
					else if (!(this._organization.equals(temp._organization))) 
						return false;
				}
				else if (temp._organization != null)
					return false;
				// List equality is element by element and in order, so the same extensions in a
				// different order are not equal.
				if (this._extensionsList != null) {
					if (temp._extensionsList == null) return false;
					else if (!(this._extensionsList.equals(temp._extensionsList))) 
						return false;
				}
				else if (temp._extensionsList != null)
					return false;
				
				return true;
			}
			return false;
		} //-- boolean equals(Object) 

		/**
		 * Returns the value of field 'city'.
		 * 
		 * @return String
		 * @return the value of field 'city'.
		 */
		public String getCity()
		{
			return this._city;
		} //-- String getCity() 

		/**
		 * Returns the value of field 'country'.
		 * 
		 * @return String
		 * @return the value of field 'country'.
		 */
		public String getCountry()
		{
			return this._country;
		} //-- String getCountry() 

		/**
		 * Returns the entry at the index. The cast assumes only Extension objects were stored,
		 * which the add and set methods enforce.
		 */
		public Extension getExtensions(int index)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _extensionsList.size()))
				throw new IndexOutOfBoundsException();
			
			return (Extension) _extensionsList.get(index);
		} //-- Extension getExtensions(int) 

		/**
		 * Method getExtensions.Returns the contents of the collection in an
		 * Array.
		 * 
		 * @return Extension
		 */
		public Extension[] getExtensions()
		{
			// Builds a new array on every call, so resizing or reordering it leaves the list
			// alone. The Extension objects themselves are shared, not copied.
			int size = _extensionsList.size();
			Extension[] mArray = new Extension[size];
			for (int index = 0; index < size; index++) {
				mArray[index] = (Extension) _extensionsList.get(index);
			}
			return mArray;
		} //-- Extension[] getExtensions() 

		/**
		 * Method getExtensionsCount
		 * 
		 * 
		 * @return int
		 */
		public int getExtensionsCount()
		{
			return _extensionsList.size();
		} //-- int getExtensionsCount() 

		/**
		 * Returns the value of field 'name'.
		 * 
		 * @return String
		 * @return the value of field 'name'.
		 */
		public String getName()
		{
			return this._name;
		} //-- String getName() 

		/**
		 * Returns the value of field 'organization'.
		 * 
		 * @return String
		 * @return the value of field 'organization'.
		 */
		public String getOrganization()
		{
			return this._organization;
		} //-- String getOrganization() 

		/**
		 * Returns the value of field 'postalcode'.
		 * 
		 * @return String
		 * @return the value of field 'postalcode'.
		 */
		public String getPostalcode()
		{
			return this._postalcode;
		} //-- String getPostalcode() 

		/**
		 * Returns the value of field 'stateprov'.
		 * 
		 * @return String
		 * @return the value of field 'stateprov'.
		 */
		public String getStateprov()
		{
			return this._stateprov;
		} //-- String getStateprov() 

		/**
		 * Returns the value of field 'street'.
		 * 
		 * @return String
		 * @return the value of field 'street'.
		 */
		public String getStreet()
		{
			return this._street;
		} //-- String getStreet() 

		/**
		 * Method hashCode
		 * 
		 * 
		 * @return int
		 */
		@Override
		public int hashCode()
		{
			// Same fields in the same order as equals. A null field is skipped, so equal objects
			// always hash equally. With every string null and no extensions, the result is 17 * 37
			// + 1 = 630, since an empty ArrayList hashes to 1.
			int _hashCode = 17;
			
			if (_name != null) {
				_hashCode = 37 * _hashCode + _name.hashCode();
			}
			if (_street != null) {
				_hashCode = 37 * _hashCode + _street.hashCode();
			}
			if (_city != null) {
				_hashCode = 37 * _hashCode + _city.hashCode();
			}
			if (_stateprov != null) {
				_hashCode = 37 * _hashCode + _stateprov.hashCode();
			}
			if (_postalcode != null) {
				_hashCode = 37 * _hashCode + _postalcode.hashCode();
			}
			if (_country != null) {
				_hashCode = 37 * _hashCode + _country.hashCode();
			}
			if (_organization != null) {
				_hashCode = 37 * _hashCode + _organization.hashCode();
			}
			if (_extensionsList != null) {
				// The list hash depends on element order, matching the order-sensitive list
				// comparison in equals.
				_hashCode = 37 * _hashCode + _extensionsList.hashCode();
			}
			
			return _hashCode;
		} //-- int hashCode() 

		/**
		 * Method removeExtensions
		 * 
		 * 
		 * @param vExtensions
		 * @return boolean
		 */
		public boolean removeExtensions(Extension vExtensions)
		{
			// Removes only the first entry equal to the argument and reports whether one was
			// found.
			boolean removed = _extensionsList.remove(vExtensions);
			return removed;
		} //-- boolean removeExtensions(Extension) 

		/**
		 * Sets the value of field 'city'.
		 * 
		 * @param city  the value of field 'city'.
		 */
		public void setCity(String city)
		{
			this._city = city;
		} //-- void setCity(String) 

		/**
		 * Sets the value of field 'country'.
		 * 
		 * @param country  the value of field 'country'.
		 */
		public void setCountry(String country)
		{
			this._country = country;
		} //-- void setCountry(String) 

		/**
		 * Replaces the entry in place; the size does not change.
		 */
		public void setExtensions(int index, Extension vExtensions)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _extensionsList.size()))
				throw new IndexOutOfBoundsException();
			_extensionsList.set(index, vExtensions);
		} //-- void setExtensions(int, Extension) 

		/**
		 * Replaces the whole collection with the array's entries, keeping their order. The old
		 * entries are discarded before copying, and the array itself is not kept.
		 */
		public void setExtensions(Extension[] extensionsArray)
		{
			//-- copy array
			_extensionsList.clear();
			
			for (int i = 0; i < extensionsArray.length; i++) {
				_extensionsList.add(extensionsArray[i]);
			}
		} //-- void setExtensions(Extension[]) 

		/**
		 * Sets the value of field 'name'.
		 * 
		 * @param name  the value of field 'name'.
		 */
		public void setName(String name)
		{
			this._name = name;
		} //-- void setName(String) 

		/**
		 * Sets the value of field 'organization'.
		 * 
		 * @param organization  the value of field 'organization'.
		 */
		public void setOrganization(String organization)
		{
			this._organization = organization;
		} //-- void setOrganization(String) 

		/**
		 * Sets the value of field 'postalcode'.
		 * 
		 * @param postalcode  the value of field 'postalcode'.
		 */
		public void setPostalcode(String postalcode)
		{
			this._postalcode = postalcode;
		} //-- void setPostalcode(String) 

		/**
		 * Sets the value of field 'stateprov'.
		 * 
		 * @param stateprov  the value of field 'stateprov'.
		 */
		public void setStateprov(String stateprov)
		{
			this._stateprov = stateprov;
		} //-- void setStateprov(String) 

		/**
		 * Sets the value of field 'street'.
		 * 
		 * @param street  the value of field 'street'.
		 */
		public void setStreet(String street)
		{
			this._street = street;
		} //-- void setStreet(String) 

	} //-- Postal
