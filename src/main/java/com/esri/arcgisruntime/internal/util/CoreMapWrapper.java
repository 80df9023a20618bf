/*
 * Presents a core dictionary as a Java Map through a LinkedHashMap cache of converted entries.
 * Reads are served from the cache only. put, remove, clear and the entry-set iterator write to the
 * dictionary and then to the cache, so the two stay in step until the core changes the dictionary;
 * after that, reload must be called. With a null dictionary the map works on the cache alone.
 */
package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Map} backed by a core dictionary. The entries are read from the dictionary once, as their Java
 * values; every change made through the map is written to the dictionary as well.
 */
public class CoreMapWrapper<K, V> extends AbstractMap<K, V> {

  private final CoreDictionary mCoreDictionary;
  private final Map<K, V> mEntries = new LinkedHashMap<>();

  public CoreMapWrapper(CoreDictionary coreDictionary) {
    mCoreDictionary = coreDictionary;
    // The cache is filled once here; later core-side changes are not seen until reload runs.
    reload();
  }

  /**
   * Reads the entries again from the dictionary, after the core has changed it. Without a dictionary the
   * entries stay as they are.
   */
  @SuppressWarnings("unchecked")
  protected void reload() {
    if (mCoreDictionary != null) {
      mEntries.clear();
      CoreArray keys = mCoreDictionary.getKeys();
      // A null key array is treated as zero keys.
      long size = keys == null ? 0 : keys.getSize();
      for (int i = 0; i < size; i++) {
        CoreElement key = keys.getElement(i);
        // The casts are unchecked, so a mismatch with K or V shows up only when a caller uses the
        // value.
        mEntries.put((K) CoreElementMapper.fromCoreElement(key),
            (V) CoreElementMapper.fromCoreElement(mCoreDictionary.at(key)));
      }
    }
  }

  /**
   * The dictionary behind this map.
   */
  public CoreDictionary getCoreDictionary() {
    return mCoreDictionary;
  }

  @Override
  public V get(Object key) {
    return mEntries.get(key);
  }

  @Override
  public boolean containsKey(Object key) {
    return mEntries.containsKey(key);
  }

  @Override
  public int size() {
    return mEntries.size();
  }

  @Override
  public V put(K key, V value) {
    if (mCoreDictionary != null) {
      CoreElement coreKey = CoreElementMapper.toCoreElement(key);
      // Replace or insert is chosen from the cache, so this relies on the cache matching the
      // dictionary.
      if (mEntries.containsKey(key)) {
        mCoreDictionary.replace(coreKey, CoreElementMapper.toCoreElement(value));
      } else {
        mCoreDictionary.insert(coreKey, CoreElementMapper.toCoreElement(value));
      }
    }
    // Returns the previous cached value, or null for a new key.
    return mEntries.put(key, value);
  }

  @Override
  public V remove(Object key) {
    // A key not in the cache returns null without touching the dictionary.
    if (!mEntries.containsKey(key)) {
      return null;
    }
    if (mCoreDictionary != null) {
      mCoreDictionary.remove(CoreElementMapper.toCoreElement(key));
    }
    return mEntries.remove(key);
  }

  @Override
  public void clear() {
    if (mCoreDictionary != null) {
      mCoreDictionary.removeAll();
    }
    mEntries.clear();
  }

  @Override
  public Set<Entry<K, V>> entrySet() {
    return new AbstractSet<Entry<K, V>>() {
      @Override
      public Iterator<Entry<K, V>> iterator() {
        final Iterator<Entry<K, V>> entries = mEntries.entrySet().iterator();
        return new Iterator<Entry<K, V>>() {
          private Entry<K, V> mCurrent;

          @Override
          public boolean hasNext() {
            return entries.hasNext();
          }

          @Override
          public Entry<K, V> next() {
            final Entry<K, V> entry = entries.next();
            mCurrent = entry;
            // The returned entry writes through put, so setting a value updates both the
            // dictionary and the cache and returns the old value.
            return new SimpleEntry<K, V>(entry) {
              @Override
              public V setValue(V value) {
                super.setValue(value);
                return put(entry.getKey(), value);
              }
            };
          }

          @Override
          public void remove() {
            // mCurrent is null before the first next, so the dictionary is left alone;
            // entries.remove then throws IllegalStateException as Iterator requires.
            if (mCoreDictionary != null && mCurrent != null) {
              mCoreDictionary.remove(CoreElementMapper.toCoreElement(mCurrent.getKey()));
            }
            entries.remove();
          }
        };
      }

      @Override
      public int size() {
        return mEntries.size();
      }
    };
  }
}
