/*
 * Persists CheckInDbModel entities through ObjectBox. The list of reward rules is turned into a
 * string by a converter, and put writes it together with the last check-in day and the streak
 * count in one native call. The returned id is copied back onto the model. The nested factory lets
 * ObjectBox create this cursor for each transaction.
 */
package com.solbeza.model;

import app.db.properties.CheckInDbModelProperties;

import com.solbeza.dao.ListNodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class CheckInDbModelCursor extends Cursor<CheckInDbModel> {
  static {
    CheckInDbModelProperties.CheckInDbModelIdGetter idGetter = CheckInDbModelProperties.idGetter;
  }
  
  public static final int listPropertyId = CheckInDbModelProperties.checkInRewardRulesProperty.id;
  
  public static final int continueCheckInDaysPropertyId = CheckInDbModelProperties.continueCheckInDaysProperty.id;
  
  public static final int lastCheckInDayPropertyId = CheckInDbModelProperties.lastCheckInDayProperty.id;
  
  /**
   * List converter owned by this cursor; put only calls it for a non-null list.
   */
  public final ListNodeInfoToString listNodeInfoConverter = new ListNodeInfoToString();
  
  public CheckInDbModelCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, CheckInDbModelProperties.instance, boxStore);
  }
  
  @Override
  public final long getId(CheckInDbModel entity) {
    return CheckInDbModelProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(CheckInDbModel model) {
    List<NodelInfo> list = model.getCheckInRewardRules();
    int j;
    // Only null skips the column; an empty list is still converted and stored.
    if (list != null) {
      j = listPropertyId;
    } else {
      j = 0;
    } 
    String lastCheckInDay = model.getLastCheckInDay();
    int m = (lastCheckInDay != null) ? lastCheckInDayPropertyId : 0;
    // continueCheckInDays fills the first long slot with its id always set, so it is written even
    // when 0. The converted list and the last day fill the first two string slots, and flags 3
    // completes the object in this one call.
    long id = collect313311(cursor, model.getId(), 3, j, (j != 0) ? this.listNodeInfoConverter.convertToDatabaseValue(list) : null, m, lastCheckInDay, 0, null, 0, null, continueCheckInDaysPropertyId, model.getContinueCheckInDays(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back ties the model to its row for later updates.
    model.setId(id);
    return id;
  }
  
  public static final class CheckInDbModelCursorFactory implements CursorFactory<CheckInDbModel> {
    @Override
    public Cursor<CheckInDbModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new CheckInDbModelCursor(transaction, cursorHandle, boxStore);
    }
  }
}
