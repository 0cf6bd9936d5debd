/*
 * Keeps key/value pairs in a doubly linked list, with lookup by a linear scan from head. Each
 * iterator handed out is registered, and remove() notifies every registered one before unlinking
 * the node so it can step past the removed entry. Ascending and descending iterators share a base
 * that tracks the next node and the last node to visit, while IteratorWithRemoval keeps a cursor
 * on the last node it returned and reads head live. Entries cannot be modified, and putIfAbsent()
 * never replaces a value.
 */
package app.util2;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * Insertion-ordered map backed by a linked list. Iterators are tracked weakly and told about
 * removals, so entries can be removed while iterating.
 */
public class SafeIterableMap<K, V> implements Iterable<Entry<K, V>> {

    /**
     * Package-visible; IteratorWithRemoval reads it directly to pick up the current first node.
     */
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Iterators are weak keys, so ones the caller has dropped can be collected and stop receiving
     * removals; the Boolean values are unused.
     */
    private final WeakHashMap<RemovalListener<K, V>, Boolean> iterators =
            new WeakHashMap<>();
    /**
     * Changed only by append() and remove(), which keeps size() constant-time.
     */
    private int count = 0;

    public SafeIterableMap() {
    }

    public Entry<K, V> getHead() {
        return head;
    }

    /**
     * Walks from head comparing with equals; returns null when no key matches.
     */
    protected Node<K, V> find(K k) {
        Node<K, V> node = head;
        while (node != null) {
            if (node.key.equals(k)) {
                break;
            }
            node = node.next;
        }
        return node;
    }

    public Iterator<Entry<K, V>> descendingIterator() {
        // Starts at the tail and stops at the current head.
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        iterators.put(iterator, false);
        return iterator;
    }

    public SafeIterableMap<K, V>.IteratorWithRemoval iteratorWithRemoval() {
        SafeIterableMap<K, V>.IteratorWithRemoval iterator = new SafeIterableMap<K, V>.IteratorWithRemoval();
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap<?, ?> map = (SafeIterableMap<?, ?>) obj;
        // The size check gives a cheap early exit before entries are compared pairwise in order,
        // so a=1,b=2 and b=2,a=1 are not equal.
        if (size() != map.size()) {
            return false;
        }
        Iterator<Entry<K, V>> iterator1 = iterator();
        Iterator<?> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    public Entry<K, V> getTail() {
        return tail;
    }

    /**
     * Never checks for an existing key; callers such as putIfAbsent() look up first. Registered
     * iterators are not told, so an ascending one created earlier still stops at its old end node.
     */
    Node<K, V> append(K key, V v) {
        Node<K, V> newNode = new Node<>(key, v);
        count++;
        if (tail == null) {
            head = newNode;
            tail = head;
            return newNode;
        }

        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        return newNode;
    }

    @Override
    public int hashCode() {
        // Summing entry hashes means maps that are equal under equals() also hash alike.
        int h = 0;
        Iterator<Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    public V putIfAbsent(K key, V v) {
        Node<K, V> entry = find(key);
        if (entry != null) {
            return entry.value;
        }
        append(key, v);
        return null;
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Returns null when the key is absent, otherwise the removed value.
     */
    public V remove(K key) {
        Node<K, V> toRemove = find(key);
        if (toRemove == null) {
            return null;
        }
        count--;
        // Listeners run before unlinking because they step via the removed node's prev and next
        // links.
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> iter : iterators.keySet()) {
                iter.onRemoved(toRemove);
            }
        }

        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            // Removing the head moves head to its successor; removing the tail below moves tail
            // back likewise.
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }

        // Detaches the removed node so it no longer points into the list.
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        // Renders as "[a=1, b=2]", in insertion order.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }


    static class Node<K, V> implements Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node<?, ?> entry = (Node<?, ?>) obj;

            // Equality and hashCode both use key and value together.
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V object) {
            // Values are fixed once stored, so entries cannot be changed through iteration.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private abstract static class BaseIterator<K, V> extends RemovalListener<K, V>
            implements Iterator<Entry<K, V>> {
        /**
         * current is the next node next() will return; end is the last node this iterator will
         * visit.
         */
        Node<K, V> current;
        Node<K, V> end;

        BaseIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            this.end = expectedEnd;
            this.current = start;
        }

        abstract Node<K, V> stepBackward(Node<K, V> current);

        abstract Node<K, V> stepForward(Node<K, V> current);

        private Node<K, V> advance() {
            // Reaching end stops iteration even if more nodes were appended after the iterator was
            // created.
            if (current == end || end == null) {
                return null;
            }
            return stepForward(current);
        }

        @Override
        public boolean hasNext() {
            return current != null;
        }

        @Override
        public Entry<K, V> next() {
            Node<K, V> result = current;
            current = advance();
            return result;
        }

        @Override
        public void onRemoved(Node<K, V> entry) {
            // When the removed node is both the next and the last to visit, iteration simply ends:
            // both become null, so the two checks below match nothing.
            if (end == entry && entry == current) {
                current = null;
                end = null;
            }

            if (end == entry) {
                // For list a,b,c iterated upward with current b and end c, removing c pulls end
                // back to b.
                end = stepBackward(end);
            }

            if (current == entry) {
                // In the same list, removing b while it is current moves current on to c.
                current = advance();
            }
        }
    }

    static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> stepBackward(Node<K, V> node) {
            return node.prev;
        }
    }

    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        /**
         * Stepping forward follows prev links, so the base logic walks from tail to head
         * unchanged.
         */
        DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> stepForward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> stepBackward(Node<K, V> node) {
            return node.next;
        }
    }

    public abstract static class RemovalListener<K, V> {
        abstract void onRemoved(Node<K, V> entry);
    }


    public class IteratorWithRemoval extends RemovalListener<K, V> implements Iterator<Entry<K, V>> {
        /**
         * The last node returned; null before the first next() or after its predecessor chain ran
         * out.
         */
        private Node<K, V> cursor;
        private boolean atStart = true;

        IteratorWithRemoval() {
        }

        @Override
        void onRemoved(Node<K, V> entry) {
            // Stepping back to prev makes the next next() follow prev's relinked next link; in
            // a,b,c with cursor b, removing b leaves cursor a, and next() then returns c. Removing
            // the head makes cursor null and sets atStart, so head is read afresh.
            if (entry == cursor) {
                cursor = cursor.prev;
                atStart = cursor == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            // Reads the live links, so entries appended after creation are still reached.
            return cursor != null && cursor.next != null;
        }

        @Override
        public Entry<K, V> next() {
            if (atStart) {
                atStart = false;
                cursor = head;
            } else {
                // Returns null instead of throwing once the list is exhausted.
                cursor = cursor != null ? cursor.next : null;
            }
            return cursor;
        }
    }
}
