/*
 * Holds one object of any type in a final field set once by the constructor.
 */
package app.ui;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
