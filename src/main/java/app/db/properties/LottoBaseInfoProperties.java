/*
 * Describes the LottoBaseInfo entity for ObjectBox. The static block builds a long key and four
 * fields, and the singleton returns them through EntityInfo with the cursor factory and id getter.
 * measures is a List on the entity, converted to a String column by ListNodeInfoToString. The
 * other fields are plain long and String columns.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.ListNodeInfoToString;
import com.solbeza.model.LottoBaseInfo;
import com.solbeza.model.LottoBaseInfoCursor;

import java.util.List;

public final class LottoBaseInfoProperties implements EntityInfo<LottoBaseInfo> {
    @Override
    public Property<LottoBaseInfo>[] getAllProperties() {
        // Returns the shared static array itself, so its contents must not be changed by callers.
        return properties;
    }
    
    @Override
    public Class<LottoBaseInfo> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<LottoBaseInfo> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<LottoBaseInfo> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "LottoBaseInfo";
    }

    @Override
    public String getDbName() {
        return "LottoBaseInfo";
    }

    @Override
    public Property<LottoBaseInfo> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Entity id in the store's model; it must equal the id recorded there for LottoBaseInfo.
        return 4;
    }
    
    public static final Class<LottoBaseInfo> modelClass;
    
    public static final CursorFactory<LottoBaseInfo> cursorFactory;
    
    public static final LottoBaseInfoIdGetter idGetter;
    
    public static final Property<LottoBaseInfo> idProperty;
    
    public static final Property<LottoBaseInfo> measuresProperty;
    
    public static final Property<LottoBaseInfo> nextRevealTimestampProperty;
    
    public static final Property<LottoBaseInfo> nextRevealDayProperty;
    
    public static final Property<LottoBaseInfo> nextRevealFormatDayProperty;
    
    public static final Property<LottoBaseInfo>[] properties;
    
    public static final LottoBaseInfoProperties instance;
    
    /**
     * Reads the key via getId(); ObjectBox treats 0 as an object not yet put.
     */
    public static final class LottoBaseInfoIdGetter implements IdGetter<LottoBaseInfo> {
        @Override
        public long getId(LottoBaseInfo lottoBaseInfo) {
            return lottoBaseInfo.getId();
        }
    }
    
    static {
        modelClass = LottoBaseInfo.class;
        // Cursors made by this factory read and write LottoBaseInfo objects for the store.
        cursorFactory = new LottoBaseInfoCursor.Factory();
        idGetter = new LottoBaseInfoIdGetter();
        // Assigned before the properties, which each receive instance as their owning entity.
        instance = new LottoBaseInfoProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<LottoBaseInfo>(instance, 0, 1, longClass, "id", true, "id");
        // String is the stored type, and List.class is the entity type that ListNodeInfoToString
        // converts from and back to.
        measuresProperty = new Property<LottoBaseInfo>(instance, 1, 2, String.class, "measures", false, "measures", ListNodeInfoToString.class, List.class);
        Class longClass2 = Long.TYPE;
        // Long.TYPE makes nextRevealTimestamp a primitive long column.
        nextRevealTimestampProperty = new Property<LottoBaseInfo>(instance, 2, 3, longClass2, "nextRevealTimestamp");
        nextRevealDayProperty = new Property<LottoBaseInfo>(instance, 3, 4, String.class, "nextRevealDay");
        nextRevealFormatDayProperty = new Property<LottoBaseInfo>(instance, 4, 5, String.class, "nextRevealFormatDay");
        // Order matches ordinals 0 to 4, which here equal property ids minus one.
        properties = new Property[] { idProperty, measuresProperty, nextRevealTimestampProperty, nextRevealDayProperty, nextRevealFormatDayProperty };
    }
    
}
