package com.solbeza.model;

import app.db.properties.NodelInfoProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class NodelInfoCursor extends Cursor<NodelInfo> {
    static {
        NodelInfoProperties.NodelInfoIdGetter idGetter = NodelInfoProperties.idGetter;
    }

    public static final int __ID_unit = NodelInfoProperties.unitProperty.a;
    public static final int __ID_number = NodelInfoProperties.numberProperty.a;

    public NodelInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NodelInfoProperties.instance, boxStore);
    }

    /**
     * Stores unit and number in one put. A null unit gets property id 0 and is not written.
     */
    @Override
    public final long f0(NodelInfo entity) {
        String unit = entity.h();
        int __id2 = unit != null ? __ID_unit : 0;
        long assignedId = collect313311(this.b, entity.getId(), 3, __id2, unit, 0, null, 0, null, 0, null, __ID_number, entity.d(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // The returned id is written back so a later put updates this record.
        entity.a(assignedId);
        return assignedId;
    }

    public static final class Factory implements h.b.j.a<NodelInfo> {
        public Factory() {
        }

        @Override
        public Cursor<NodelInfo> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new NodelInfoCursor(tx, cursor, boxStore);
        }
    }
}
