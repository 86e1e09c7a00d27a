package com.dallera.common.bean;

/**
 * A name in an alphabetical list with its index letter; "#" sorts last.
 */
public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
