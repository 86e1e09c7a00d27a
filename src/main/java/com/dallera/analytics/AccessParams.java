/*
 * Builds the field values that AccessReporter posts as one analytics report; each setter returns
 * the same object so calls chain, and from starts as "1" and only grows by appending.
 */
package com.dallera.analytics;

public class AccessParams {

    String from = "1", type, id, view, itemId;

    /**
     * Adds a dotted segment, so appendFrom("home") then appendFrom("banner") gives
     * "1.home.banner".
     */
    public AccessParams appendFrom(String from) {
        this.from+= "."+from;
        return this;
    }

    public AccessParams setType(String type) {
        this.type = ""+type;
        return this;
    }

    public AccessParams setIdNumber( long id) {
        return setId(""+id);
    }

    public AccessParams setId( String id) {
        this.id = id;
        return this;
    }

    public AccessParams setView( String view) {
        this.view = view;
        return this;
    }

    public AccessParams setItemIdNumber( long itemId) {
        return setItemId(""+itemId);
    }

    public AccessParams setItemId( String itemId) {
        this.itemId = itemId;
        return this;
    }
}
