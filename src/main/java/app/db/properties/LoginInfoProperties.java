/*
 * Describes the LoginInfo entity to ObjectBox. The static block builds fourteen Property
 * descriptors, none with a converter, and the singleton returns them through the EntityInfo
 * getters with the cursor factory and id getter. Ordinals give each Property's position in the
 * properties array, while property ids are the model ids. These two often differ here, so code
 * that looks a property up must use the right one.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.model.LoginInfo;
import com.solbeza.model.LoginInfoCursor;

public final class LoginInfoProperties implements EntityInfo<LoginInfo> {
    @Override
    public Property<LoginInfo>[] getAllProperties() {
        // Returns the shared static array rather than a copy, so a caller's write would change it
        // for everyone.
        return properties;
    }
    
    @Override
    public Class<LoginInfo> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<LoginInfo> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<LoginInfo> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "LoginInfo";
    }

    @Override
    public String getDbName() {
        return "LoginInfo";
    }

    @Override
    public Property<LoginInfo> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Model entity id of LoginInfo; it must equal the id the store's model gives this entity.
        return 1;
    }
    
    public static final Class<LoginInfo> modelClass;
    
    public static final CursorFactory<LoginInfo> cursorFactory;
    
    public static final LoginInfoIdGetter idGetter;
    
    public static final Property<LoginInfo> idProperty;
    
    public static final Property<LoginInfo> avatarProperty;
    
    public static final Property<LoginInfo> accessTokenProperty;
    
    public static final Property<LoginInfo> cashProperty;
    
    public static final Property<LoginInfo> luckyCodeProperty;
    
    public static final Property<LoginInfo> continueCheckInDaysProperty;
    
    public static final Property<LoginInfo> lastCheckInDayProperty;
    
    public static final Property<LoginInfo> nameProperty;
    
    public static final Property<LoginInfo> tokenProperty;
    
    public static final Property<LoginInfo> uidProperty;
    
    public static final Property<LoginInfo> phoneNumberProperty;
    
    public static final Property<LoginInfo> emailProperty;
    
    public static final Property<LoginInfo> invitedLuckyCodeProperty;
    
    public static final Property<LoginInfo> showRatingDialogProperty;
    
    public static final Property<LoginInfo>[] properties;
    
    public static final LoginInfoProperties instance;
    
    /**
     * Supplies the key from getId(), where 0 means the object has not been stored.
     */
    public static final class LoginInfoIdGetter implements IdGetter<LoginInfo> {
        @Override
        public long getId(LoginInfo loginInfo) {
            return loginInfo.getId();
        }
    }
    
    static {
        modelClass = LoginInfo.class;
        cursorFactory = new LoginInfoCursor.LoginInfoCursorFactory();
        idGetter = new LoginInfoIdGetter();
        // Created before the properties, since every Property constructor below takes instance as
        // its entity.
        instance = new LoginInfoProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<LoginInfo>(instance, 0, 1, longClass, "id", true, "id");
        avatarProperty = new Property<LoginInfo>(instance, 1, 2, String.class, "avatar");
        // accessTokenProperty sits at ordinal 2 but has property id 13. A lookup by id 13 reaches
        // this property, not properties[13], which is showRatingDialogProperty.
        accessTokenProperty = new Property<LoginInfo>(instance, 2, 13, String.class, "accessToken");
        Class longClass2 = Long.TYPE;
        // longClass2 is Long.TYPE, so cash is stored as a primitive long.
        cashProperty = new Property<LoginInfo>(instance, 3, 3, longClass2, "cash");
        luckyCodeProperty = new Property<LoginInfo>(instance, 4, 4, String.class, "luckyCode");
        Class intClass = Integer.TYPE;
        // Integer.TYPE makes continueCheckInDays a primitive int column.
        continueCheckInDaysProperty = new Property<LoginInfo>(instance, 5, 8, intClass, "continueCheckInDays");
        lastCheckInDayProperty = new Property<LoginInfo>(instance, 6, 9, String.class, "lastCheckInDay");
        // Ordinal 7 but property id 5, another case where position and model id differ.
        nameProperty = new Property<LoginInfo>(instance, 7, 5, String.class, "name");
        Class longClass3 = Long.TYPE;
        tokenProperty = new Property<LoginInfo>(instance, 8, 6, longClass3, "token");
        Class longClass4 = Long.TYPE;
        uidProperty = new Property<LoginInfo>(instance, 9, 7, longClass4, "uid");
        phoneNumberProperty = new Property<LoginInfo>(instance, 10, 10, String.class, "phoneNumber");
        emailProperty = new Property<LoginInfo>(instance, 11, 11, String.class, "email");
        invitedLuckyCodeProperty = new Property<LoginInfo>(instance, 12, 12, String.class, "invitedLuckyCode");
        // Uses the boxed Boolean class, where the other scalar fields use primitive TYPE classes;
        // ordinal 13 maps to property id 14.
        showRatingDialogProperty = new Property<LoginInfo>(instance, 13, 14, Boolean.class, "showRatingDialog");
        // Array order follows the ordinals 0 to 13 given above, not the property ids.
        properties = new Property[] { idProperty, avatarProperty, accessTokenProperty, cashProperty, luckyCodeProperty, continueCheckInDaysProperty, lastCheckInDayProperty, nameProperty, tokenProperty, uidProperty, phoneNumberProperty, emailProperty, invitedLuckyCodeProperty, showRatingDialogProperty };
    }
    
}
