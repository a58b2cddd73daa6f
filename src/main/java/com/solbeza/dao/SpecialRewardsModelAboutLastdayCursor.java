/*
 * Stores SpecialRewardsModelAboutLastday entities through ObjectBox. put turns the reward info
 * object into a database value with a per-cursor converter, then writes it with the day string in
 * one native call. The id returned by that call is copied back onto the entity. The factory lets
 * ObjectBox build this cursor for each transaction.
 */
package com.solbeza.dao;

import app.cache.SpecialRewardsLastdayProperties;

import com.solbeza.model.NodelInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SpecialRewardsModelAboutLastdayCursor extends Cursor<SpecialRewardsModelAboutLastday> {
  static {
    SpecialRewardsLastdayProperties.SpecialRewardsLastdayIdGetter idGetter = SpecialRewardsLastdayProperties.idGetter;
  }
  
  public static final int infoPropertyId = SpecialRewardsLastdayProperties.specialRewardsInfo.id;
  
  public static final int textPropertyId = SpecialRewardsLastdayProperties.day.id;
  
  /**
   * One converter instance per cursor; put only invokes it when the info object is non-null.
   */
  public final NodeInfoToString nodeInfoConverter = new NodeInfoToString();
  
  public SpecialRewardsModelAboutLastdayCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, SpecialRewardsLastdayProperties.INSTANCE, boxStore);
  }
  
  @Override
  public final long getId(SpecialRewardsModelAboutLastday entity) {
    return SpecialRewardsLastdayProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(SpecialRewardsModelAboutLastday lastday) {
    NodelInfo nodelInfo = lastday.getSpecialRewardsInfo();
    int infoId;
    if (nodelInfo != null) {
      infoId = infoPropertyId;
    } else {
      infoId = 0;
    } 
    String day = lastday.getDay();
    int j = (day != null) ? textPropertyId : 0;
    // The converter runs only when infoId is non-zero, so a null info object never reaches it and
    // its column is skipped; e.g. info present and day null gives the slots (infoPropertyId,
    // converted info) and (0, null).
    long id = collect313311(cursor, lastday.getId(), 3, infoId, (infoId != 0) ? this.nodeInfoConverter.convertToDatabaseValue(nodelInfo) : null, j, day, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back makes a later put of the same entity update its row.
    lastday.setId(id);
    return id;
  }
  
  public static final class SpecialRewardsModelAboutLastdayCursorFactory implements CursorFactory<SpecialRewardsModelAboutLastday> {
    @Override
    public Cursor<SpecialRewardsModelAboutLastday> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new SpecialRewardsModelAboutLastdayCursor(transaction, cursorHandle, boxStore);
    }
  }
}
