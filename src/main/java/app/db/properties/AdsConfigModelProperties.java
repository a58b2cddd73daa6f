/*
 * Describes the AdsConfigModel entity to the ObjectBox store. A static block builds one Property
 * descriptor per stored field, plus a cursor factory and an id getter, and the singleton instance
 * hands these out through the EntityInfo getters. The three list fields all, banner and offerWall
 * are Lists on the entity but are kept in the database as Strings. ListAdItemConfigToString
 * converts them on every read and write.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.ListAdItemConfigToString;
import com.solbeza.model.AdsConfigModel;
import com.solbeza.model.AdsConfigModelCursor;

import java.util.List;

public final class AdsConfigModelProperties implements EntityInfo<AdsConfigModel> {
    @Override
    public Property<AdsConfigModel>[] getAllProperties() {
        // Returns the shared static array itself, not a copy, so writing into the result changes
        // it for every other caller.
        return properties;
    }
    
    @Override
    public Class<AdsConfigModel> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<AdsConfigModel> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<AdsConfigModel> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "AdsConfigModel";
    }

    @Override
    public String getDbName() {
        return "AdsConfigModel";
    }

    @Override
    public Property<AdsConfigModel> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Entity id in the store's model; it must equal the id that model records for
        // AdsConfigModel.
        return 11;
    }
    
    public static final Class<AdsConfigModel> modelClass;
    
    public static final CursorFactory<AdsConfigModel> cursorFactory;
    
    public static final AdsConfigModelIdGetter idGetter;
    
    public static final Property<AdsConfigModel> idProperty;
    
    public static final Property<AdsConfigModel> allProperty;
    
    public static final Property<AdsConfigModel> bannerProperty;
    
    public static final Property<AdsConfigModel> offerWallProperty;
    
    public static final Property<AdsConfigModel>[] properties;
    
    public static final AdsConfigModelProperties instance;
    
    /**
     * Reads the primary key straight from the entity's getId(); ObjectBox treats an id of 0 as an
     * object not yet put into the box.
     */
    public static final class AdsConfigModelIdGetter implements IdGetter<AdsConfigModel> {
        @Override
        public long getId(AdsConfigModel adsConfigModel) {
            return adsConfigModel.getId();
        }
    }
    
    static {
        modelClass = AdsConfigModel.class;
        cursorFactory = new AdsConfigModelCursor.AdsConfigModelCursorFactory();
        idGetter = new AdsConfigModelIdGetter();
        // instance is assigned before any Property because each Property constructor takes it as
        // its owning entity; reading the blank final before this assignment would not compile.
        instance = new AdsConfigModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<AdsConfigModel>(instance, 0, 1, longClass, "id", true, "id");
        // Arguments are ordinal, property id, stored type, name, id flag, database name, converter
        // class and entity-side type, so this field is a List on the entity but a String column in
        // the store.
        allProperty = new Property<AdsConfigModel>(instance, 1, 2, String.class, "all", false, "all", ListAdItemConfigToString.class, List.class);
        bannerProperty = new Property<AdsConfigModel>(instance, 2, 3, String.class, "banner", false, "banner", ListAdItemConfigToString.class, List.class);
        offerWallProperty = new Property<AdsConfigModel>(instance, 3, 4, String.class, "offerWall", false, "offerWall", ListAdItemConfigToString.class, List.class);
        // A Property's ordinal is its index in this array, so the order must stay id, all, banner,
        // offerWall to match ordinals 0 to 3.
        properties = new Property[] { idProperty, allProperty, bannerProperty, offerWallProperty };
    }
    
}
