package analytics.report;

import com.solbeza.core.JsonObjectToString;
import com.solbeza.event.ReportEvent;
import com.solbeza.event.ReportEventCursor;

import e.g.e.o;

import h.b.h_2;

/**
 * Entity metadata for "ReportEvent": the property columns, the cursor factory and the id getter.
 */
public final class ReportEventTable implements h.b.c_2<ReportEvent> {
    public static final Class<ReportEvent> entityClass = ReportEvent.class;
    public static final h.b.j.a<ReportEvent> cursorFactory = new ReportEventCursor.ReportEventCursorFactory();
    public static final ReportEventIdGetter idGetter = new ReportEventIdGetter();
    /**
     * Must stay above the column fields: each column passes instance to its constructor, and
     * reading it before this line would give null.
     */
    public static final ReportEventTable instance = new ReportEventTable();
    /**
     * Only the id column passes true and a second name. The first number is the column's index in
     * allColumns; the third is a separate number.
     */
    public static final h_2<ReportEvent> idColumn = new h_2<>(instance, 0, 1, long.class, "id", true, "id");
    public static final h_2<ReportEvent> eventTypeColumn = new h_2<>(instance, 1, 2, String.class, "eventType");
    public static final h_2<ReportEvent> userTimestampColumn = new h_2<>(instance, 2, 3, long.class, "userTimestamp");
    public static final h_2<ReportEvent> todayColumn = new h_2<>(instance, 3, 4, String.class, "today");
    public static final h_2<ReportEvent> nameColumn = new h_2<>(instance, 4, 5, String.class, "name");
    public static final h_2<ReportEvent> incomeNumberColumn = new h_2<>(instance, 5, 6, Long.class, "incomeNumber");
    public static final h_2<ReportEvent> incomeUnitColumn = new h_2<>(instance, 6, 7, String.class, "incomeUnit");
    public static final h_2<ReportEvent> costNumberColumn = new h_2<>(instance, 7, 8, Long.class, "costNumber");
    public static final h_2<ReportEvent> costUnitColumn = new h_2<>(instance, 8, 9, String.class, "costUnit");
    public static final h_2<ReportEvent> doubledColumn = new h_2<>(instance, 9, 10, Boolean.class, "doubled");
    /**
     * The third number (12) does not follow the index (10), and dataObject takes 11. Keep both
     * numbers as they are when adding or reordering columns.
     */
    public static final h_2<ReportEvent> placementIdColumn = new h_2<>(instance, 10, 12, String.class, "placementId");
    /**
     * Stored as a String column; JsonObjectToString converts between it and the o-typed property.
     */
    public static final h_2<ReportEvent> dataObjectColumn = new h_2<>(instance, 11, 11, String.class, "dataObject", false, "dataObject", JsonObjectToString.class, o.class);
    /**
     * Declared after every column, because a column declared below this line would still be null
     * when the array is built.
     */
    @SuppressWarnings("unchecked")
    public static final h_2<ReportEvent>[] allColumns = new h_2[]{
            idColumn, eventTypeColumn, userTimestampColumn, todayColumn, nameColumn, incomeNumberColumn, incomeUnitColumn, costNumberColumn, costUnitColumn, doubledColumn, placementIdColumn, dataObjectColumn
    };

    @Override
    public h_2<ReportEvent>[] v() {
        return allColumns;
    }

    @Override
    public Class<ReportEvent> x() {
        return entityClass;
    }

    @Override
    public String y() {
        return "ReportEvent";
    }

    @Override
    public h.b.j.a<ReportEvent> z() {
        return cursorFactory;
    }

    @Override
    public h.b.j.b<ReportEvent> t() {
        return idGetter;
    }

    @Override
    public int f0() {
        return 16;
    }

    public static final class ReportEventIdGetter implements h.b.j.b<ReportEvent> {
        @Override
        public long a(ReportEvent object) {
            // Throws NullPointerException when given a null object.
            return object.getId();
        }
    }

}
