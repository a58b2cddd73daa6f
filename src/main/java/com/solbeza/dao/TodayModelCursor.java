/*
 * Writes TodayModel entities into ObjectBox. put sends a day string, a lotto-day model turned into
 * a string by a per-cursor converter, and two long values together in one native call. It then
 * copies the returned id back onto the model. The factory creates this cursor for a transaction.
 */
package com.solbeza.dao;

import app.cache.TodayModelProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TodayModelCursor extends Cursor<TodayModel> {
  static {
    TodayModelProperties.TodayModelIdGetter idGetter = TodayModelProperties.idGetter;
  }
  
  public static final int todayPropertyId = TodayModelProperties.today.id;
  
  public static final int todayLeftTimePropertyId = TodayModelProperties.todayLeftTime.id;
  
  public static final int timestampPropertyId = TodayModelProperties.timestamp.id;
  
  public static final int lottoDayPropertyId = TodayModelProperties.lottoDayInfo.id;
  
  /**
   * Converter for the lotto-day model, used only when that model is present.
   */
  public final LottoDayModelToString lottoDayModelConverter = new LottoDayModelToString();
  
  public TodayModelCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, TodayModelProperties.INSTANCE, boxStore);
  }
  
  @Override
  public final long getId(TodayModel entity) {
    return TodayModelProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(TodayModel todayModel) {
    int j;
    String today = todayModel.getToday();
    // i starts at 0 and is raised only when lottoDayInfo is present, so a missing lotto model
    // leaves its slot skipped.
    int i = 0;
    if (today != null) {
      j = todayPropertyId;
    } else {
      j = 0;
    } 
    long todayLeftTime = todayModel.getTodayLeftTime();
    LottoDayModel lottoDayModel = todayModel.getLottoDayInfo();
    if (lottoDayModel != null)
      i = lottoDayPropertyId; 
    // Both long values are passed with their property ids always set, so they are written even
    // when zero. A present lotto model is converted and rides in the second string slot. Flags 3
    // makes this single call complete the object.
    long id = collect313311(cursor, todayModel.getId(), 3, j, today, i, (i != 0) ? this.lottoDayModelConverter.convertToDatabaseValue(lottoDayModel) : null, 0, null, 0, null, todayLeftTimePropertyId, todayLeftTime, timestampPropertyId, todayModel.getTimestamp(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back lets the next put update this row rather than add one.
    todayModel.setId(id);
    return id;
  }
  
  public static final class TodayModelCursorFactory implements CursorFactory<TodayModel> {
    @Override
    public Cursor<TodayModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new TodayModelCursor(transaction, cursorHandle, boxStore);
    }
  }
}
