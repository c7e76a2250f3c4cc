/*
 * Represents an immutable set holding exactly one non-null element: membership, hashing and text
 * all defer to that element, while iteration and array copying each yield it once.
 */
package collect;

import dialogs.DialogUtils;

public final class SingletonSet extends BaseImmutableSet {
    public final transient Object element;

    public SingletonSet(Object obj) {
        // null check
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        // Writes only slot 0, so the caller must pass an array with at least one slot; the
        // returned 1 counts the slots filled.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String elementText = this.element.toString();
        int capacity = DialogUtils.lengthPlus(elementText, 2);
        return new StringBuilder(capacity).append('[').append(elementText).append(']').toString();
    }
}
