package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Groups three independent ordered lists: properties to set, properties to reset, and extensions.
 * Each list keeps insertion order and accepts nulls and duplicates.
 */
public class PropertyList
		implements Serializable
	{
		private ArrayList _propertiesList;
		private ArrayList _resetPropertiesList;
		private ArrayList _extensionsList;
		
		//----------------/
		//- Constructors -/
		//----------------/

		public PropertyList()
		{
			super();
			// All three lists are created here and never reassigned, so no method needs a null
			// check.
			_propertiesList = new ArrayList();
			_resetPropertiesList = new ArrayList();
			_extensionsList = new ArrayList();
		} //-- PropertyList()
		
		//-----------/
		//- Methods -/
		//-----------/

		public void addExtensions(Extension vExtensions)
				throws java.lang.IndexOutOfBoundsException
		{
			// Appends to the extensions list only.
			_extensionsList.add(vExtensions);
		} //-- void addExtensions(Extension) 

		/**
		 * Inserts into the extensions list. Valid positions run from 0 to its size.
		 */
		public void addExtensions(int index, Extension vExtensions)
				throws java.lang.IndexOutOfBoundsException
		{
			_extensionsList.add(index, vExtensions);
		} //-- void addExtensions(int, Extension) 

		/**
		 * Appends to the property list. A name already present is not detected, so duplicates are
		 * kept.
		 */
		public void addProperties(Property vProperties)
				throws java.lang.IndexOutOfBoundsException
		{
			_propertiesList.add(vProperties);
		} //-- void addProperties(Property) 

		/**
		 * Inserts into the property list and shifts later entries right.
		 */
		public void addProperties(int index, Property vProperties)
				throws java.lang.IndexOutOfBoundsException
		{
			_propertiesList.add(index, vProperties);
		} //-- void addProperties(int, Property) 

		/**
		 * Appends to the reset list, separate from the property list. The same name may appear in
		 * both.
		 */
		public void addResetProperties(ResetProperty vResetProperties)
				throws java.lang.IndexOutOfBoundsException
		{
			_resetPropertiesList.add(vResetProperties);
		} //-- void addResetProperties(ResetProperty) 

		/**
		 * Inserts into the reset list and shifts later entries right.
		 */
		public void addResetProperties(int index, ResetProperty vResetProperties)
				throws java.lang.IndexOutOfBoundsException
		{
			_resetPropertiesList.add(index, vResetProperties);
		} //-- void addResetProperties(int, ResetProperty) 

		/**
		 * Method clearExtensions
		 * 
		 */
		public void clearExtensions()
		{
			// Clears only the extensions; the other two lists are untouched.
			_extensionsList.clear();
		} //-- void clearExtensions() 

		/**
		 * Method clearProperties
		 * 
		 */
		public void clearProperties()
		{
			// Clears only the properties.
			_propertiesList.clear();
		} //-- void clearProperties() 

		/**
		 * Method clearResetProperties
		 * 
		 */
		public void clearResetProperties()
		{
			// Clears only the reset entries.
			_resetPropertiesList.clear();
		} //-- void clearResetProperties() 

		/**
		 * Method enumerateExtensions
		 * 
		 * 
		 * @return Enumeration
		 */
		public Enumeration enumerateExtensions()
		{
			// Each enumerate method walks its live list. Changing that list during enumeration
			// makes ArrayList's fail-fast iterator throw ConcurrentModificationException.
			return new IteratorEnumeration(_extensionsList.iterator());
		} //-- Enumeration enumerateExtensions() 

		/**
		 * Method enumerateProperties
		 * 
		 * 
		 * @return Enumeration
		 */
		public Enumeration enumerateProperties()
		{
			return new IteratorEnumeration(_propertiesList.iterator());
		} //-- Enumeration enumerateProperties() 

		/**
		 * Method enumerateResetProperties
		 * 
		 * 
		 * @return Enumeration
		 */
		public Enumeration enumerateResetProperties()
		{
			return new IteratorEnumeration(_resetPropertiesList.iterator());
		} //-- Enumeration enumerateResetProperties() 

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
			// Identity short-circuit.
			if (this == obj)
				return true;
			
			// Null fails instanceof. Subclass instances may compare equal.
			if (obj instanceof PropertyList) {
			
				PropertyList temp = (PropertyList)obj;
				// All three lists must be equal element by element and in order. Reordering any
				// list changes equality.
				if (this._propertiesList != null) {
					if (temp._propertiesList == null) return false;
					else if (!(this._propertiesList.equals(temp._propertiesList))) 
						return false;
				}
				else if (temp._propertiesList != null)
					return false;
				if (this._resetPropertiesList != null) {
					if (temp._resetPropertiesList == null) return false;
					else if (!(this._resetPropertiesList.equals(temp._resetPropertiesList))) 
						return false;
				}
				else if (temp._resetPropertiesList != null)
					return false;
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
		 * The cast holds because only Extension objects are added through the typed methods.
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
			// New array each call. Its elements are shared with the list.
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
		 * Returns the stored Property itself, so changes made through it affect this list.
		 */
		public Property getProperties(int index)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _propertiesList.size()))
				throw new IndexOutOfBoundsException();
			
			return (Property) _propertiesList.get(index);
		} //-- Property getProperties(int) 

		/**
		 * Method getProperties.Returns the contents of the collection in an
		 * Array.
		 * 
		 * @return Property
		 */
		public Property[] getProperties()
		{
			// Each call builds a fresh array in list order. Resizing the array leaves the list
			// unchanged.
			int size = _propertiesList.size();
			Property[] mArray = new Property[size];
			for (int index = 0; index < size; index++) {
				mArray[index] = (Property) _propertiesList.get(index);
			}
			return mArray;
		} //-- Property[] getProperties() 

		/**
		 * Method getPropertiesCount
		 * 
		 * 
		 * @return int
		 */
		public int getPropertiesCount()
		{
			return _propertiesList.size();
		} //-- int getPropertiesCount() 

		/**
		 * Returns the stored ResetProperty at the index.
		 */
		public ResetProperty getResetProperties(int index)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _resetPropertiesList.size()))
				throw new IndexOutOfBoundsException();
			
			return (ResetProperty) _resetPropertiesList.get(index);
		} //-- ResetProperty getResetProperties(int) 

		/**
		 * Method getResetProperties.Returns the contents of the collection in an
		 * Array.
		 * 
		 * @return ResetProperty
		 */
		public ResetProperty[] getResetProperties()
		{
			// Fresh array in list order. The elements are not copied.
			int size = _resetPropertiesList.size();
			ResetProperty[] mArray = new ResetProperty[size];
			for (int index = 0; index < size; index++) {
				mArray[index] = (ResetProperty) _resetPropertiesList.get(index);
			}
			return mArray;
		} //-- ResetProperty[] getResetProperties() 

		/**
		 * Method getResetPropertiesCount
		 * 
		 * 
		 * @return int
		 */
		public int getResetPropertiesCount()
		{
			return _resetPropertiesList.size();
		} //-- int getResetPropertiesCount() 

		/**
		 * Method hashCode
		 * 
		 * 
		 * @return int
		 */
		@Override
		public int hashCode()
		{
			// Combines the three list hashes in the same order equals checks them. Three empty
			// lists give 17 * 37 + 1 = 630, then 630 * 37 + 1 = 23311, then 23311 * 37 + 1 =
			// 862508.
			int _hashCode = 17;
			
			if (_propertiesList != null) {
				_hashCode = 37 * _hashCode + _propertiesList.hashCode();
			}
			if (_resetPropertiesList != null) {
				_hashCode = 37 * _hashCode + _resetPropertiesList.hashCode();
			}
			if (_extensionsList != null) {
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
			// Removes the first equal entry, if any, and reports the result.
			boolean removed = _extensionsList.remove(vExtensions);
			return removed;
		} //-- boolean removeExtensions(Extension) 

		/**
		 * Method removeProperties
		 * 
		 * 
		 * @param vProperties
		 * @return boolean
		 */
		public boolean removeProperties(Property vProperties)
		{
			// Equality is decided by Property.equals, so only an entry with equal name, language,
			// value and content is removed.
			boolean removed = _propertiesList.remove(vProperties);
			return removed;
		} //-- boolean removeProperties(Property) 

		/**
		 * Method removeResetProperties
		 * 
		 * 
		 * @param vResetProperties
		 * @return boolean
		 */
		public boolean removeResetProperties(ResetProperty vResetProperties)
		{
			// Removes only the first matching reset entry.
			boolean removed = _resetPropertiesList.remove(vResetProperties);
			return removed;
		} //-- boolean removeResetProperties(ResetProperty) 

		/**
		 * Replaces in place without changing the size.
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
		 * Clears the extensions, then copies the array's entries in order. The array itself is not
		 * kept.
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
		 * Overwrites one property and leaves the count unchanged.
		 */
		public void setProperties(int index, Property vProperties)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _propertiesList.size()))
				throw new IndexOutOfBoundsException();
			_propertiesList.set(index, vProperties);
		} //-- void setProperties(int, Property) 

		/**
		 * Replaces all properties with the array's entries, keeping their order. The reset and
		 * extensions lists are not affected.
		 */
		public void setProperties(Property[] propertiesArray)
		{
			//-- copy array
			_propertiesList.clear();
			
			for (int i = 0; i < propertiesArray.length; i++) {
				_propertiesList.add(propertiesArray[i]);
			}
		} //-- void setProperties(Property[]) 

		/**
		 * Overwrites one reset entry in place.
		 */
		public void setResetProperties(int index, ResetProperty vResetProperties)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _resetPropertiesList.size()))
				throw new IndexOutOfBoundsException();
			_resetPropertiesList.set(index, vResetProperties);
		} //-- void setResetProperties(int, ResetProperty) 

		/**
		 * Replaces the reset list wholesale. The properties and extensions are not affected.
		 */
		public void setResetProperties(ResetProperty[] resetPropertiesArray)
		{
			//-- copy array
			_resetPropertiesList.clear();
			
			for (int i = 0; i < resetPropertiesArray.length; i++) {
				_resetPropertiesList.add(resetPropertiesArray[i]);
			}
		} //-- void setResetProperties(ResetProperty[]) 

	} //-- PropertyList
