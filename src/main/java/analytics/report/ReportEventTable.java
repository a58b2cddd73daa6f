/*
 * Describes how ReportEvent objects map to an ObjectBox entity: it lists the twelve property
 * columns, supplies the cursor factory ObjectBox uses to read and write rows, and reads each
 * object's id through a nested getter. All state is static and final and is built once during
 * class initialization. The interface methods only return those fields or constant values.
 */
package analytics.report;

import com.solbeza.core.JsonObjectToString;
import com.solbeza.event.ReportEvent;
import com.solbeza.event.ReportEventCursor;

import com.google.gson.JsonObject;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata for "ReportEvent": the property columns, the cursor factory and the id getter.
 */
public final class ReportEventTable implements EntityInfo<ReportEvent> {
    public static final Class<ReportEvent> entityClass = ReportEvent.class;
    public static final CursorFactory<ReportEvent> cursorFactory = new ReportEventCursor.ReportEventCursorFactory();
    public static final ReportEventIdGetter idGetter = new ReportEventIdGetter();
    /**
     * Must be declared before the column fields. Each Property takes instance in its constructor,
     * and static fields initialize from top to bottom, so moving this line below the columns would
     * give every column a null entity.
     */
    public static final ReportEventTable instance = new ReportEventTable();
    /**
     * The two numbers differ in meaning. The first is the column's position, matching its index in
     * allColumns, and the second is its property id. For idColumn, the trailing true and "id" mark
     * it as the id property.
     */
    public static final Property<ReportEvent> idColumn = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public static final Property<ReportEvent> eventTypeColumn = new Property<>(instance, 1, 2, String.class, "eventType");
    public static final Property<ReportEvent> userTimestampColumn = new Property<>(instance, 2, 3, long.class, "userTimestamp");
    public static final Property<ReportEvent> todayColumn = new Property<>(instance, 3, 4, String.class, "today");
    public static final Property<ReportEvent> nameColumn = new Property<>(instance, 4, 5, String.class, "name");
    public static final Property<ReportEvent> incomeNumberColumn = new Property<>(instance, 5, 6, Long.class, "incomeNumber");
    public static final Property<ReportEvent> incomeUnitColumn = new Property<>(instance, 6, 7, String.class, "incomeUnit");
    public static final Property<ReportEvent> costNumberColumn = new Property<>(instance, 7, 8, Long.class, "costNumber");
    public static final Property<ReportEvent> costUnitColumn = new Property<>(instance, 8, 9, String.class, "costUnit");
    public static final Property<ReportEvent> doubledColumn = new Property<>(instance, 9, 10, Boolean.class, "doubled");
    /**
     * Position 10 but property id 12, while dataObjectColumn below has position 11 and id 11.
     * Positions follow the allColumns order; ids do not have to.
     */
    public static final Property<ReportEvent> placementIdColumn = new Property<>(instance, 10, 12, String.class, "placementId");
    /**
     * Stored as a String column; JsonObjectToString converts between it and the JsonObject property.
     */
    public static final Property<ReportEvent> dataObjectColumn = new Property<>(instance, 11, 11, String.class, "dataObject", false, "dataObject", JsonObjectToString.class, JsonObject.class);
    /**
     * Creating the raw array needs the unchecked suppression. Entries must stay in the order of
     * each column's position number, 0 through 11.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ReportEvent>[] allColumns = new Property[]{
            idColumn, eventTypeColumn, userTimestampColumn, todayColumn, nameColumn, incomeNumberColumn, incomeUnitColumn, costNumberColumn, costUnitColumn, doubledColumn, placementIdColumn, dataObjectColumn
    };

    @Override
    public Property<ReportEvent>[] getAllProperties() {
        return allColumns;
    }

    @Override
    public Class<ReportEvent> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ReportEvent";
    }

    @Override
    public String getDbName() {
        return "ReportEvent";
    }

    @Override
    public Property<ReportEvent> getIdProperty() {
        return idColumn;
    }

    @Override
    public CursorFactory<ReportEvent> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ReportEvent> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    public static final class ReportEventIdGetter implements IdGetter<ReportEvent> {
        @Override
        public long getId(ReportEvent object) {
            // Throws NullPointerException if object is null.
            return object.getId();
        }
    }

}
