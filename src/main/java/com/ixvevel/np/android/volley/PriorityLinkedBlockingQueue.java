/*
 * Keeps keyed elements in a doubly linked list, sorted ascending by the elements' own compareTo,
 * with a map from key to node for direct lookup. One lock guards the list, the map and the count.
 * Producers go through insertKeyed, offerKeyed or addKeyed. When a key is already queued, its
 * stored element is unlinked and inserted again, and the value passed in is dropped. Consumers
 * read from the head, the smallest element, via poll, take or timed poll. take and timed poll wait
 * on a condition that each new insertion signals.
 */
package com.ixvevel.np.android.volley;

import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A {@linkplain BlockingQueue blocking queue} of keyed elements kept in ascending natural order.
 * Adding a key that is already queued moves its element to its sorted position again.
 */
public class PriorityLinkedBlockingQueue<K, E>
    extends AbstractQueue<E>
    implements BlockingQueue<E>, Serializable {
  /**
   * Holds each queued key's list node. On insertion, count is reset to the size of this map.
   */
  private Map<K, Node<K, E>> index;
  private transient Node<K, E> tail;
  private transient Node<K, E> head;
  /**
   * Number of linked nodes, read and changed only while lock is held.
   */
  private transient int count;
  private transient Comparator<? super E> comparator;
  private final ReentrantLock lock = new ReentrantLock();
  private final Condition notEmpty = lock.newCondition();
  /**
   * A random id from 0 to 99, printed by toString to tell instances apart.
   */
  int instanceId = new Random().nextInt(100);

  public PriorityLinkedBlockingQueue(Comparator<? super E> comparator) {
    this.comparator = comparator;
    this.index = new HashMap<K, Node<K, E>>();
  }

  /**
   * Unlinks and returns the head element and removes its key from index, so the caller must hold
   * lock. Returns null when count is 0, and take and timed poll treat that as their cue to wait.
   */
  private E pollHead() {
    if ((count - 1) < 0) {
      return null;
    }
    if (head == null) {
      UrlBuilder.log("Te", "");
    }
    E v = head.value;
    K key = head.key;
    index.remove(key);
    head = head.next;
    if (head != null) {
      head.prev = null;
    }
    --count;
    return v;
  }

  /**
   * Walks from head and links node before the first node whose value compares greater or equal, so
   * a new element lands ahead of equal ones. For example, with 1, 3, 5 a new 3 goes before the old
   * 3, and a new 7 goes after 5. Values must implement Comparable, or the cast throws
   * ClassCastException.
   */
  private Node<K, E> insertNode(Node<K, E> node, Comparator<? super E> comparator) {
    Node<K, E> x = head;
    if (x == null) {
      this.head = node;
      return this.head;
    }
    Node<K, E> prev = null;
    while (x != null) {
      if (((Comparable) x.value).compareTo(node.value) >= 0) {
        // insertBefore only relinks neighbours, so head must be moved here when the match was the
        // head.
        if (x == head) {
          head = node;
        }
        x.insertBefore(node);
        return node;
      }
      prev = x;
      x = x.next;
    }
    // Every node compared lower, so the new node becomes the last.
    prev.insertAfter(node);
    return node;
  }

  public boolean offerKeyed(K key, E value) {
    return insertKeyed(key, value);
  }

  @Override public boolean add(E e) {
    throw new NullPointerException("Dont use this method");
  }

  @Override public void clear() {
    ReentrantLock lock = this.lock;
    lock.lock();
    try {
      this.head = this.tail = null;
      index.clear();
      this.count = 0;
    } finally {
      lock.unlock();
    }
  }

  @Override public int drainTo(Collection<? super E> c) {
    return 0;
  }

  @Override public int drainTo(Collection<? super E> c, int maxElements) {
    return 0;
  }

  /**
   * A null key or value is rejected before the lock is taken.
   */
  public boolean insertKeyed(K key, E value) {
    if (value == null || key == null) {
      throw new NullPointerException();
    }
    ReentrantLock lock = this.lock;
    lock.lock();
    try {
      return insertOrMove(key, value);
    } finally {
      lock.unlock();
    }
  }

  @Override public Iterator<E> iterator() {
    return null;
  }

  /**
   * Runs under insertKeyed's lock. reprioritize takes the same lock again, which a ReentrantLock
   * allows.
   */
  public boolean insertOrMove(K key, E value) {
    if (index.get(key) != null) {
      reprioritize(key);
    } else {
      Comparator<? super E> cmp = this.comparator;
      Node<K, E> node = insertNode(new Node<K, E>(key, value), cmp);
      index.put(key, node);
      // Taking count from the map size, rather than incrementing it, keeps the two equal.
      count= index.size();
      // Wakes one thread waiting in take or timed poll.
      notEmpty.signal();
    }
    return true;
  }

  public void addKeyed(K key, E value) {
    insertKeyed(key, value);
  }

  @Override public boolean offer(E e) {
    throw new NullPointerException("Dont use this method");
  }

  @Override public E peek() {
    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      return (count == 0) ? null : head.value;
    } finally {
      lock.unlock();
    }
  }

  @Override public E poll() {
    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      return pollHead();
    } finally {
      lock.unlock();
    }
  }

  @Override public void put(E e) throws InterruptedException {
    throw new NullPointerException("Dont use this method");
  }

  public E removeByKey(K key) {
    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // Removing the key first means a key that is not queued returns null without touching the
      // list.
      Node<K, E> node = this.index.remove(key);
      if (node == null) {
        return null;
      }
      E saved = node.value;

      Node<K, E> p = node.prev;
      // A node with no predecessor is the head, so head advances to its successor.
      if (p == null) {
        Node<K, E> n = node.next;
        this.head = n;
        if (n != null) {
          n.prev = null;
        }
      } else {
        Node<K, E> n = node.next;
        if (n != null) {
          n.prev = p;
          node.prev.next = n;
        } else {
          p.next = null;
        }
      }
      --count;
      return saved;
    } finally {
      lock.unlock();
    }
  }

  @Override public int remainingCapacity() {
    return Integer.MAX_VALUE;
  }

  @Override public int size() {
    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      return count;
    } finally {
      lock.unlock();
    }
  }

  @Override public E take() throws InterruptedException {
    final ReentrantLock lock = this.lock;
    lock.lockInterruptibly();
    try {
      E e;
      while ((e = pollHead()) == null) {
        notEmpty.await();
      }
      return e;
    } finally {
      lock.unlock();
    }
  }

  @Override public String toString() {
    return instanceId + "";
  }

  /**
   * Removes and re-adds the stored element under the same key, so it is placed again by the
   * current order, for example after its priority changed. A key that is not queued is ignored.
   */
  public void reprioritize(K key) {
    E v = removeByKey(key);
    if (v != null) {
      insertKeyed(key, v);
    }
  }

  @Override public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
    throw new NullPointerException("Dont use this method");
  }

  /**
   * awaitNanos returns the time left, so a wake-up that finds the queue still empty waits only for
   * the remainder. Once that reaches 0 or less, the method returns null.
   */
  @Override public E poll(long timeout, TimeUnit unit) throws InterruptedException {
    long nanos = unit.toNanos(timeout);
    final ReentrantLock lock = this.lock;
    lock.lockInterruptibly();
    try {
      E e;
      while ((e = pollHead()) == null) {
        if (nanos <= 0) {
          return null;
        }
        nanos = notEmpty.awaitNanos(nanos);
      }
      return e;
    } finally {
      lock.unlock();
    }
  }

  /**
   * List node whose value and key are fixed; only its links change.
   */
  private static class Node<K, E> {
    final E value;
    Node<K, E> prev, next;
    final K key;

    public Node(K key, E value) {
      this.value = value;
      this.key = key;
    }

    public void insertAfter(Node<K, E> node) {
      Node<K, E> tmp = this.next;
      this.next = node;
      node.prev = this;
      node.next = tmp;
      if (tmp != null) {
        tmp.prev = node;
      }
    }

    /**
     * Links node between this and its old predecessor. Updating head is left to the caller.
     */
    public void insertBefore(Node<K, E> node) {
      Node<K, E> tmp = this.prev;
      this.prev = node;
      node.next = this;
      node.prev = tmp;
      if (tmp != null) {
        tmp.next = node;
      }
    }

    @Override public String toString() {
      return key.toString();
    }
  }
}
