/*
 * Writes LottoBaseInfo entities into an ObjectBox store: put() reads each field, turns the node
 * list into a string with ListNodeInfoToString, hands every value to one native collect313311
 * call, then stores the returned ID back on the entity. Factory lets the store create this cursor
 * for a transaction.
 */
package com.solbeza.model;

import com.solbeza.dao.ListNodeInfoToString;

import app.db.properties.LottoBaseInfoProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class LottoBaseInfoCursor extends Cursor<LottoBaseInfo> {
    public final ListNodeInfoToString nodeListConverter = new ListNodeInfoToString();

    static {
        // Reading the static field forces LottoBaseInfoProperties to initialize when this cursor
        // class loads.
        LottoBaseInfoProperties.LottoBaseInfoIdGetter idGetter = LottoBaseInfoProperties.idGetter;
    }

    /**
     * The node list is stored under the ID of measuresProperty, matching entity.getMeasures() in
     * put().
     */
    public static final int __ID_nodeList = LottoBaseInfoProperties.measuresProperty.id;
    public static final int __ID_nextRevealTimestamp = LottoBaseInfoProperties.nextRevealTimestampProperty.id;
    public static final int __ID_nextRevealDay = LottoBaseInfoProperties.nextRevealDayProperty.id;
    public static final int __ID_nextRevealFormatDay = LottoBaseInfoProperties.nextRevealFormatDayProperty.id;

    public LottoBaseInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LottoBaseInfoProperties.instance, boxStore);
    }

    @Override
    public final long getId(LottoBaseInfo entity) {
        return LottoBaseInfoProperties.idGetter.getId(entity);
    }

    @Override
    public final long put(LottoBaseInfo entity) {
        List<NodelInfo> listNodeInfos = entity.getMeasures();
        // A zero property ID marks a null value, so the native call skips that slot; the converter
        // runs only for a non-null list.
        int __id7 = listNodeInfos != null ? __ID_nodeList : 0;
        String nextRevealDay = entity.getNextRevealDay();
        int __id8 = nextRevealDay != null ? __ID_nextRevealDay : 0;
        String nextRevealFormatDay = entity.getNextRevealFormatDay();
        int __id9 = nextRevealFormatDay != null ? __ID_nextRevealFormatDay : 0;

        // Flag 3 combines the first and complete put flags, so this one call writes the whole
        // object, and an entity ID of 0 gets a new ID from the store; the slots hold three
        // strings, no bytes, the timestamp as the first long, and zeros for the rest.
        long assignedId = collect313311(cursor, entity.getId(), 3, __id7, __id7 != 0 ? this.nodeListConverter.convertToDatabaseValue(listNodeInfos) : null, __id8, nextRevealDay, __id9, nextRevealFormatDay, 0, null, __ID_nextRevealTimestamp, entity.getNextRevealTimestamp(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.setId(assignedId);
        return assignedId;
    }

    public static final class Factory implements CursorFactory<LottoBaseInfo> {
        public Factory() {
        }

        @Override
        public Cursor<LottoBaseInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LottoBaseInfoCursor(tx, cursor, boxStore);
        }
    }
}
