package com.solbeza.model;

import app.db.properties.WelcomeBackModelProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class WelcomeBackModelCursor extends Cursor<WelcomeBackModel> {
    static {
        WelcomeBackModelProperties.WelcomeBackModelIdGetter idGetter = WelcomeBackModelProperties.idGetter;
    }

    public static final int __ID_text = WelcomeBackModelProperties.showWelcomeLastDayProperty.a;

    public WelcomeBackModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WelcomeBackModelProperties.instance, boxStore);
    }

    /**
     * Only one property is written. Every other slot of the call carries id 0 and is ignored, and
     * a null text is skipped the same way.
     */
    @Override
    public final long f0(WelcomeBackModel entity) {
        String text = entity.b();
        int __id2 = text != null ? __ID_text : 0;
        long assignedId = collect313311(this.b, entity.getId(), 3, __id2, text, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // Writing the id back keeps later puts of this object on the same record.
        entity.a(assignedId);
        return assignedId;
    }

    public static final class Factory implements h.b.j.a<WelcomeBackModel> {
        public Factory() {
        }

        @Override
        public Cursor<WelcomeBackModel> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new WelcomeBackModelCursor(tx, cursor, boxStore);
        }
    }
}
