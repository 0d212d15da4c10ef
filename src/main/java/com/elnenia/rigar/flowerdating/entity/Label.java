/*
 * Holds a shop label made up of an id, a display name and a logo picture.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 店铺标签
 */
public class Label {
    private Long id;
    private String name;
    private String logo;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
