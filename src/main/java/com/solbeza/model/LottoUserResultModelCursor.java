/*
 * Writes LottoUserResultModel entities into an ObjectBox store using two chained native calls,
 * because the entity has five string-valued properties and collect313311 takes only three strings.
 * Three converters turn the two integer lists and the NodelInfo into strings, with one converter
 * instance per property. The first call, collect400000, carries four strings; the second carries
 * the fifth string and the timestamp, finishes the object and returns its ID, which put() stores
 * on the entity.
 */
package com.solbeza.model;

import com.solbeza.dao.ConvertListIntToString;
import com.solbeza.dao.ConvertNodeInfoToString;

import app.db.properties.LottoUserResultModelProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class LottoUserResultModelCursor extends Cursor<LottoUserResultModel> {
    public final ConvertListIntToString intListConverter = new ConvertListIntToString();
    public final ConvertNodeInfoToString nodeInfoConverter = new ConvertNodeInfoToString();
    public final ConvertListIntToString secondIntListConverter = new ConvertListIntToString();

    static {
        LottoUserResultModelProperties.LottoUserResultModelIdGetter idGetter = LottoUserResultModelProperties.idGetter;
    }

    public static final int __ID_day = LottoUserResultModelProperties.dayProperty.id;
    public static final int __ID_formatDay = LottoUserResultModelProperties.formatDayProperty.id;
    public static final int __ID_numbers = LottoUserResultModelProperties.numbersProperty.id;
    public static final int __ID_resultTimestamp = LottoUserResultModelProperties.resultTimestampProperty.id;
    public static final int __ID_resultIncome = LottoUserResultModelProperties.resultIncomeProperty.id;
    public static final int __ID_resultNumber = LottoUserResultModelProperties.resultNumberProperty.id;

    public LottoUserResultModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LottoUserResultModelProperties.instance, boxStore);
    }

    @Override
    public final long getId(LottoUserResultModel entity) {
        return LottoUserResultModelProperties.idGetter.getId(entity);
    }

    @Override
    public final long put(LottoUserResultModel entity) {
        String day = entity.getDay();
        // Each zero ID marks a null field, so that string slot is skipped and its converter is not
        // called.
        int __id = day != null ? __ID_day : 0;
        String formatDay = entity.getFormatDay();
        int __id2 = formatDay != null ? __ID_formatDay : 0;
        List<Integer> numbers = entity.getNumbers();
        int __id3 = numbers != null ? __ID_numbers : 0;
        NodelInfo resultIncome = entity.getResultIncome();
        int __id4 = resultIncome != null ? __ID_resultIncome : 0;
        // first of two puts: the string properties
        collect400000(cursor, 0, 1, __id, day, __id2, formatDay, __id3, __id3 != 0 ? this.intListConverter.convertToDatabaseValue(numbers) : null, __id4, __id4 != 0 ? this.nodeInfoConverter.convertToDatabaseValue(resultIncome) : null);
        // The first call passes key 0 with flag 1, opening the put; the call below passes the real
        // ID with flag 2, completing it, so both belong to one put in this order.
        List<Integer> resultNumber = entity.getResultNumber();
        int __id5 = resultNumber != null ? __ID_resultNumber : 0;
        // resultTimestamp fills the first long slot; every other long, int, float and double slot
        // is zeroed.
        long assignedId = collect313311(cursor, entity.getId(), 2, __id5, __id5 != 0 ? this.secondIntListConverter.convertToDatabaseValue(resultNumber) : null, 0, null, 0, null, 0, null, __ID_resultTimestamp, entity.getResultTimestamp(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.setId(assignedId);
        return assignedId;
    }

    public static final class Factory implements CursorFactory<LottoUserResultModel> {
        public Factory() {
        }

        @Override
        public Cursor<LottoUserResultModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LottoUserResultModelCursor(tx, cursor, boxStore);
        }
    }
}
