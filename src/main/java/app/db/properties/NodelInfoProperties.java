/*
 * Describes the NodelInfo entity for ObjectBox as a long key, a String unit and a long number. All
 * three are built in the static block and served by the singleton through EntityInfo with the
 * cursor factory and id getter. NodelInfo is an entity of its own here, while LottoUserResultModel
 * stores a NodelInfo value as a converted String.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.model.NodelInfo;
import com.solbeza.model.NodelInfoCursor;

public final class NodelInfoProperties implements EntityInfo<NodelInfo> {
    @Override
    public Property<NodelInfo>[] getAllProperties() {
        // Hands out the shared static array, so callers must not modify it.
        return properties;
    }
    
    @Override
    public Class<NodelInfo> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<NodelInfo> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<NodelInfo> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "NodelInfo";
    }

    @Override
    public String getDbName() {
        return "NodelInfo";
    }

    @Override
    public Property<NodelInfo> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Entity id of NodelInfo; it must equal the id the store's model records for it.
        return 22;
    }
    
    public static final Class<NodelInfo> modelClass;
    
    public static final CursorFactory<NodelInfo> cursorFactory;
    
    public static final NodelInfoIdGetter idGetter;
    
    public static final Property<NodelInfo> idProperty;
    
    public static final Property<NodelInfo> unitProperty;
    
    public static final Property<NodelInfo> numberProperty;
    
    public static final Property<NodelInfo>[] properties;
    
    public static final NodelInfoProperties instance;
    
    /**
     * Reads the key from getId(), where 0 marks an unstored object.
     */
    public static final class NodelInfoIdGetter implements IdGetter<NodelInfo> {
        @Override
        public long getId(NodelInfo nodelInfo) {
            return nodelInfo.getId();
        }
    }
    
    static {
        modelClass = NodelInfo.class;
        cursorFactory = new NodelInfoCursor.Factory();
        idGetter = new NodelInfoIdGetter();
        // Created before the properties, since each Property takes instance as its entity.
        instance = new NodelInfoProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<NodelInfo>(instance, 0, 1, longClass, "id", true, "id");
        // Plain String column with no converter; the database name defaults to "unit".
        unitProperty = new Property<NodelInfo>(instance, 1, 2, String.class, "unit");
        Class longClass2 = Long.TYPE;
        // longClass2 is Long.TYPE, so number is stored as a primitive long.
        numberProperty = new Property<NodelInfo>(instance, 2, 3, longClass2, "number");
        // Index order equals the ordinals: id 0, unit 1, number 2.
        properties = new Property[] { idProperty, unitProperty, numberProperty };
    }
    
}
