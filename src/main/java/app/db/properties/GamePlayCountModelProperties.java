/*
 * Describes the GamePlayCountModel entity for ObjectBox. It has a long key, a String day and an
 * int count, and all three are built in the static block. The singleton serves them through
 * EntityInfo together with the cursor factory and id getter. No field needs a converter, so every
 * Property uses the short constructor apart from the id.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.model.GamePlayCountModel;
import com.solbeza.model.GamePlayCountModelCursor;

public final class GamePlayCountModelProperties implements EntityInfo<GamePlayCountModel> {
    @Override
    public Property<GamePlayCountModel>[] getAllProperties() {
        // Hands out the shared static array itself, so callers must treat it as read-only.
        return properties;
    }
    
    @Override
    public Class<GamePlayCountModel> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<GamePlayCountModel> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<GamePlayCountModel> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "GamePlayCountModel";
    }

    @Override
    public String getDbName() {
        return "GamePlayCountModel";
    }

    @Override
    public Property<GamePlayCountModel> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Entity id for GamePlayCountModel; it has to match the id the store's model records for
        // this entity.
        return 6;
    }
    
    public static final Class<GamePlayCountModel> modelClass;
    
    public static final CursorFactory<GamePlayCountModel> cursorFactory;
    
    public static final GamePlayCountModelIdGetter idGetter;
    
    public static final Property<GamePlayCountModel> idProperty;
    
    public static final Property<GamePlayCountModel> dayProperty;
    
    public static final Property<GamePlayCountModel> countProperty;
    
    public static final Property<GamePlayCountModel>[] properties;
    
    public static final GamePlayCountModelProperties instance;
    
    /**
     * Gives ObjectBox the key from getId(), where 0 stands for an object not yet stored.
     */
    public static final class GamePlayCountModelIdGetter implements IdGetter<GamePlayCountModel> {
        @Override
        public long getId(GamePlayCountModel gamePlayCountModel) {
            return gamePlayCountModel.getId();
        }
    }
    
    static {
        modelClass = GamePlayCountModel.class;
        cursorFactory = new GamePlayCountModelCursor.GamePlayCountModelCursorFactory();
        idGetter = new GamePlayCountModelIdGetter();
        // Assigned before the properties because each Property is constructed with instance as its
        // entity.
        instance = new GamePlayCountModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<GamePlayCountModel>(instance, 0, 1, longClass, "id", true, "id");
        // Short constructor form, so the database name defaults to "day" and no converter is
        // attached.
        dayProperty = new Property<GamePlayCountModel>(instance, 1, 2, String.class, "day");
        // Integer.TYPE is the primitive int class, so count is stored as an int.
        countProperty = new Property<GamePlayCountModel>(instance, 2, 3, Integer.TYPE, "count");
        // Index in this array equals each ordinal: id at 0, day at 1, count at 2.
        properties = new Property[] { idProperty, dayProperty, countProperty };
    }
    
}
