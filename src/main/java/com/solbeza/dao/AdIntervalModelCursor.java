/*
 * Writes AdIntervalModel entities into an ObjectBox store. The nested factory builds one cursor
 * for each transaction and cursor handle, and getId reads the entity's id through the generated id
 * getter. put packs all fields into a single native collect call and copies the returned id back
 * onto the model. Both strings are skipped when null, while the two long values are always
 * written.
 */
package com.solbeza.dao;

import app.cache.AdIntervalModelProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AdIntervalModelCursor extends Cursor<AdIntervalModel> {
  static {
    AdIntervalModelProperties.AdIntervalModelIdGetter idGetter = AdIntervalModelProperties.idGetter;
  }
  
  /**
   * Property ids are copied once from the generated property metadata; put passes them to the
   * native call to say which column each value fills.
   */
  public static final int adPlatformPropertyId = AdIntervalModelProperties.adPlatform.id;
  
  public static final int minNextRequestIntervalPropertyId = AdIntervalModelProperties.minNextRequestInterval.id;
  
  public static final int adPlacementIdPropertyId = AdIntervalModelProperties.adPlacementId.id;
  
  public static final int lastErrorTimesPropertyId = AdIntervalModelProperties.lastErrorTimes.id;

  public AdIntervalModelCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, AdIntervalModelProperties.INSTANCE, boxStore);
  }
  
  @Override
  public final long getId(AdIntervalModel entity) {
    return AdIntervalModelProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(AdIntervalModel model) {
    String adPlatform = model.getAdPatform();
    // A null string is sent with property id 0, so the native side skips that slot instead of
    // writing a value.
    int i = (adPlatform != null) ? adPlatformPropertyId : 0;
    String adPlacementId = model.getAdPlacementId();
    int j = (adPlacementId != null) ? adPlacementIdPropertyId : 0;
    long minNextRequestInterval = model.getMinNextRequestInterval();
    long lastErrorTimes = model.getLastErrorTimes();
    // Flags 3 marks this single call as both the first and the completing batch, so it stores the
    // whole object and returns its id.
    long id = collect313311(cursor, model.getId(), 3, i, adPlatform, j, adPlacementId, 0, null, 0, null, minNextRequestIntervalPropertyId, minNextRequestInterval, lastErrorTimesPropertyId, lastErrorTimes, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // The returned id is written back so a second put of the same object updates its row instead
    // of inserting another.
    model.setId(id);
    return id;
  }
  
  public static final class AdIntervalModelCursorFactory implements CursorFactory<AdIntervalModel> {
    @Override
    public Cursor<AdIntervalModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new AdIntervalModelCursor(transaction, cursorHandle, boxStore);
    }
  }
}
