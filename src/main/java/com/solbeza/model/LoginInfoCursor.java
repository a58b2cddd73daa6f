/*
 * Persists LoginInfo entities through ObjectBox in three native calls on one cursor. Two
 * four-string batches carry the eight text fields, each skipped when null. The closing call
 * carries cash, token and uid in the long slots, plus the check-in day count and the rating-dialog
 * flag in the int slots. Only the closing call passes the entity id and the complete flag, and the
 * id it returns is stored back on the LoginInfo.
 */
package com.solbeza.model;

import app.db.properties.LoginInfoProperties;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LoginInfoCursor extends Cursor<LoginInfo> {
  static {
    LoginInfoProperties.LoginInfoIdGetter idGetter = LoginInfoProperties.idGetter;
  }
  
  public static final int avatarPropertyId = LoginInfoProperties.avatarProperty.id;
  
  public static final int accessTokenPropertyId = LoginInfoProperties.accessTokenProperty.id;
  
  public static final int cashPropertyId = LoginInfoProperties.cashProperty.id;
  
  public static final int luckyCodePropertyId = LoginInfoProperties.luckyCodeProperty.id;
  
  public static final int continueCheckInDaysPropertyId = LoginInfoProperties.continueCheckInDaysProperty.id;
  
  public static final int lastCheckInDayPropertyId = LoginInfoProperties.lastCheckInDayProperty.id;
  
  public static final int namePropertyId = LoginInfoProperties.nameProperty.id;
  
  public static final int tokenPropertyId = LoginInfoProperties.tokenProperty.id;
  
  public static final int uidPropertyId = LoginInfoProperties.uidProperty.id;
  
  public static final int phoneNumberPropertyId = LoginInfoProperties.phoneNumberProperty.id;
  
  public static final int emailPropertyId = LoginInfoProperties.emailProperty.id;
  
  public static final int invitedLuckyCodePropertyId = LoginInfoProperties.invitedLuckyCodeProperty.id;
  
  public static final int showRatingDialogPropertyId = LoginInfoProperties.showRatingDialogProperty.id;
  
  public LoginInfoCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
    super(transaction, cursorHandle, LoginInfoProperties.instance, boxStore);
  }
  
  @Override
  public final long getId(LoginInfo entity) {
    return LoginInfoProperties.idGetter.getId(entity);
  }

  @Override
  public final long put(LoginInfo loginInfo) {
    int j;
    int k;
    int m;
    int n;
    String avatar = loginInfo.getAvatar();
    if (avatar != null) {
      j = avatarPropertyId;
    } else {
      j = 0;
    } 
    String accessToken = loginInfo.getAccessToken();
    if (accessToken != null) {
      k = accessTokenPropertyId;
    } else {
      k = 0;
    } 
    String luckyCode = loginInfo.getLuckyCode();
    if (luckyCode != null) {
      m = luckyCodePropertyId;
    } else {
      m = 0;
    } 
    String lastCheckInDay = loginInfo.getLastCheckInDay();
    if (lastCheckInDay != null) {
      n = lastCheckInDayPropertyId;
    } else {
      n = 0;
    } 
    // Properties are written in batches; only the last call returns the id
    collect400000(cursor, 0L, 1, j, avatar, k, accessToken, m, luckyCode, n, lastCheckInDay);
    String name = loginInfo.getName();
    int i1 = (name != null) ? namePropertyId : 0;
    String phoneNumber = loginInfo.getPhoneNumber();
    int i2 = (phoneNumber != null) ? phoneNumberPropertyId : 0;
    String email = loginInfo.getEmail();
    int i3 = (email != null) ? emailPropertyId : 0;
    String invitedLuckyCode = loginInfo.getInvitedLuckyCode();
    int i4 = (invitedLuckyCode != null) ? invitedLuckyCodePropertyId : 0;
    // Flag 0 marks a middle batch that adds the remaining four strings to the open object.
    collect400000(cursor, 0L, 0, i1, name, i2, phoneNumber, i3, email, i4, invitedLuckyCode);
    // The Boolean is stored as an int: TRUE gives 1 and FALSE gives 0, while null gives property
    // id 0, so nothing is written for it.
    Boolean showRatingDialog = loginInfo.getShowRatingDialog();
    int i5;
    if (showRatingDialog != null) {
      i5 = showRatingDialogPropertyId;
    } else {
      i5 = 0;
    } 
    // All four string slots are empty here because every string was sent above. The ids for cash,
    // token, uid and continueCheckInDays are always set, so these values are written even when
    // zero. Flag 2 finishes the object and returns its id.
    long id = collect313311(cursor, loginInfo.getId(), 2, 0, null, 0, null, 0, null, 0, null, cashPropertyId, loginInfo.getCash(), tokenPropertyId, loginInfo.getToken(), uidPropertyId, loginInfo.getUid(), continueCheckInDaysPropertyId, loginInfo.getContinueCheckInDays(), i5, (i5 != 0 && showRatingDialog.booleanValue()) ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Storing the id back makes a later put update the same row.
    loginInfo.setId(id);
    return id;
  }
  
  public static final class LoginInfoCursorFactory implements CursorFactory<LoginInfo> {
    @Override
    public Cursor<LoginInfo> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      return new LoginInfoCursor(transaction, cursorHandle, boxStore);
    }
  }
}
