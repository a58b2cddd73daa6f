/*
 * Persists ReportEvent entities through ObjectBox. put spreads the eleven property columns over
 * two native calls on the same cursor. The first call carries four strings. The second carries the
 * remaining strings, the JSON object turned into text, the timestamp, two optional numbers and the
 * optional flag, and it finishes the object. Nullable values are sent with property id 0 when
 * null, so their columns are skipped, and the id returned by the final call is copied back onto
 * the event.
 */
package com.solbeza.event;

import com.solbeza.core.JsonObjectToString;

import analytics.report.ReportEventTable;
import com.google.gson.JsonObject;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ReportEventCursor extends Cursor<ReportEvent> {
  static {
    ReportEventTable.ReportEventIdGetter idGetter = ReportEventTable.idGetter;
  }
  
  public static final int eventTypePropertyId = ReportEventTable.eventTypeColumn.id;
  
  public static final int userTimestampPropertyId = ReportEventTable.userTimestampColumn.id;
  
  public static final int todayPropertyId = ReportEventTable.todayColumn.id;
  
  public static final int namePropertyId = ReportEventTable.nameColumn.id;
  
  public static final int incomeNumberPropertyId = ReportEventTable.incomeNumberColumn.id;
  
  public static final int incomeUnitPropertyId = ReportEventTable.incomeUnitColumn.id;
  
  public static final int costNumberPropertyId = ReportEventTable.costNumberColumn.id;
  
  public static final int costUnitPropertyId = ReportEventTable.costUnitColumn.id;
  
  public static final int doubledPropertyId = ReportEventTable.doubledColumn.id;
  
  public static final int placementIdPropertyId = ReportEventTable.placementIdColumn.id;
  
  public static final int dataObjectPropertyId = ReportEventTable.dataObjectColumn.id;
  
  /**
   * JSON converter owned by this cursor; put calls it only for a non-null data object.
   */
  public final JsonObjectToString jsonObjectConverter = new JsonObjectToString();
  
  public ReportEventCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, ReportEventTable.instance, boxStore);
  }
  
  @Override
  public final long getId(ReportEvent entity) {
    return ReportEventTable.idGetter.getId(entity);
  }

  @Override
  public final long put(ReportEvent event) {
    String eventType = event.getEventType();
    int i = (eventType != null) ? eventTypePropertyId : 0;
    String today = event.getToday();
    int j = (today != null) ? todayPropertyId : 0;
    String name = event.getName();
    int m = (name != null) ? namePropertyId : 0;
    String incomeUnit = event.getIncomeUnit();
    int n = (incomeUnit != null) ? incomeUnitPropertyId : 0;
    // Properties are written in batches; only the last call returns the id
    collect400000(cursor, 0L, 1, i, eventType, j, today, m, name, n, incomeUnit);
    String costUnit = event.getCostUnit();
    int i1 = (costUnit != null) ? costUnitPropertyId : 0;
    String placementId = event.getPlacementId();
    int i2 = (placementId != null) ? placementIdPropertyId : 0;
    JsonObject dataObject = event.getDataObject();
    int i3;
    if (dataObject != null) {
      i3 = dataObjectPropertyId;
    } else {
      i3 = 0;
    } 
    // For the boxed Long values, null means the column is skipped, so the 0L passed below for it
    // is not stored.
    Long incomeNumber = event.getIncomeNumber();
    int i4;
    if (incomeNumber != null) {
      i4 = incomeNumberPropertyId;
    } else {
      i4 = 0;
    } 
    Long costNumber = event.getCostNumber();
    int i5;
    if (costNumber != null) {
      i5 = costNumberPropertyId;
    } else {
      i5 = 0;
    } 
    // Doubled goes into an int slot: TRUE becomes 1 and FALSE becomes 0, so FALSE gives
    // (doubledPropertyId, 0), while null gives (0, 0) and nothing is written.
    Boolean doubled = event.getDoubled();
    int i6;
    if (doubled != null) {
      i6 = doubledPropertyId;
    } else {
      i6 = 0;
    } 
    // Flags 2 completes the object opened by the first call. The user timestamp always has its
    // property id set, so it is written even when zero. Each unboxing is guarded by its non-zero
    // id check, so null values are never unboxed.
    long id = collect313311(cursor, event.getId(), 2, i1, costUnit, i2, placementId, i3, (i3 != 0) ? this.jsonObjectConverter.convertToDatabaseValue(dataObject) : null, 0, null, userTimestampPropertyId, event.getUserTimestamp(), i4, (i4 != 0) ? incomeNumber.longValue() : 0L, i5, (i5 != 0) ? costNumber.longValue() : 0L, i6, (i6 != 0 && doubled.booleanValue()) ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // The id from the completing call is stored back so the event maps to its row.
    event.setId(id);
    return id;
  }
  
  public static final class ReportEventCursorFactory implements CursorFactory<ReportEvent> {
    @Override
    public Cursor<ReportEvent> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new ReportEventCursor(transaction, cursorHandle, boxStore);
    }
  }
}
