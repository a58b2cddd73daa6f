package com.solbeza.model;

import com.solbeza.dao.ListNodeInfoToString;

import app.db.properties.LottoBaseInfoProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

public final class LottoBaseInfoCursor extends Cursor<LottoBaseInfo> {
    public final ListNodeInfoToString nodeListConverter = new ListNodeInfoToString();

    static {
        LottoBaseInfoProperties.LottoBaseInfoIdGetter idGetter = LottoBaseInfoProperties.idGetter;
    }

    public static final int __ID_nodeList = LottoBaseInfoProperties.measuresProperty.a;
    public static final int __ID_nextRevealTimestamp = LottoBaseInfoProperties.nextRevealTimestampProperty.a;
    public static final int __ID_nextRevealDay = LottoBaseInfoProperties.nextRevealDayProperty.a;
    public static final int __ID_nextRevealFormatDay = LottoBaseInfoProperties.nextRevealFormatDayProperty.a;

    public LottoBaseInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LottoBaseInfoProperties.instance, boxStore);
    }

    /**
     * Writes a LottoBaseInfo in a single put. A property id of 0 marks a slot as unused, so null
     * fields are left out rather than stored.
     */
    @Override
    public final long f0(LottoBaseInfo entity) {
        List<NodelInfo> listNodeInfos = entity.b();
        int __id7 = listNodeInfos != null ? __ID_nodeList : 0;
        String nextRevealDay = entity.c();
        int __id8 = nextRevealDay != null ? __ID_nextRevealDay : 0;
        String nextRevealFormatDay = entity.d();
        int __id9 = nextRevealFormatDay != null ? __ID_nextRevealFormatDay : 0;

        // The list is converted to its string form only when present, so the converter never
        // receives null.
        long assignedId = collect313311(this.b, entity.getId(), 3, __id7, __id7 != 0 ? this.nodeListConverter.convertToDatabaseValue(listNodeInfos) : null, __id8, nextRevealDay, __id9, nextRevealFormatDay, 0, null, __ID_nextRevealTimestamp, entity.e(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // Writing the assigned id back lets a later put of the same object update this record
        // rather than add another.
        entity.a(assignedId);
        return assignedId;
    }

    public static final class Factory implements h.b.j.a<LottoBaseInfo> {
        public Factory() {
        }

        @Override
        public Cursor<LottoBaseInfo> a(Transaction tx, long cursor, BoxStore boxStore) {
            return new LottoBaseInfoCursor(tx, cursor, boxStore);
        }
    }
}
