/*
 * Bundles a Category with display settings for one category view: background and title colors, id,
 * name and image type. The constructor is private and there are no setters, so instances come only
 * from the nested Builder. The builder collects values through chained add methods, and build
 * copies them into a new object.
 */
package com.garrilin.streannott.model.misc;

import com.garrilin.streannott.model.content.Category;

public class CategoryViewBundle {
    private Category category;
    private String backgroundColor;
    private String titleColor;
    private String categoryId;
    private String name;
    private String imageType;

    private CategoryViewBundle() {
    }

    public Category getCategory() {
        return category;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getName() {
        return name;
    }

    public String getImageType() {
        return imageType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Each add method returns this same builder so calls can be chained. build can be called more
     * than once; each call copies the current values into a separate bundle, so later builder
     * changes leave bundles already built untouched.
     */
    public static class Builder {
        private Category category;
        private String backgroundColor;
        private String titleColor;
        private String id;
        private String name;
        private String imageType;

        /**
         * The category passed here can still be replaced by addCategory before build.
         */
        public Builder(Category category) {
            this.category = category;
        }

        public Builder addCategory(Category category) {
            this.category = category;
            return this;
        }

        public Builder addBackgroundColor(String color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * The text color is stored as the bundle's titleColor.
         */
        public Builder addTextColor(String color) {
            this.titleColor = color;
            return this;
        }

        /**
         * The id becomes the bundle's categoryId.
         */
        public Builder addId(String id) {
            this.id = id;
            return this;
        }

        public Builder addName(String name){
            this.name =name;
            return this;
        }

        public Builder addImageType(String imageType) {
            this.imageType = imageType;
            return this;
        }

        public CategoryViewBundle build() {
            CategoryViewBundle c = new CategoryViewBundle();
            c.category = category;
            c.backgroundColor = backgroundColor;  // these two doesn't need to have a default value
            c.titleColor = titleColor;            // they will just hold null
            c.categoryId = id;
            c.name = name;
            c.imageType = imageType;
            return c;
        }
    }

    /**
     * imageType is not included in this string.
     */
    @Override
    public String toString() {
        return "CategoryViewBundle{" +
                "category=" + category +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
