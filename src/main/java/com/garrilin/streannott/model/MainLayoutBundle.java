/*
 * Pairs a string id with a TabLayoutContent in two public mutable fields that have no accessors.
 */
package com.garrilin.streannott.model;

import com.garrilin.streannott.model.content.TabLayoutContent;

public class MainLayoutBundle {
    public String id;
    public TabLayoutContent tabLayoutContent;
}
