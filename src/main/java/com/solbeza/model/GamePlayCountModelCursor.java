/*
 * Stores GamePlayCountModel entities, a day string and a count, into ObjectBox in one native call.
 * The id returned by the store is copied back onto the model. The factory creates the cursor for a
 * given transaction.
 */
package com.solbeza.model;

import app.db.properties.GamePlayCountModelProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GamePlayCountModelCursor extends Cursor<GamePlayCountModel> {
  static {
    GamePlayCountModelProperties.GamePlayCountModelIdGetter idGetter = GamePlayCountModelProperties.idGetter;
  }
  
  public static final int dayPropertyId = GamePlayCountModelProperties.dayProperty.id;
  
  public static final int countPropertyId = GamePlayCountModelProperties.countProperty.id;
  
  public GamePlayCountModelCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, GamePlayCountModelProperties.instance, boxStore);
  }
  
  @Override
  public final long getId(GamePlayCountModel entity) {
    return GamePlayCountModelProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(GamePlayCountModel model) {
    int j;
    String day = model.getDay();
    if (day != null) {
      j = dayPropertyId;
    } else {
      j = 0;
    } 
    long count = model.getCount();
    // countPropertyId is always passed, so count is written even when 0, unlike day, which is
    // skipped when null.
    int k = countPropertyId;
    long modelId = model.getId();
    // Flags 3 makes this single call both open and complete the object.
    long id = collect313311(cursor, modelId, 3, j, day, 0, null, 0, null, 0, null, k, count, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back makes the next put of this model update its row.
    model.setId(id);
    return id;
  }
  
  public static final class GamePlayCountModelCursorFactory implements CursorFactory<GamePlayCountModel> {
    @Override
    public Cursor<GamePlayCountModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new GamePlayCountModelCursor(transaction, cursorHandle, boxStore);
    }
  }
}
