/*
 * A growable int stack backed by a public array that doubles when it is full. Besides single
 * pushes, it stores records of three or four ints, and sortRange orders three-int records in place
 * by their first value and then their second.
 */
package unnamed;

import java.util.Arrays;

public final class IntStack {
    public int[] data;
    /**
     * The number of used slots; the top element sits at data[size - 1].
     */
    public int size = 0;

    public IntStack() {
        this.data = new int[10];
    }

    /**
     * Returns the top value without removing it, or the given fallback when the stack is empty.
     */
    public int peekOr(int other) {
        int index = this.size - 1;
        return index >= 0 ? this.data[index] : other;
    }

    /**
     * The caller must ensure the stack is not empty; at size 0 the index -1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int pop() {
        return this.data[--this.size];
    }

    public void push(int value) {
        int[] arr = this.data;
        int s = this.size;
        if (s >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            this.data = arr;
        }
        arr[s] = value;
        this.size = s + 1;
    }

    public void pushTriple(int x, int y, int z) {
        int size = this.size;
        int[] arr = this.data;
        int newSize = size + 3;
        // A single doubling is enough when the length is at least 3; e.g. size 9 in a 10-slot
        // array gives newSize 12 and grows to 20.
        if (newSize >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            this.data = arr;
        }
        arr[size] = x + z;
        arr[size + 1] = z + y;
        arr[size + 2] = z;
        this.size = newSize;
    }

    public void pushQuad(int x, int y, int z, int value3) {
        int size = this.size;
        int[] arr = this.data;
        int newSize = size + 4;
        if (newSize >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            this.data = arr;
        }
        arr[size] = x;
        arr[size + 1] = y;
        arr[size + 2] = z;
        arr[size + 3] = value3;
        this.size = newSize;
    }

    /**
     * Quicksort over triples whose start indices run from fromIndex to toIndex inclusive, stepping
     * by 3; the last triple is the pivot.
     */
    public void sortRange(int fromIndex, int toIndex) {
        if (fromIndex < toIndex) {
            int pivot = toIndex;
            int i = fromIndex - 3;
            for (int j = fromIndex; j < toIndex; j += 3) {
                int[] arr = this.data;
                int xj = arr[j];
                int xp = arr[pivot];
                if (xj < xp || (xj == xp && arr[j + 1] <= arr[pivot + 1])) {
                    i += 3;
                    this.swapTriples(i, j);
                }
            }
            // The pivot moves to i + 3, so the left part ends at i and the right part starts at i
            // + 6; e.g. from 0 to 9 with two smaller triples leaves i = 3 and the pivot at 6, then
            // recurses on 0..3 and 9..9.
            this.swapTriples(i + 3, pivot);
            this.sortRange(fromIndex, i);
            this.sortRange(i + 6, pivot);
        }
    }

    /**
     * Swaps the three ints starting at i with the three starting at j.
     */
    public void swapTriples(int i, int j) {
        int[] arr = this.data;
        int first = arr[i];
        arr[i] = arr[j];
        arr[j] = first;
        int second = arr[i + 1];
        arr[i + 1] = arr[j + 1];
        arr[j + 1] = second;
        int third = arr[i + 2];
        arr[i + 2] = arr[j + 2];
        arr[j + 2] = third;
    }

    public IntStack(int capacity) {
        this.data = new int[capacity];
    }
}
