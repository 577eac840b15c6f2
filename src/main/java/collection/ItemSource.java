/*
 * Read-only view of items by position, with a count and a reverse lookup.
 */
package collection;

public interface ItemSource<T> {
    T getItem(int position);
    int getItemsCount();
    int indexOf(T item);
}
