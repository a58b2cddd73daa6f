/*
 * Stores AdsConfigModel entities in ObjectBox. Each of the three lists of ad item configs is
 * turned into a database string by its own converter, and all three are written in one native
 * call. A null list is skipped rather than converted. The id returned by the store is copied back
 * onto the model, and the nested factory builds the cursor for a given transaction.
 */
package com.solbeza.model;

import app.db.properties.AdsConfigModelProperties;

import com.solbeza.dao.ListAdItemConfigToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class AdsConfigModelCursor extends Cursor<AdsConfigModel> {
  static {
    AdsConfigModelProperties.AdsConfigModelIdGetter idGetter = AdsConfigModelProperties.idGetter;
  }
  
  public static final int allPropertyId = AdsConfigModelProperties.allProperty.id;
  
  public static final int bannerPropertyId = AdsConfigModelProperties.bannerProperty.id;
  
  public static final int offerWallPropertyId = AdsConfigModelProperties.offerWallProperty.id;
  
  /**
   * Separate converter instances, one per list property, each used only for its own list during a
   * put.
   */
  public final ListAdItemConfigToString allConverter = new ListAdItemConfigToString();
  
  public final ListAdItemConfigToString bannerConverter = new ListAdItemConfigToString();
  
  public final ListAdItemConfigToString offerWallConverter = new ListAdItemConfigToString();
  
  public AdsConfigModelCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, AdsConfigModelProperties.instance, boxStore);
  }
  
  @Override
  public final long getId(AdsConfigModel entity) {
    return AdsConfigModelProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(AdsConfigModel model) {
    List<AdItemConfig> all = model.getAll();
    int j;
    // Only null skips the column; an empty list still gets its property id and goes through the
    // converter.
    if (all != null) {
      j = allPropertyId;
    } else {
      j = 0;
    } 
    List<AdItemConfig> banner = model.getBanner();
    int k;
    if (banner != null) {
      k = bannerPropertyId;
    } else {
      k = 0;
    } 
    List<AdItemConfig> offerWall = model.getOfferWall();
    int m;
    if (offerWall != null) {
      m = offerWallPropertyId;
    } else {
      m = 0;
    } 
    // The three converted lists fill the three string slots, and the byte-array, long, int, float
    // and double slots stay unused. Flags 3 makes this single call both open and finish the
    // object.
    long id = collect313311(cursor, model.getId(), 3, j, (j != 0) ? this.allConverter.convertToDatabaseValue(all) : null, k, (k != 0) ? this.bannerConverter.convertToDatabaseValue(banner) : null, m, (m != 0) ? this.offerWallConverter.convertToDatabaseValue(offerWall) : null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back makes later puts update this same row.
    model.setId(id);
    return id;
  }
  
  public static final class AdsConfigModelCursorFactory implements CursorFactory<AdsConfigModel> {
    @Override
    public Cursor<AdsConfigModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new AdsConfigModelCursor(transaction, cursorHandle, boxStore);
    }
  }
}
