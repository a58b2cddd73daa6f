/*
 * Describes the CheckInAlreadyModel entity for ObjectBox. It has only a long primary key and the
 * String checkInDay, and both are registered in the static block. The singleton exposes them
 * through the EntityInfo getters together with the cursor factory and id getter.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.model.CheckInAlreadyModel;
import com.solbeza.model.CheckInAlreadyModelCursor;

public final class CheckInAlreadyModelProperties implements EntityInfo<CheckInAlreadyModel> {
    @Override
    public Property<CheckInAlreadyModel>[] getAllProperties() {
        // Hands back the shared static array rather than a copy, so callers must not write into
        // it.
        return properties;
    }
    
    @Override
    public Class<CheckInAlreadyModel> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<CheckInAlreadyModel> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<CheckInAlreadyModel> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "CheckInAlreadyModel";
    }

    @Override
    public String getDbName() {
        return "CheckInAlreadyModel";
    }

    @Override
    public Property<CheckInAlreadyModel> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Model entity id for CheckInAlreadyModel; it has to equal the id the store's model holds
        // for this entity.
        return 17;
    }
    
    public static final Class<CheckInAlreadyModel> modelClass;
    
    public static final CursorFactory<CheckInAlreadyModel> cursorFactory;
    
    public static final CheckInAlreadyModelIdGetter idGetter;
    
    public static final Property<CheckInAlreadyModel> idProperty;
    
    public static final Property<CheckInAlreadyModel> checkInDayProperty;
    
    public static final Property<CheckInAlreadyModel>[] properties;
    
    public static final CheckInAlreadyModelProperties instance;
    
    /**
     * Gives ObjectBox the entity's key through getId(); that value must agree with the id field
     * that idProperty describes.
     */
    public static final class CheckInAlreadyModelIdGetter implements IdGetter<CheckInAlreadyModel> {
        @Override
        public long getId(CheckInAlreadyModel checkInAlreadyModel) {
            return checkInAlreadyModel.getId();
        }
    }
    
    static {
        modelClass = CheckInAlreadyModel.class;
        cursorFactory = new CheckInAlreadyModelCursor.CheckInAlreadyModelCursorFactory();
        idGetter = new CheckInAlreadyModelIdGetter();
        // Created before the properties below because each one is built with instance as its
        // owner.
        instance = new CheckInAlreadyModelProperties();
        Class longClass = Long.TYPE;
        // Long.TYPE is the primitive long class, and the true flag marks this property as the
        // primary key.
        idProperty = new Property<CheckInAlreadyModel>(instance, 0, 1, longClass, "id", true, "id");
        // Short constructor form: ordinal 1, property id 2, no converter, and the database name
        // defaults to the field name.
        checkInDayProperty = new Property<CheckInAlreadyModel>(instance, 1, 2, String.class, "checkInDay");
        // Array index equals each Property's ordinal, so idProperty is at 0 and checkInDayProperty
        // is at 1.
        properties = new Property[] { idProperty, checkInDayProperty };
    }
    
}
