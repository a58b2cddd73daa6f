/*
 * Writes WheelInfo entities into an ObjectBox store: put() turns the cost NodelInfo and the rules
 * list into strings with their converters, passes them with the two free-times counts to one
 * native collect313311 call, and stores the returned ID on the entity. Factory builds the cursor
 * for a transaction.
 */
package com.solbeza.model;

import com.solbeza.dao.ListNodeInfoToString;
import com.solbeza.dao.NodeInfoToString;

import app.db.properties.WheelInfoProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class WheelInfoCursor extends Cursor<WheelInfo> {
    public final NodeInfoToString nodeInfoConverter = new NodeInfoToString();
    public final ListNodeInfoToString nodeListConverter = new ListNodeInfoToString();

    static {
        WheelInfoProperties.WheelInfoIdGetter idGetter = WheelInfoProperties.idGetter;
    }

    /**
     * As put() pairs them, cost and rules go under the nodeInfo and nodeList IDs, and the two
     * free-times counts under the title and subtitle IDs.
     */
    public static final int __ID_nodeInfo = WheelInfoProperties.nodeInfoProperty.id;
    public static final int __ID_title = WheelInfoProperties.titleProperty.id;
    public static final int __ID_subtitle = WheelInfoProperties.subtitleProperty.id;
    public static final int __ID_nodeList = WheelInfoProperties.nodeListProperty.id;

    public WheelInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WheelInfoProperties.instance, boxStore);
    }

    @Override
    public final long getId(WheelInfo entity) {
        return WheelInfoProperties.idGetter.getId(entity);
    }

    @Override
    public final long put(WheelInfo entity) {
        NodelInfo nodeInfo = entity.getCost();
        int __id7 = nodeInfo != null ? __ID_nodeInfo : 0;
        List<NodelInfo> wheels = entity.getRules();
        // Zero IDs mark null fields; the converters run only for non-null values, and the native
        // call skips those slots.
        int __id8 = wheels != null ? __ID_nodeList : 0;

        // The two counts fill the first and second long slots, and flag 3 writes the object in one
        // call.
        long assignedId = collect313311(cursor, entity.getId(), 3, __id7, __id7 != 0 ? this.nodeInfoConverter.convertToDatabaseValue(nodeInfo) : null, __id8, __id8 != 0 ? this.nodeListConverter.convertToDatabaseValue(wheels) : null, 0, null, 0, null, __ID_title, entity.getFreeTimes(), __ID_subtitle, entity.getFreeTimesLeft(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.setId(assignedId);
        return assignedId;
    }

    public static final class Factory implements CursorFactory<WheelInfo> {
        public Factory() {
        }

        @Override
        public Cursor<WheelInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WheelInfoCursor(tx, cursor, boxStore);
        }
    }
}
