/*
 * Doubly linked node that doubles as the head of its chain; iterating yields the values of the
 * nodes after the starting node, never the start node's own value.
 */
package app.ble;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainList<E> implements Iterable<E> {
	public ChainList<E> next;
	public ChainList<E> prev;
	public E value;
	public boolean deleted;

	public ChainList() {
	}

	public ChainList(E value) {
		this.value = value;
	}

	@Override
	public final Iterator<E> iterator() {
		return new ChainIterator();
	}

	public final class ChainIterator implements Iterator<E> {
		public ChainList<E> node = ChainList.this;

		@Override
		public final boolean hasNext() {
			// Steps back through prev to the nearest node not flagged deleted, so an iterator
			// parked on a removed node resumes from its live predecessor.
			while (node.deleted)
				node = node.prev;
			return node.next != null;
		}

		@Override
		public final E next() {
			if (!hasNext())
				throw new NoSuchElementException();
			this.node = this.node.next;
			return node.value;
		}
	}
}
