/*
 * Mutable holder of three ints, an id and two positions, with plain getters and setters. The
 * fields are package-private, so other classes in this package can also read and write them
 * directly.
 */
package com.garrilin.streannott.application_layout.tab_layout;

public class ProducerLayout {
    int id;
    int layoutPosition;
    int categoryPosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLayoutPosition() {
        return layoutPosition;
    }

    public void setLayoutPosition(int layoutPosition) {
        this.layoutPosition = layoutPosition;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

}
