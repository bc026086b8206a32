/*
 * A fixed-capacity LIFO stack of reusable objects. pop hands back the most recently pushed item,
 * and push refuses items once the array is full.
 */
package app.solver;

/**
 * Memory pools to avoid allocations.
 *
 */

public class ObjectPool {

    public int size;
    public final Object items;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
        this.size = 0;
    }

    public ObjectPool(int size, String items) {
        this.size = size;
        this.items = items;
    }

    public Object pop() {
        if (this.size > 0) {
            int lastPooledIndex = this.size - 1;
            Object lastPooled = ((Object[]) this.items)[lastPooledIndex];
            ((Object[]) this.items)[lastPooledIndex] = null;
            this.size--;
            return lastPooled;
        }
        return null;
    }
    public boolean push(Object t) {
        if (this.size < ((Object[]) this.items).length) {
            ((Object[]) this.items)[this.size] = t;
            this.size++;
            return true;
        }
        // With a capacity of 256, the 257th push returns false and the caller keeps the object.
        return false;
    }
}
