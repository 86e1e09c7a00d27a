/*
 * Plain bean pairing an id and a name with the index letter the list groups it under. All three
 * fields have a getter and a setter.
 */
package com.dallera.common.bean;

/**
 * A name in an alphabetical list with its index letter; "#" sorts last.
 */
public class SortModel {

    private int id;
    private String name;
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
