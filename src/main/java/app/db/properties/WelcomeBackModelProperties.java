/*
 * Describes the WelcomeBackModel entity to ObjectBox, which has a long primary key and the String
 * showWelcomeLastDay. Both are built in the static block and returned by the singleton through the
 * EntityInfo getters. The cursor factory and id getter created there are served the same way.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.model.WelcomeBackModel;
import com.solbeza.model.WelcomeBackModelCursor;

public final class WelcomeBackModelProperties implements EntityInfo<WelcomeBackModel> {
    @Override
    public Property<WelcomeBackModel>[] getAllProperties() {
        // Returns the shared static array itself, so a caller's write would be seen by every other
        // caller.
        return properties;
    }
    
    @Override
    public Class<WelcomeBackModel> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<WelcomeBackModel> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<WelcomeBackModel> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "WelcomeBackModel";
    }

    @Override
    public String getDbName() {
        return "WelcomeBackModel";
    }

    @Override
    public Property<WelcomeBackModel> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Model entity id of WelcomeBackModel; it must match the id the store's model gives this
        // entity.
        return 21;
    }
    
    public static final Class<WelcomeBackModel> modelClass;
    
    public static final CursorFactory<WelcomeBackModel> cursorFactory;
    
    public static final WelcomeBackModelIdGetter idGetter;
    
    public static final Property<WelcomeBackModel> idProperty;
    
    public static final Property<WelcomeBackModel> showWelcomeLastDayProperty;
    
    public static final Property<WelcomeBackModel>[] properties;
    
    public static final WelcomeBackModelProperties instance;
    
    /**
     * Gives ObjectBox the key from getId(); that value must agree with the field idProperty
     * describes.
     */
    public static final class WelcomeBackModelIdGetter implements IdGetter<WelcomeBackModel> {
        @Override
        public long getId(WelcomeBackModel welcomeBackModel) {
            return welcomeBackModel.getId();
        }
    }
    
    static {
        modelClass = WelcomeBackModel.class;
        cursorFactory = new WelcomeBackModelCursor.Factory();
        idGetter = new WelcomeBackModelIdGetter();
        // Assigned before the two properties because each is constructed with instance as its
        // owner.
        instance = new WelcomeBackModelProperties();
        Class longClass = Long.TYPE;
        // The true flag marks the primitive long id as the primary key, matching what the IdGetter
        // returns.
        idProperty = new Property<WelcomeBackModel>(instance, 0, 1, longClass, "id", true, "id");
        // Short constructor form: ordinal 1, property id 2, no converter, database name equal to
        // the field name.
        showWelcomeLastDayProperty = new Property<WelcomeBackModel>(instance, 1, 2, String.class, "showWelcomeLastDay");
        // Array order equals the ordinals, so idProperty is at 0 and showWelcomeLastDayProperty is
        // at 1.
        properties = new Property[] { idProperty, showWelcomeLastDayProperty };
    }
    
}
