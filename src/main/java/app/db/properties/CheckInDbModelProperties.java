/*
 * Describes the CheckInDbModel entity for ObjectBox. The static block builds one Property per
 * stored field, and the singleton returns them through EntityInfo along with the cursor factory
 * and id getter. checkInRewardRules is a List on the entity, stored as a String through
 * ListNodeInfoToString. continueCheckInDays and lastCheckInDay are plain int and String columns
 * with no conversion.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.ListNodeInfoToString;
import com.solbeza.model.CheckInDbModel;
import com.solbeza.model.CheckInDbModelCursor;

import java.util.List;

public final class CheckInDbModelProperties implements EntityInfo<CheckInDbModel> {
    @Override
    public Property<CheckInDbModel>[] getAllProperties() {
        // Returns the shared static array itself, so any change a caller makes to it is seen by
        // every later caller.
        return properties;
    }
    
    @Override
    public Class<CheckInDbModel> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<CheckInDbModel> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<CheckInDbModel> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "CheckInDbModel";
    }

    @Override
    public String getDbName() {
        return "CheckInDbModel";
    }

    @Override
    public Property<CheckInDbModel> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Model entity id of CheckInDbModel; it must equal the id the store's model gives this
        // entity.
        return 10;
    }
    
    public static final Class<CheckInDbModel> modelClass;
    
    public static final CursorFactory<CheckInDbModel> cursorFactory;
    
    public static final CheckInDbModelIdGetter idGetter;
    
    public static final Property<CheckInDbModel> idProperty;
    
    public static final Property<CheckInDbModel> checkInRewardRulesProperty;
    
    public static final Property<CheckInDbModel> continueCheckInDaysProperty;
    
    public static final Property<CheckInDbModel> lastCheckInDayProperty;
    
    public static final Property<CheckInDbModel>[] properties;
    
    public static final CheckInDbModelProperties instance;
    
    /**
     * Supplies the primary key from getId(); a value of 0 marks an object ObjectBox has not stored
     * yet.
     */
    public static final class CheckInDbModelIdGetter implements IdGetter<CheckInDbModel> {
        @Override
        public long getId(CheckInDbModel checkInDbModel) {
            return checkInDbModel.getId();
        }
    }
    
    static {
        modelClass = CheckInDbModel.class;
        cursorFactory = new CheckInDbModelCursor.CheckInDbModelCursorFactory();
        idGetter = new CheckInDbModelIdGetter();
        // Must be assigned before the Property constructors below, which each receive instance as
        // their entity.
        instance = new CheckInDbModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<CheckInDbModel>(instance, 0, 1, longClass, "id", true, "id");
        // The String stored type plus ListNodeInfoToString and List.class mean the entity field
        // holds a List that the converter turns into a String column and back.
        checkInRewardRulesProperty = new Property<CheckInDbModel>(instance, 1, 2, String.class, "checkInRewardRules", false, "checkInRewardRules", ListNodeInfoToString.class, List.class);
        // Integer.TYPE is the primitive int class, so this column holds an int with no converter.
        continueCheckInDaysProperty = new Property<CheckInDbModel>(instance, 2, 3, Integer.TYPE, "continueCheckInDays");
        lastCheckInDayProperty = new Property<CheckInDbModel>(instance, 3, 4, String.class, "lastCheckInDay");
        // Order follows the ordinals 0 to 3 given to the four properties above.
        properties = new Property[] { idProperty, checkInRewardRulesProperty, continueCheckInDaysProperty, lastCheckInDayProperty };
    }
    
}
