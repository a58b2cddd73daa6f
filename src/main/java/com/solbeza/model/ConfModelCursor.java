/*
 * Writes ConfModel entities, whose fifteen property columns exceed one native call, through four
 * consecutive collect calls on the same cursor. The calls run in this order: the first passes flag
 * 1 to open the object, the middle two pass 0 to add values, and the last passes flag 2 with the
 * model id to finish it. Strings and the converted platform list are skipped when null. The
 * numeric settings are always written. The id returned by the last call is copied back onto the
 * model.
 */
package com.solbeza.model;

import app.db.properties.ConfModelProperties;

import com.solbeza.dao.ConvertListStringToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class ConfModelCursor extends Cursor<ConfModel> {
  static {
    ConfModelProperties.ConfModelIdGetter idGetter = ConfModelProperties.idGetter;
  }
  
  public static final int appLinkPropertyId = ConfModelProperties.appLinkProperty.id;
  
  public static final int appMinVersionPropertyId = ConfModelProperties.appMinVersionProperty.id;
  
  public static final int appUpdateMessagePropertyId = ConfModelProperties.appUpdateMessageProperty.id;
  
  public static final int appUpdateTitlePropertyId = ConfModelProperties.appUpdateTitleProperty.id;
  
  public static final int doubleOkDelayMillionSecondsPropertyId = ConfModelProperties.doubleOkDelayMillionSecondsProperty.id;
  
  public static final int cashViewMinPropertyId = ConfModelProperties.cashViewMinProperty.id;
  
  public static final int tokenViewMinPropertyId = ConfModelProperties.tokenViewMinProperty.id;
  
  public static final int inviteFriendsDialogDelayMillionSecondsPropertyId = ConfModelProperties.inviteFriendsDialogDelayMillionSecondsProperty.id;
  
  public static final int inviteFriendsDialogMessagePropertyId = ConfModelProperties.inviteFriendsDialogMessageProperty.id;
  
  public static final int inviteFriendsRewardMessagePropertyId = ConfModelProperties.inviteFriendsRewardMessageProperty.id;
  
  public static final int offerWallTitlePropertyId = ConfModelProperties.offerWallTitleProperty.id;
  
  public static final int offerWallSubTitlePropertyId = ConfModelProperties.offerWallSubTitleProperty.id;
  
  public static final int offerWallMessagePropertyId = ConfModelProperties.offerWallMessageProperty.id;
  
  public static final int offerWallHomePageStatusFixDbPropertyId = ConfModelProperties.offerWallHomePageStatusFixDbProperty.id;
  
  public static final int doubleExcludeAdsPlatformPropertyId = ConfModelProperties.doubleExcludeAdsPlatformProperty.id;
  
  /**
   * Converter for the excluded-platform string list, used only when that list is non-null.
   */
  public final ConvertListStringToString listStringConverter = new ConvertListStringToString();
  
  public ConfModelCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, ConfModelProperties.instance, boxStore);
  }
  
  @Override
  public final long getId(ConfModel entity) {
    return ConfModelProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(ConfModel model) {
    String appLink = model.getAppLink();
    int i = (appLink != null) ? appLinkPropertyId : 0;
    String appMinVersion = model.getAppMinVersion();
    int j = (appMinVersion != null) ? appMinVersionPropertyId : 0;
    String appUpdateMessage = model.getAppUpdateMessage();
    int k = (appUpdateMessage != null) ? appUpdateMessagePropertyId : 0;
    String appUpdateTitle = model.getAppUpdateTitle();
    int m = (appUpdateTitle != null) ? appUpdateTitlePropertyId : 0;
    // Properties are written in batches; only the last call returns the id
    collect400000(cursor, 0L, 1, i, appLink, j, appMinVersion, k, appUpdateMessage, m, appUpdateTitle);
    String inviteFriendsDialogMessage = model.getInviteFriendsDialogMessage();
    int n = (inviteFriendsDialogMessage != null) ? inviteFriendsDialogMessagePropertyId : 0;
    String inviteFriendsRewardMessage = model.getInviteFriendsRewardMessage();
    int i1 = (inviteFriendsRewardMessage != null) ? inviteFriendsRewardMessagePropertyId : 0;
    String offerWallTitle = model.getOfferWallTitle();
    int i2 = (offerWallTitle != null) ? offerWallTitlePropertyId : 0;
    String offerWallSubTitle = model.getOfferWallSubTitle();
    int i3 = (offerWallSubTitle != null) ? offerWallSubTitlePropertyId : 0;
    // Flag 0 marks a middle batch that only adds four more string values to the object opened
    // above.
    collect400000(cursor, 0L, 0, n, inviteFriendsDialogMessage, i1, inviteFriendsRewardMessage, i2, offerWallTitle, i3, offerWallSubTitle);
    String offerWallMessage = model.getOfferWallMessage();
    int i4 = (offerWallMessage != null) ? offerWallMessagePropertyId : 0;
    List<String> list = model.getDoubleExcludeAdsPlatform();
    int i5;
    // Only null skips the column; any non-null list, even an empty one, is converted to a string.
    if (list != null) {
      i5 = doubleExcludeAdsPlatformPropertyId;
    } else {
      i5 = 0;
    } 
    // Still a middle batch. The three long settings fill the long slots and the home-page status
    // value fills the first int slot. Their ids are always set, so these values are written even
    // when zero.
    collect313311(cursor, 0L, 0, i4, offerWallMessage, i5, (i5 != 0) ? this.listStringConverter.convertToDatabaseValue(list) : null, 0, null, 0, null, doubleOkDelayMillionSecondsPropertyId, model.getDoubleOkDelayMillionSeconds(), cashViewMinPropertyId, model.getCashViewMin(), tokenViewMinPropertyId, model.getTokenViewMin(), offerWallHomePageStatusFixDbPropertyId, model.getOfferWallHomePageStatusFixDb(), 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Flag 2 completes the object with the model's id and returns the stored id. The dialog delay
    // is the only value left and fills the first of the four long slots.
    long id = collect004000(cursor, model.getId(), 2, inviteFriendsDialogDelayMillionSecondsPropertyId, model.getInviteFriendsDialogDelayMillionSeconds(), 0, 0L, 0, 0L, 0, 0L);
    // The returned id is written back so later puts update this row.
    model.setId(id);
    return id;
  }
  
  public static final class ConfModelCursorFactory implements CursorFactory<ConfModel> {
    @Override
    public Cursor<ConfModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new ConfModelCursor(transaction, cursorHandle, boxStore);
    }
  }
}
