package com.garrilin.streannott.util.views.dropdownfield;

/**
 * One entry of a dropdown: the label shown and the object it stands for.
 */
public class DropdownItem<T> {

    private final String label;
    private final T item;

    public DropdownItem(String label, T item) {
        this.label = label;
        this.item = item;
    }

    public String getLabel() {
        return label;
    }

    public T getItem() {
        return item;
    }
}
