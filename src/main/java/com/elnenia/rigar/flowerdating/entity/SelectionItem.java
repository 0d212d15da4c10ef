/*
 * Holds one option in a spinner or radio group, with an id, a display name, a value and a checked
 * flag.
 */
package com.elnenia.rigar.flowerdating.entity;

/**
 * 下拉列表或单选组中的一项，显示 name
 */
public class SelectionItem {
    private String id;
    private String name;
    private String value;
    /**
     * Starts false and has no setter in this class.
     */
    private boolean check;

    public SelectionItem(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Returning name lets adapters that call toString, such as ArrayAdapter, show the label.
     */
    @Override
    public String toString() {
        return name;
    }
}
