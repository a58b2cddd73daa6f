/*
 * Persists SpecialRewardsModelFromHomeData entities, whose only stored value besides the id is the
 * reward info object. put turns that object into a database value with a converter and writes it
 * in one native call. The id returned by the store is copied back onto the entity. The factory
 * creates the cursor for a given transaction and handle.
 */
package com.solbeza.dao;

import app.cache.SpecialRewardsHomeDataProperties;

import com.solbeza.model.NodelInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SpecialRewardsModelFromHomeDataCursor extends Cursor<SpecialRewardsModelFromHomeData> {
  static {
    SpecialRewardsHomeDataProperties.SpecialRewardsHomeDataIdGetter idGetter = SpecialRewardsHomeDataProperties.idGetter;
  }
  
  public static final int infoPropertyId = SpecialRewardsHomeDataProperties.specialRewardsInfo.id;
  
  /**
   * Converter owned by this cursor; it is used only for a non-null info object.
   */
  public final NodeInfoToString nodeInfoConverter = new NodeInfoToString();
  
  public SpecialRewardsModelFromHomeDataCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, SpecialRewardsHomeDataProperties.INSTANCE, boxStore);
  }
  
  @Override
  public final long getId(SpecialRewardsModelFromHomeData entity) {
    return SpecialRewardsHomeDataProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(SpecialRewardsModelFromHomeData homeData) {
    NodelInfo nodelInfo = homeData.getSpecialRewardsInfo();
    int i;
    if (nodelInfo != null) {
      i = infoPropertyId;
    } else {
      i = 0;
    } 
    // Only the first string slot is used and flags 3 makes this one call carry the whole object,
    // so a null info writes nothing beyond the id.
    long id = collect313311(cursor, homeData.getId(), 3, i, (i != 0) ? this.nodeInfoConverter.convertToDatabaseValue(nodelInfo) : null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // The stored id is written back so repeated puts hit the same row.
    homeData.setId(id);
    return id;
  }
  
  public static final class SpecialRewardsModelFromHomeDataCursorFactory implements CursorFactory<SpecialRewardsModelFromHomeData> {
    @Override
    public Cursor<SpecialRewardsModelFromHomeData> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new SpecialRewardsModelFromHomeDataCursor(transaction, cursorHandle, boxStore);
    }
  }
}
