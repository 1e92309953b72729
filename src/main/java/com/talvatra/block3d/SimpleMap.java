/*
 * Maps int keys to objects in two parallel arrays, using open addressing with linear probing. get,
 * put and remove share one probe: start at the key's hash slot, then step past tombstones and
 * other keys until reaching an unused slot, the key itself, or a full wrap. When the live count
 * reaches 75% of capacity, put doubles the arrays.
 */
package com.talvatra.block3d;

public class SimpleMap
{
	private static final int DEFAULT_TABLE_SIZE = 128;

	private static final int THRESHOLD = 75; //%

	private static final int KEY_DELETED_ENTRY = 0x80000000;

	private static final int KEY_UNUSED_ENTRY = 0x80000001;

	int[] keys;

	Object[] values;
	
	private int maxSize;
	
	private int size;
	
	SimpleMap()
	{
		keys = new int[DEFAULT_TABLE_SIZE];
		
		values = new Object[DEFAULT_TABLE_SIZE];
		
		for (int i = 0; i < DEFAULT_TABLE_SIZE; ++i)
		{
			keys[i] = KEY_UNUSED_ENTRY;
		}
		
		// With 128 slots this gives 96, the count at which put resizes.
		maxSize = DEFAULT_TABLE_SIZE * THRESHOLD / 100;
		
		size = 0;
	}

	public Object get(int key)
	{
		// Masking the sign bit keeps the index non-negative; for example, key -1 becomes
		// 2147483647, which lands in slot 127 of 128.
		int keyIndex = (key & 0x7FFFFFFF) % keys.length;
		
		int startIndex = -1;
		
		// startIndex is set only on the first step, so keyIndex == startIndex means the probe has
		// wrapped the whole table.
		while (keyIndex != startIndex && (keys[keyIndex] == KEY_DELETED_ENTRY || (keys[keyIndex] != KEY_UNUSED_ENTRY && keys[keyIndex] != key)))
		{
			if (startIndex == -1)
			{
				startIndex = keyIndex;
			}
			
			keyIndex = (keyIndex + 1) % keys.length;			
		}
		
		return (keys[keyIndex] != KEY_UNUSED_ENTRY && keyIndex != startIndex) ? values[keyIndex] : null;
	}

	public void put(int key, Object value)
	{
		int keyIndex = (key & 0x7FFFFFFF) % keys.length;
		
		int startIndex = -1;
		int freeIndex = -1;
		
		while (keyIndex != startIndex && (keys[keyIndex] == KEY_DELETED_ENTRY || (keys[keyIndex] != KEY_UNUSED_ENTRY && keys[keyIndex] != key)))
		{
			if (startIndex == -1)
			{
				startIndex = keyIndex;
			}
			
			if (keys[keyIndex] == KEY_DELETED_ENTRY)
			{
				// Remembers the last tombstone passed, so it can be reused if the key turns out to
				// be absent.
				freeIndex = keyIndex;
			}
			
			keyIndex = (keyIndex + 1) % keys.length;			
		}
		
		if ((keys[keyIndex] == KEY_UNUSED_ENTRY || keyIndex == startIndex) && freeIndex != -1)
		{
			keys[freeIndex] = key;
			values[freeIndex] = value;
			
			++size;
		}
		else
		{
			if (startIndex != keyIndex)
			{
				if (keys[keyIndex] == KEY_DELETED_ENTRY || keys[keyIndex] == KEY_UNUSED_ENTRY || keys[keyIndex] != key)
				{
					keys[keyIndex] = key;
					values[keyIndex] = value;
					
					++size;
				}
				else
				{
					values[keyIndex] = value;
				}
			}
		}
		
		if (size >= maxSize)
		{
			resize();
		}
	}

	private void resize()
	{
		int newSize = keys.length * 2;
		
		maxSize = newSize * THRESHOLD / 100;
		
		int[] oldKeys = keys;
		
		Object[] oldValues = values;
		
		keys = new int[newSize];
		
		values = new Object[newSize];
		
		for (int i = 0; i < newSize; ++i)
		{
			keys[i] = KEY_UNUSED_ENTRY;
		}
		
		size = 0;
		
		for (int i = 0; i < oldKeys.length; ++i)
		{
			if (oldKeys[i] != KEY_UNUSED_ENTRY && oldKeys[i] != KEY_DELETED_ENTRY)
			{
				// Tombstones are dropped here. The live count is at most the old length, half the
				// new one, so reinsertion stays under the new limit and cannot resize again.
				put(oldKeys[i], oldValues[i]);
			}
		}
	}
	
	public void remove(int key)
	{
		int keyIndex = (key & 0x7FFFFFFF) % keys.length;
		
		int startIndex = -1;
		
		while (keyIndex != startIndex && (keys[keyIndex] == KEY_DELETED_ENTRY || (keys[keyIndex] != KEY_UNUSED_ENTRY && keys[keyIndex] != key)))
		{
			if (startIndex == -1)
			{
				startIndex = keyIndex;
			}
			
			keyIndex = (keyIndex + 1) % keys.length;			
		}
		
		if (keyIndex != startIndex && keys[keyIndex] != KEY_UNUSED_ENTRY)
		{
			// A tombstone rather than an unused marker, so keys stored further along the same
			// probe run stay reachable.
			keys[keyIndex] = KEY_DELETED_ENTRY;
			values[keyIndex] = null;
			
			--size;
		}
	}
	
	public void removeAll()
	{
		for (int i = 0; i < keys.length; ++i)
		{
			keys[i] = KEY_UNUSED_ENTRY;
			values[i] = null;
		}
		
		size = 0;
	}
}
