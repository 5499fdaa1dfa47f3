/*
 * Describes one category inside a tab layout: its own id, the id and position of its layout, the
 * id and position of the category, and an image type string. The single constructor sets all six
 * values. Each setter returns this, so several fields can be changed in one chain.
 */
package com.garrilin.streannott.application_layout.tab_layout;

public class TabLayoutCategory {

    private String id;
    private int layoutPosition;
    private String layoutId;
    private int categoryPosition;
    private String categoryId;
    private String imageType;

    /**
     * Nothing is validated, so null ids and any int positions, including negative ones, are kept
     * as given.
     */
    public TabLayoutCategory(String id, int layoutPosition, String layoutId, int categoryPosition, String categoryId, String imageType) {
        this.id = id;
        this.layoutPosition = layoutPosition;
        this.layoutId = layoutId;
        this.categoryPosition = categoryPosition;
        this.categoryId = categoryId;
        this.imageType = imageType;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public TabLayoutCategory setLayoutId(String layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public TabLayoutCategory setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public String getId() {
        return id;
    }

    public TabLayoutCategory setId(String id) {
        this.id = id;
        return this;
    }

    public int getLayoutPosition() {
        return layoutPosition;
    }

    /**
     * Positions are plain ints with no range check.
     */
    public TabLayoutCategory setLayoutPosition(int layoutPosition) {
        this.layoutPosition = layoutPosition;
        return this;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    public TabLayoutCategory setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
        return this;
    }

    public String getImageType() {
        return imageType;
    }

    public TabLayoutCategory setImageType(String imageType) {
        this.imageType = imageType;
        return this;
    }

}
