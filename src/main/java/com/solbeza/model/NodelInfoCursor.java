/*
 * Writes NodelInfo entities into an ObjectBox store with a single native collect313311 call and
 * stores the returned ID back on the entity; Factory creates the cursor for a transaction.
 */
package com.solbeza.model;

import app.db.properties.NodelInfoProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NodelInfoCursor extends Cursor<NodelInfo> {
    static {
        // Reading idGetter forces NodelInfoProperties to initialize when this class loads.
        NodelInfoProperties.NodelInfoIdGetter idGetter = NodelInfoProperties.idGetter;
    }

    public static final int __ID_unit = NodelInfoProperties.unitProperty.id;
    public static final int __ID_number = NodelInfoProperties.numberProperty.id;

    public NodelInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NodelInfoProperties.instance, boxStore);
    }

    @Override
    public final long getId(NodelInfo entity) {
        return NodelInfoProperties.idGetter.getId(entity);
    }

    @Override
    public final long put(NodelInfo entity) {
        String unit = entity.getUnit();
        int __id2 = unit != null ? __ID_unit : 0;
        // Flag 3 makes this both the first and final call; unit fills the first string slot,
        // skipped via ID 0 when null, and number the first long slot.
        long assignedId = collect313311(cursor, entity.getId(), 3, __id2, unit, 0, null, 0, null, 0, null, __ID_number, entity.getNumber(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.setId(assignedId);
        return assignedId;
    }

    public static final class Factory implements CursorFactory<NodelInfo> {
        public Factory() {
        }

        @Override
        public Cursor<NodelInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NodelInfoCursor(tx, cursor, boxStore);
        }
    }
}
