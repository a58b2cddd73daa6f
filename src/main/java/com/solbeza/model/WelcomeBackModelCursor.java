/*
 * Writes WelcomeBackModel entities into an ObjectBox store with one native collect313311 call that
 * carries a single string property, then stores the returned ID on the entity; Factory builds the
 * cursor for a transaction.
 */
package com.solbeza.model;

import app.db.properties.WelcomeBackModelProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WelcomeBackModelCursor extends Cursor<WelcomeBackModel> {
    static {
        WelcomeBackModelProperties.WelcomeBackModelIdGetter idGetter = WelcomeBackModelProperties.idGetter;
    }

    /**
     * Holds the ID of showWelcomeLastDayProperty, the only property put() writes.
     */
    public static final int __ID_text = WelcomeBackModelProperties.showWelcomeLastDayProperty.id;

    public WelcomeBackModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WelcomeBackModelProperties.instance, boxStore);
    }

    @Override
    public final long getId(WelcomeBackModel entity) {
        return WelcomeBackModelProperties.idGetter.getId(entity);
    }

    @Override
    public final long put(WelcomeBackModel entity) {
        String text = entity.getShowWelcomeLastDay();
        // A null value gives ID 0, so the native call skips the slot; every other slot is zeroed
        // and flag 3 finishes the put in one call.
        int __id2 = text != null ? __ID_text : 0;
        long assignedId = collect313311(cursor, entity.getId(), 3, __id2, text, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.setId(assignedId);
        return assignedId;
    }

    public static final class Factory implements CursorFactory<WelcomeBackModel> {
        public Factory() {
        }

        @Override
        public Cursor<WelcomeBackModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WelcomeBackModelCursor(tx, cursor, boxStore);
        }
    }
}
