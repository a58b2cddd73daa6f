/*
 * Writes CheckInAlreadyModel entities, which hold one check-in day string besides the id, into
 * ObjectBox in a single native call. The returned id is copied back onto the model. The factory
 * builds the cursor for a transaction.
 */
package com.solbeza.model;

import app.db.properties.CheckInAlreadyModelProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CheckInAlreadyModelCursor extends Cursor<CheckInAlreadyModel> {
  static {
    CheckInAlreadyModelProperties.CheckInAlreadyModelIdGetter idGetter = CheckInAlreadyModelProperties.idGetter;
  }
  
  public static final int checkInDayPropertyId = CheckInAlreadyModelProperties.checkInDayProperty.id;
  
  public CheckInAlreadyModelCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, CheckInAlreadyModelProperties.instance, boxStore);
  }
  
  @Override
  public final long getId(CheckInAlreadyModel entity) {
    return CheckInAlreadyModelProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(CheckInAlreadyModel model) {
    int j;
    String checkInDay = model.getCheckInDay();
    // A null day is sent with property id 0, so the call writes only the id and no day value.
    if (checkInDay != null) {
      j = checkInDayPropertyId;
    } else {
      j = 0;
    } 
    // Flags 3 makes this one call both start and complete the object.
    long id = collect313311(cursor, model.getId(), 3, j, checkInDay, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // The stored id is written back so the next put updates instead of inserting.
    model.setId(id);
    return id;
  }
  
  public static final class CheckInAlreadyModelCursorFactory implements CursorFactory<CheckInAlreadyModel> {
    @Override
    public Cursor<CheckInAlreadyModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new CheckInAlreadyModelCursor(transaction, cursorHandle, boxStore);
    }
  }
}
