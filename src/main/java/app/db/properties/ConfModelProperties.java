/*
 * Describes the ConfModel entity to ObjectBox. Sixteen Property descriptors, the id plus fifteen
 * fields, are built once in the static block. The singleton serves them through EntityInfo
 * together with its cursor factory and id getter. Property ids here do not follow the ordinals, so
 * each Property carries both and neither can be derived from the other. doubleExcludeAdsPlatform
 * is the only field that needs a converter; the others are stored as plain String, long or int
 * values.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.ConvertListStringToString;
import com.solbeza.model.ConfModel;
import com.solbeza.model.ConfModelCursor;

import java.util.List;

public final class ConfModelProperties implements EntityInfo<ConfModel> {
    @Override
    public Property<ConfModel>[] getAllProperties() {
        // Returns the shared static array, not a copy, so writing into the result affects every
        // user of this descriptor.
        return properties;
    }
    
    @Override
    public Class<ConfModel> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<ConfModel> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<ConfModel> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "ConfModel";
    }

    @Override
    public String getDbName() {
        return "ConfModel";
    }

    @Override
    public Property<ConfModel> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Entity id of ConfModel in the store's model; the returned value must equal the id
        // recorded there.
        return 20;
    }
    
    public static final Class<ConfModel> modelClass;
    
    public static final CursorFactory<ConfModel> cursorFactory;
    
    public static final ConfModelIdGetter idGetter;
    
    public static final Property<ConfModel> idProperty;
    
    public static final Property<ConfModel> appLinkProperty;
    
    public static final Property<ConfModel> appMinVersionProperty;
    
    public static final Property<ConfModel> appUpdateMessageProperty;
    
    public static final Property<ConfModel> appUpdateTitleProperty;
    
    public static final Property<ConfModel> doubleOkDelayMillionSecondsProperty;
    
    public static final Property<ConfModel> cashViewMinProperty;
    
    public static final Property<ConfModel> tokenViewMinProperty;
    
    public static final Property<ConfModel> inviteFriendsDialogDelayMillionSecondsProperty;
    
    public static final Property<ConfModel> inviteFriendsDialogMessageProperty;
    
    public static final Property<ConfModel> inviteFriendsRewardMessageProperty;
    
    public static final Property<ConfModel> offerWallTitleProperty;
    
    public static final Property<ConfModel> offerWallSubTitleProperty;
    
    public static final Property<ConfModel> offerWallMessageProperty;
    
    public static final Property<ConfModel> offerWallHomePageStatusFixDbProperty;
    
    public static final Property<ConfModel> doubleExcludeAdsPlatformProperty;
    
    public static final Property<ConfModel>[] properties;
    
    public static final ConfModelProperties instance;
    
    /**
     * Returns the entity's own getId() value, which must agree with the field described by
     * idProperty.
     */
    public static final class ConfModelIdGetter implements IdGetter<ConfModel> {
        @Override
        public long getId(ConfModel confModel) {
            return confModel.getId();
        }
    }
    
    static {
        modelClass = ConfModel.class;
        cursorFactory = new ConfModelCursor.ConfModelCursorFactory();
        idGetter = new ConfModelIdGetter();
        // instance comes first because every Property constructor below receives it as the owning
        // entity.
        instance = new ConfModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<ConfModel>(instance, 0, 1, longClass, "id", true, "id");
        // Ordinal and id differ: ordinal 1 places appLinkProperty at properties[1], while 4 is its
        // property id in the model, and appMinVersion at ordinal 2 has id 2.
        appLinkProperty = new Property<ConfModel>(instance, 1, 4, String.class, "appLink");
        appMinVersionProperty = new Property<ConfModel>(instance, 2, 2, String.class, "appMinVersion");
        appUpdateMessageProperty = new Property<ConfModel>(instance, 3, 5, String.class, "appUpdateMessage");
        appUpdateTitleProperty = new Property<ConfModel>(instance, 4, 6, String.class, "appUpdateTitle");
        Class longClass2 = Long.TYPE;
        // Each longClassN local is the same Long.TYPE primitive long class, so all of these long
        // fields share one stored type.
        doubleOkDelayMillionSecondsProperty = new Property<ConfModel>(instance, 5, 3, longClass2, "doubleOkDelayMillionSeconds");
        Class longClass3 = Long.TYPE;
        cashViewMinProperty = new Property<ConfModel>(instance, 6, 7, longClass3, "cashViewMin");
        Class longClass4 = Long.TYPE;
        tokenViewMinProperty = new Property<ConfModel>(instance, 7, 8, longClass4, "tokenViewMin");
        Class longClass5 = Long.TYPE;
        inviteFriendsDialogDelayMillionSecondsProperty = new Property<ConfModel>(instance, 8, 9, longClass5, "inviteFriendsDialogDelayMillionSeconds");
        inviteFriendsDialogMessageProperty = new Property<ConfModel>(instance, 9, 10, String.class, "inviteFriendsDialogMessage");
        inviteFriendsRewardMessageProperty = new Property<ConfModel>(instance, 10, 11, String.class, "inviteFriendsRewardMessage");
        offerWallTitleProperty = new Property<ConfModel>(instance, 11, 12, String.class, "offerWallTitle");
        offerWallSubTitleProperty = new Property<ConfModel>(instance, 12, 13, String.class, "offerWallSubTitle");
        offerWallMessageProperty = new Property<ConfModel>(instance, 13, 14, String.class, "offerWallMessage");
        // Ordinal 14 takes property id 16 and the next field takes 17, so no property of this
        // entity uses id 15.
        offerWallHomePageStatusFixDbProperty = new Property<ConfModel>(instance, 14, 16, Integer.TYPE, "offerWallHomePageStatusFixDb");
        // Stored type is String, and the entity field is a List that ConvertListStringToString
        // turns into that String and back on each write and read.
        doubleExcludeAdsPlatformProperty = new Property<ConfModel>(instance, 15, 17, String.class, "doubleExcludeAdsPlatform", false, "doubleExcludeAdsPlatform", ConvertListStringToString.class, List.class);
        // Array order must match the ordinals 0 to 15 above, not the property ids; for example
        // appLinkProperty is at index 1 although its id is 4.
        properties = new Property[] { idProperty, appLinkProperty, appMinVersionProperty, appUpdateMessageProperty, appUpdateTitleProperty, doubleOkDelayMillionSecondsProperty, cashViewMinProperty, tokenViewMinProperty, inviteFriendsDialogDelayMillionSecondsProperty, inviteFriendsDialogMessageProperty, inviteFriendsRewardMessageProperty, offerWallTitleProperty, offerWallSubTitleProperty, offerWallMessageProperty, offerWallHomePageStatusFixDbProperty, doubleExcludeAdsPlatformProperty };
    }
    
}
