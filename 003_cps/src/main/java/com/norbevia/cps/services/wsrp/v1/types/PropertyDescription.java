package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Describes one property by name and type, with optional localized label and hint, and an ordered
 * list of Extension entries.
 */
public class PropertyDescription
		implements Serializable
	{
		private ArrayList _extensionsList;
		private String _name;
		private String _type;
		private LocalizedString _label;
		private LocalizedString _hint;
		
		//----------------/
		//- Constructors -/
		//----------------/

		public PropertyDescription()
		{
			super();
			// The list is created here and never replaced, so the extension methods can use it
			// without a null check.
			_extensionsList = new ArrayList();
		} //-- PropertyDescription()
		
		//-----------/
		//- Methods -/
		//-----------/

		public void addExtensions(Extension vExtensions)
				throws java.lang.IndexOutOfBoundsException
		{
			// Appends at the end. Nulls and duplicates are kept.
			_extensionsList.add(vExtensions);
		} //-- void addExtensions(Extension) 

		/**
		 * Inserts at the position and shifts later entries. Valid positions run from 0 to the
		 * current size.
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
			// Backed by the live list's iterator. Modifying the list mid-enumeration makes
			// ArrayList's fail-fast iterator throw ConcurrentModificationException.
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
			// Identity short-circuit.
			if (this == obj)
				return true;
			
			// Null fails instanceof. A subclass instance with equal fields compares equal.
			if (obj instanceof PropertyDescription) {
			
				PropertyDescription temp = (PropertyDescription)obj;
				// For each field, two nulls match, a single null fails, and otherwise the value's
				// equals decides.
				if (this._name != null) {
					if (temp._name == null) return false;
					else if (!(this._name.equals(temp._name))) 
						return false;
				}
				else if (temp._name != null)
					return false;
				if (this._type != null) {
					if (temp._type == null) return false;
					else if (!(this._type.equals(temp._type))) 
						return false;
				}
				else if (temp._type != null)
					return false;
				// Label and hint use LocalizedString's own equals, so their equality rules apply
				// here too.
				if (this._label != null) {
					if (temp._label == null) return false;
					else if (!(this._label.equals(temp._label))) 
						return false;
				}
				else if (temp._label != null)
					return false;
				if (this._hint != null) {
					if (temp._hint == null) return false;
					else if (!(this._hint.equals(temp._hint))) 
						return false;
				}
				else if (temp._hint != null)
					return false;
				// Extensions must match element by element in the same order.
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
		 * Returns the entry at the index. The cast relies on the typed add and set methods having
		 * stored only Extension objects.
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
			// Copies into a new array each call. The Extension objects are the same instances the
			// list holds.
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
		 * Returns the value of field 'hint'.
		 * 
		 * @return LocalizedString
		 * @return the value of field 'hint'.
		 */
		public LocalizedString getHint()
		{
			return this._hint;
		} //-- LocalizedString getHint() 

		/**
		 * Returns the value of field 'label'.
		 * 
		 * @return LocalizedString
		 * @return the value of field 'label'.
		 */
		public LocalizedString getLabel()
		{
			return this._label;
		} //-- LocalizedString getLabel() 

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
		 * Returns the value of field 'type'.
		 * 
		 * @return String
		 * @return the value of field 'type'.
		 */
		public String getType()
		{
			return this._type;
		} //-- String getType() 

		/**
		 * Method hashCode
		 * 
		 * 
		 * @return int
		 */
		@Override
		public int hashCode()
		{
			// Uses the same fields as equals and skips nulls, so equal descriptions hash alike.
			// Label and hint contribute through LocalizedString.hashCode. With all fields null and
			// no extensions, the result is 17 * 37 + 1 = 630.
			int _hashCode = 17;
			
			if (_name != null) {
				_hashCode = 37 * _hashCode + _name.hashCode();
			}
			if (_type != null) {
				_hashCode = 37 * _hashCode + _type.hashCode();
			}
			if (_label != null) {
				_hashCode = 37 * _hashCode + _label.hashCode();
			}
			if (_hint != null) {
				_hashCode = 37 * _hashCode + _hint.hashCode();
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
			// Removes only the first equal entry and reports whether anything was removed.
			boolean removed = _extensionsList.remove(vExtensions);
			return removed;
		} //-- boolean removeExtensions(Extension) 

		/**
		 * Replaces in place; the count is unchanged.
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
		 * Clears first, then copies the array's entries in order. The array is not retained, but
		 * its Extension objects are.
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
		 * Sets the value of field 'hint'.
		 * 
		 * @param hint  the value of field 'hint'.
		 */
		public void setHint(LocalizedString hint)
		{
			this._hint = hint;
		} //-- void setHint(LocalizedString) 

		/**
		 * Sets the value of field 'label'.
		 * 
		 * @param label  the value of field 'label'.
		 */
		public void setLabel(LocalizedString label)
		{
			this._label = label;
		} //-- void setLabel(LocalizedString) 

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
		 * Sets the value of field 'type'.
		 * 
		 * @param type  the value of field 'type'.
		 */
		public void setType(String type)
		{
			this._type = type;
		} //-- void setType(String) 

	} //-- PropertyDescription
