/*
 * Implements a small insertion-ordered Map whose entrySet view, iterator and entries all read the
 * outer map's arrays directly rather than holding copies. put appends or overwrites, while remove
 * and iterator removal both go through removeAt, which shifts later pairs down. m_modCount ties
 * these together: each structural change bumps it, and an iterator's next and remove throw
 * ConcurrentModificationException once their saved count no longer matches.
 */
package com.norbevia.cps.common.utils;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A Map for a few entries, kept in two parallel arrays and searched linearly. It uses less
 * memory than a HashMap and is as fast for small sizes. Entries are iterated in the order they
 * were first put. Null keys and values are allowed.
 *
 * Like HashMap it is not synchronized.
 */
public class SmallMap extends AbstractMap implements Map
{
	private static final int DEFAULT_CAPACITY = 4;

	private Object[] m_keys;
	private Object[] m_values;
	private int m_size;
	// Counts structural changes so iterators can detect concurrent modification.
	private int m_modCount;

	public SmallMap()
	{
		this(DEFAULT_CAPACITY);
	}

	public SmallMap(int initialCapacity)
	{
		// A capacity below one is raised to one, since put grows by doubling and a zero-length
		// array would double to zero.
		if (initialCapacity < 1)
		{
			initialCapacity = 1;
		}
		m_keys = new Object[initialCapacity];
		m_values = new Object[initialCapacity];
	}

	public int size()
	{
		return m_size;
	}

	public boolean containsKey(Object key)
	{
		return indexOf(key) >= 0;
	}

	public Object get(Object key)
	{
		int index = indexOf(key);
		return (index >= 0) ? m_values[index] : null;
	}

	public Object put(Object key, Object value)
	{
		int index = indexOf(key);
		// Overwriting an existing key is not a structural change, so m_modCount stays as it is and
		// open iterators carry on.
		if (index >= 0)
		{
			Object old = m_values[index];
			m_values[index] = value;
			return old;
		}
		if (m_size == m_keys.length)
		{
			// Full arrays double, so the default capacity of 4 becomes 8 and then 16; only the
			// m_size used slots are copied.
			int capacity = m_keys.length * 2;
			Object[] keys = new Object[capacity];
			Object[] values = new Object[capacity];
			System.arraycopy(m_keys, 0, keys, 0, m_size);
			System.arraycopy(m_values, 0, values, 0, m_size);
			m_keys = keys;
			m_values = values;
		}
		m_keys[m_size] = key;
		m_values[m_size] = value;
		m_size++;
		m_modCount++;
		return null;
	}

	public Object remove(Object key)
	{
		int index = indexOf(key);
		if (index < 0)
		{
			return null;
		}
		Object old = m_values[index];
		removeAt(index);
		return old;
	}

	public void clear()
	{
		for (int i = 0; i < m_size; i++)
		{
			m_keys[i] = null;
			m_values[i] = null;
		}
		m_size = 0;
		m_modCount++;
	}

	public Set entrySet()
	{
		return new EntrySet();
	}

	private int indexOf(Object key)
	{
		for (int i = 0; i < m_size; i++)
		{
			Object k = m_keys[i];
			// A null key matches only a stored null through ==; otherwise the argument's equals
			// decides. Slots at or beyond m_size are never examined.
			if (k == key || (key != null && key.equals(k)))
			{
				return i;
			}
		}
		return -1;
	}

	private void removeAt(int index)
	{
		// Later pairs shift down one slot to keep insertion order: with size 4, removing index 1
		// moves 2 pairs, from slots 2 and 3 into 1 and 2, and slot 3 is then cleared so it holds
		// no stale references.
		int moved = m_size - index - 1;
		if (moved > 0)
		{
			System.arraycopy(m_keys, index + 1, m_keys, index, moved);
			System.arraycopy(m_values, index + 1, m_values, index, moved);
		}
		m_size--;
		m_keys[m_size] = null;
		m_values[m_size] = null;
		m_modCount++;
	}

	/**
	 * View of the entries, backed by the map.
	 */
	private class EntrySet extends AbstractSet
	{
		public int size()
		{
			return m_size;
		}

		public void clear()
		{
			SmallMap.this.clear();
		}

		public Iterator iterator()
		{
			return new EntryIterator();
		}
	}

	private class EntryIterator implements Iterator
	{
		private int m_next = 0;
		private int m_last = -1;
		private int m_expectedModCount = m_modCount;

		public boolean hasNext()
		{
			return m_next < m_size;
		}

		public Object next()
		{
			if (m_expectedModCount != m_modCount)
			{
				throw new ConcurrentModificationException();
			}
			if (m_next >= m_size)
			{
				throw new NoSuchElementException();
			}
			m_last = m_next++;
			return new Entry(m_last);
		}

		public void remove()
		{
			if (m_last < 0)
			{
				throw new IllegalStateException();
			}
			if (m_expectedModCount != m_modCount)
			{
				throw new ConcurrentModificationException();
			}
			removeAt(m_last);
			// Pairs after the removed one moved down one slot, so the next call must read the old
			// m_last slot again; resetting m_last to -1 makes a second remove without next fail.
			m_next = m_last;
			m_last = -1;
			m_expectedModCount = m_modCount;
		}
	}

	/**
	 * An entry reads and writes the map slot it was made for.
	 */
	private class Entry implements Map.Entry
	{
		/**
		 * The entry keeps a slot index, not the key, so its reads and writes go to whatever pair
		 * occupies that slot at call time.
		 */
		private int m_index;

		Entry(int index)
		{
			m_index = index;
		}

		public Object getKey()
		{
			return m_keys[m_index];
		}

		public Object getValue()
		{
			return m_values[m_index];
		}

		public Object setValue(Object value)
		{
			Object old = m_values[m_index];
			m_values[m_index] = value;
			return old;
		}

		public boolean equals(Object obj)
		{
			if (!(obj instanceof Map.Entry))
			{
				return false;
			}
			Map.Entry other = (Map.Entry)obj;
			Object key = getKey();
			Object value = getValue();
			return (key == null ? other.getKey() == null : key.equals(other.getKey()))
				&& (value == null ? other.getValue() == null : value.equals(other.getValue()));
		}

		public int hashCode()
		{
			Object key = getKey();
			Object value = getValue();
			// Hashes combine as Map.Entry requires, key hash XOR value hash with null counting as
			// 0, so equal entries from any Map hash alike.
			return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
		}

		public String toString()
		{
			return getKey() + "=" + getValue();
		}
	}
}
