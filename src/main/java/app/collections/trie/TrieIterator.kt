package app.collections.trie

import app.collections.trie.a_2
import java.util.NoSuchElementException

class TrieIterator<E>(
  root: Array<Any?>,
  idx: Int,
  size: Int,
  // Height of the trie, i.e. the number of levels in [d]
  var c: Int,
) : a_2<E>(idx, size) {
  // Nodes on the way from the root down to the leaf holding the current element
  var d = arrayOfNulls<Any>(c)
  // Set while the iterator stands right after the last element
  var e = idx == size

  init {
    d[0] = root
    // When starting at the end there is no element at idx, so the path is built for idx - 1;
    // offset 1 because d[0] already holds the root.
    g(if (e) idx - 1 else idx, 1)
  }

  override fun next(): E {
    if (!hasNext()) {
      throw NoSuchElementException()
    }

    val result = d()
    a++
    when {
      // At the end the path is left on the last leaf, so previous() can read it without a walk.
      a == b -> e = true
      else -> i(0)
    }
    return result
  }

  override fun previous(): E {
    if (!hasPrevious()) {
      throw NoSuchElementException()
    }

    a--
    when {
      // Coming back from the end, the path already points at the last element's leaf.
      e -> e = false
      else -> i(31)
    }
    return d()
  }

  // Element at the current index, read from the leaf at the bottom of the path
  fun d(): E {
    val element = d[c - 1] as Array<E>
    // The low 5 bits pick the slot in a 32-entry leaf, e.g. 70 and 31 = 6.
    val indexInTrie = a and 0x1f
    return element[indexInTrie]
  }

  // After the index crossed a node boundary, the trailing 5-bit groups equal [digit];
  // the path is refilled from the level above the deepest one that changed
  fun i(digit: Int) {
    var shift = 0
    // Counts the trailing 5-bit groups equal to digit, e.g. index 32 with digit 0 gives shift 5,
    // so only the leaf is refilled.
    while ((a shr shift) and 0x1f == digit) {
      shift += 5
    }
    if (shift > 0) {
      g(a, c - 1 - (shift / 5) + 1)
    }
  }

  // Walks down from level offset - 1 and stores the child chosen by [index] on each level
  fun g(index: Int, offset: Int) {
    // With c = 3 and offset 1, level 1 uses bits 10-14 and the leaf uses bits 5-9.
    var shift = (c - offset) * 5
    for (i in offset until c) {
      val last = d[i - 1] as Array<Any?>
      d[i] = last[(index shr shift) and 0x1f]
      shift -= 5
    }
  }
}
