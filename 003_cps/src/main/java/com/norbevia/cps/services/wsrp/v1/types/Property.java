package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Named value with an optional language and string value, plus a list of arbitrary content objects
 * kept in insertion order.
 */
public class Property
		implements Serializable
	{
		private ArrayList _anyObject;
		private String _name;
		private String _lang;
		private String _stringValue;
		
		//----------------/
		//- Constructors -/
		//----------------/

		public Property()
		{
			super();
			// Created once and never reassigned, so the list methods never meet a null list.
			_anyObject = new ArrayList();
		} //-- Property()
		
		//-----------/
		//- Methods -/
		//-----------/

		public void addAnyObject(Object vAnyObject)
				throws java.lang.IndexOutOfBoundsException
		{
			// Any object, including null, is accepted without a type check.
			_anyObject.add(vAnyObject);
		} //-- void addAnyObject(Object) 

		/**
		 * Inserts at the position and shifts later entries right. Valid positions run from 0 to
		 * the current size.
		 */
		public void addAnyObject(int index, Object vAnyObject)
				throws java.lang.IndexOutOfBoundsException
		{
			_anyObject.add(index, vAnyObject);
		} //-- void addAnyObject(int, Object) 

		/**
		 * Method clearAnyObject
		 * 
		 */
		public void clearAnyObject()
		{
			_anyObject.clear();
		} //-- void clearAnyObject() 

		/**
		 * Method enumerateAnyObject
		 * 
		 * 
		 * @return Enumeration
		 */
		public Enumeration enumerateAnyObject()
		{
			// Iterates the live list. Changing the list while enumerating makes ArrayList's
			// fail-fast iterator throw ConcurrentModificationException.
			return new IteratorEnumeration(_anyObject.iterator());
		} //-- Enumeration enumerateAnyObject() 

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
			// Same instance always equals itself.
			if (this == obj)
				return true;
			
			// instanceof rejects null and accepts subclasses.
			if (obj instanceof Property) {
			
				Property temp = (Property)obj;
				// Null matches only null. Otherwise the values are compared with String.equals.
				if (this._name != null) {
					if (temp._name == null) return false;
					else if (!(this._name.equals(temp._name))) 
						return false;
				}
				else if (temp._name != null)
					return false;
				if (this._lang != null) {
					if (temp._lang == null) return false;
					else if (!(this._lang.equals(temp._lang))) 
						return false;
				}
				else if (temp._lang != null)
					return false;
				if (this._stringValue != null) {
					if (temp._stringValue == null) return false;
					else if (!(this._stringValue.equals(temp._stringValue))) 
						return false;
				}
				else if (temp._stringValue != null)
					return false;
				// Content objects are compared in order with their own equals, so two lists
				// holding the same objects in a different order differ.
				if (this._anyObject != null) {
					if (temp._anyObject == null) return false;
					else if (!(this._anyObject.equals(temp._anyObject))) 
						return false;
				}
				else if (temp._anyObject != null)
					return false;
				
				return true;
			}
			return false;
		} //-- boolean equals(Object) 

		/**
		 * Returns the stored object without a cast, since any type may be held.
		 */
		public Object getAnyObject(int index)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _anyObject.size()))
				throw new IndexOutOfBoundsException();
			
			return _anyObject.get(index);
		} //-- Object getAnyObject(int) 

		/**
		 * Method getAnyObject.Returns the contents of the collection in an
		 * Array.
		 * 
		 * @return Object
		 */
		public Object[] getAnyObject()
		{
			// Fresh array per call. The elements are shared with the list, not copied.
			int size = _anyObject.size();
			Object[] mArray = new Object[size];
			for (int index = 0; index < size; index++) {
				mArray[index] = _anyObject.get(index);
			}
			return mArray;
		} //-- Object[] getAnyObject() 

		/**
		 * Method getAnyObjectCount
		 * 
		 * 
		 * @return int
		 */
		public int getAnyObjectCount()
		{
			return _anyObject.size();
		} //-- int getAnyObjectCount() 

		/**
		 * Returns the value of field 'lang'.
		 * 
		 * @return String
		 * @return the value of field 'lang'.
		 */
		public String getLang()
		{
			return this._lang;
		} //-- String getLang() 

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
		 * Returns the value of field 'stringValue'.
		 * 
		 * @return String
		 * @return the value of field 'stringValue'.
		 */
		public String getStringValue()
		{
			return this._stringValue;
		} //-- String getStringValue() 

		/**
		 * Method hashCode
		 * 
		 * 
		 * @return int
		 */
		@Override
		public int hashCode()
		{
			// Mirrors equals field for field, and null fields add nothing. With no strings and an
			// empty list, the result is 17 * 37 + 1 = 630.
			int _hashCode = 17;
			
			if (_name != null) {
				_hashCode = 37 * _hashCode + _name.hashCode();
			}
			if (_lang != null) {
				_hashCode = 37 * _hashCode + _lang.hashCode();
			}
			if (_stringValue != null) {
				_hashCode = 37 * _hashCode + _stringValue.hashCode();
			}
			if (_anyObject != null) {
				_hashCode = 37 * _hashCode + _anyObject.hashCode();
			}
			
			return _hashCode;
		} //-- int hashCode() 

		/**
		 * Method removeAnyObject
		 * 
		 * 
		 * @param vAnyObject
		 * @return boolean
		 */
		public boolean removeAnyObject(Object vAnyObject)
		{
			// Removes the first entry equal to the argument, or nothing, and reports which
			// happened.
			boolean removed = _anyObject.remove(vAnyObject);
			return removed;
		} //-- boolean removeAnyObject(Object) 

		/**
		 * Overwrites in place without changing the size.
		 */
		public void setAnyObject(int index, Object vAnyObject)
				throws java.lang.IndexOutOfBoundsException
		{
			//-- check bounds for index
			if ((index < 0) || (index > _anyObject.size()))
				throw new IndexOutOfBoundsException();
			_anyObject.set(index, vAnyObject);
		} //-- void setAnyObject(int, Object) 

		/**
		 * Discards the current contents, then copies the array's elements in order. Later changes
		 * to the array do not affect this object.
		 */
		public void setAnyObject(Object[] anyObjectArray)
		{
			//-- copy array
			_anyObject.clear();
			
			for (int i = 0; i < anyObjectArray.length; i++) {
				_anyObject.add(anyObjectArray[i]);
			}
		} //-- void setAnyObject(Object[]) 

		/**
		 * Sets the value of field 'lang'.
		 * 
		 * @param lang  the value of field 'lang'.
		 */
		public void setLang(String lang)
		{
			this._lang = lang;
		} //-- void setLang(String) 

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
		 * Sets the value of field 'stringValue'.
		 * 
		 * @param stringValue  the value of field 'stringValue'.
		 */
		public void setStringValue(String stringValue)
		{
			this._stringValue = stringValue;
		} //-- void setStringValue(String) 

	} //-- Property
