/*
 * Collects one analytics event's fields as a text map, with many setter names writing the same few
 * keys. Every setter goes through put, which stores the value's text and returns the builder for
 * chaining. A later setter of the same key replaces the value but keeps the key's first position.
 * EventTracker reads fields() to build its form post.
 */
package com.dallera.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event as the screens describe it, sent by {@link EventTracker}. The screens name
 * the same field in several ways; each name writes one field:
 * <ul>
 * <li>event: the dotted position of the event ("i5867.b2282.3"): eventCode, eventId, setEventId,
 * setPosition, setPath, setClickCode;</li>
 * <li>action: what was done ("q7729"): setEventCode, setEvent, setActionId;</li>
 * <li>page: the page the event happens on: pageCode, setPageCode, pageId, setPageId, setPage,
 * setCategory;</li>
 * <li>refPage: the page the user came from: refPageId, setSourcePage; source: the list it came
 * from: setSource;</li>
 * <li>target: the page it leads to: targetCode;</li>
 * <li>objectId: the thing acted on: objectId, refId, setTargetId; itemId: the goods or item:
 * itemId, setItemId, setGoodsId, setItemCode;</li>
 * <li>value, refValue: eventValue, refValue.</li>
 * </ul>
 * A null value leaves the field unset.
 */
public class EventBuilder {

    /**
     * Holds only non-null values, each already turned to text; replacing a key's value keeps the
     * key's place in the order.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    /**
     * Skips null so an unset field never reaches the form, and stores any other value as its
     * String.valueOf text, e.g. objectId(42L) stores "42". Since aliases share one key, the last
     * non-null call wins: setPage("a").pageId("b") leaves page "b", and a following setPage(null)
     * keeps "b".
     */
    private EventBuilder put(String key, Object value) {
        if (value != null) fields.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Returns the stored text of key, or null when it was never set or only set to null.
     */
    public String get(String key) {
        return fields.get(key);
    }

    /** The fields set, in the order they were first set. */
    public Map<String, String> fields() {
        // A copy, so changing the returned map doesn't touch the builder, and later setters don't
        // show in it.
        return new LinkedHashMap<>(fields);
    }

    // event
    public EventBuilder eventCode(String code) { return put("event", code); }
    public EventBuilder eventId(String id) { return put("event", id); }
    public EventBuilder setEventId(String id) { return put("event", id); }
    public EventBuilder setPosition(String position) { return put("event", position); }
    public EventBuilder setPath(String path) { return put("event", path); }
    public EventBuilder setClickCode(String code) { return put("event", code); }

    // action
    public EventBuilder setEventCode(String code) { return put("action", code); }
    public EventBuilder setEvent(String code) { return put("action", code); }
    public EventBuilder setActionId(String id) { return put("action", id); }

    // page
    public EventBuilder pageCode(String code) { return put("page", code); }
    public EventBuilder setPageCode(String code) { return put("page", code); }
    public EventBuilder pageId(String id) { return put("page", id); }
    public EventBuilder setPageId(String id) { return put("page", id); }
    public EventBuilder setPage(String page) { return put("page", page); }
    public EventBuilder setCategory(String category) { return put("page", category); }

    // where the user came from
    public EventBuilder refPageId(String id) { return put("refPage", id); }
    /**
     * refPage and source are separate keys, so setSourcePage and setSource never overwrite each
     * other.
     */
    public EventBuilder setSourcePage(String page) { return put("refPage", page); }
    public EventBuilder setSource(Object source) { return put("source", source); }

    public EventBuilder targetCode(String code) { return put("target", code); }

    // ids
    public EventBuilder objectId(Object id) { return put("objectId", id); }
    public EventBuilder refId(Object id) { return put("objectId", id); }
    public EventBuilder setTargetId(Object id) { return put("objectId", id); }
    public EventBuilder itemId(Object id) { return put("itemId", id); }
    public EventBuilder setItemId(Object id) { return put("itemId", id); }
    public EventBuilder setGoodsId(Object id) { return put("itemId", id); }
    public EventBuilder setItemCode(Object code) { return put("itemId", code); }

    public EventBuilder eventValue(String value) { return put("value", value); }
    public EventBuilder refValue(String value) { return put("refValue", value); }

    @Override
    public String toString() {
        // The map's own text, e.g. {event=..., page=...}, in first-set order.
        return fields.toString();
    }
}
