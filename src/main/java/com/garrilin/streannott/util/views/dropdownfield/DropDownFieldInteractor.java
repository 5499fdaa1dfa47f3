/*
 * Selection callback for the dropdown fields; the item default does nothing and the text default
 * returns its input.
 */
package com.garrilin.streannott.util.views.dropdownfield;

public interface DropDownFieldInteractor<X>{
    default void onItemSelected(DropdownItem<X> item, int position) {

    }

    default String onItemSelected(String item, int position) {
        return item;
    }
}
