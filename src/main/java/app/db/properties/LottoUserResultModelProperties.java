/*
 * Describes the LottoUserResultModel entity to ObjectBox. The static block builds seven Property
 * descriptors, and the singleton returns them through EntityInfo with the cursor factory and id
 * getter. Three fields go through converters and are stored as Strings. numbers and resultNumber
 * are Lists handled by ConvertListIntToString, and resultIncome is a single NodelInfo handled by
 * ConvertNodeInfoToString.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.ConvertListIntToString;
import com.solbeza.dao.ConvertNodeInfoToString;
import com.solbeza.model.LottoUserResultModel;
import com.solbeza.model.LottoUserResultModelCursor;
import com.solbeza.model.NodelInfo;

import java.util.List;

public final class LottoUserResultModelProperties implements EntityInfo<LottoUserResultModel> {
    @Override
    public Property<LottoUserResultModel>[] getAllProperties() {
        // Returns the shared static array, not a copy, so writes into it reach every caller.
        return properties;
    }
    
    @Override
    public Class<LottoUserResultModel> getEntityClass() {
        return modelClass;
    }
    
    @Override
    public IdGetter<LottoUserResultModel> getIdGetter() {
        return idGetter;
    }
    
    @Override
    public CursorFactory<LottoUserResultModel> getCursorFactory() {
        return cursorFactory;
    }
    
    @Override
    public String getEntityName() {
        return "LottoUserResultModel";
    }

    @Override
    public String getDbName() {
        return "LottoUserResultModel";
    }

    @Override
    public Property<LottoUserResultModel> getIdProperty() {
        return idProperty;
    }
    
    @Override
    public int getEntityId() {
        // Model entity id of LottoUserResultModel; the store's model must hold the same id for
        // this entity.
        return 3;
    }
    
    public static final Class<LottoUserResultModel> modelClass;
    
    public static final CursorFactory<LottoUserResultModel> cursorFactory;
    
    public static final LottoUserResultModelIdGetter idGetter;
    
    public static final Property<LottoUserResultModel> idProperty;
    
    public static final Property<LottoUserResultModel> dayProperty;
    
    public static final Property<LottoUserResultModel> formatDayProperty;
    
    public static final Property<LottoUserResultModel> numbersProperty;
    
    public static final Property<LottoUserResultModel> resultTimestampProperty;
    
    public static final Property<LottoUserResultModel> resultIncomeProperty;
    
    public static final Property<LottoUserResultModel> resultNumberProperty;
    
    public static final Property<LottoUserResultModel>[] properties;
    
    public static final LottoUserResultModelProperties instance;
    
    /**
     * Supplies the key from getId(), with 0 meaning not yet stored.
     */
    public static final class LottoUserResultModelIdGetter implements IdGetter<LottoUserResultModel> {
        @Override
        public long getId(LottoUserResultModel lottoUserResultModel) {
            return lottoUserResultModel.getId();
        }
    }
    
    static {
        modelClass = LottoUserResultModel.class;
        cursorFactory = new LottoUserResultModelCursor.Factory();
        idGetter = new LottoUserResultModelIdGetter();
        // instance has to exist first because each Property below is built with it as the entity.
        instance = new LottoUserResultModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new Property<LottoUserResultModel>(instance, 0, 1, longClass, "id", true, "id");
        dayProperty = new Property<LottoUserResultModel>(instance, 1, 2, String.class, "day");
        // formatDayProperty is at ordinal 2 but has property id 7, so its array position and model
        // id differ.
        formatDayProperty = new Property<LottoUserResultModel>(instance, 2, 7, String.class, "formatDay");
        // The entity field is a List, and ConvertListIntToString turns it into the String column
        // and back.
        numbersProperty = new Property<LottoUserResultModel>(instance, 3, 3, String.class, "numbers", false, "numbers", ConvertListIntToString.class, List.class);
        Class longClass2 = Long.TYPE;
        resultTimestampProperty = new Property<LottoUserResultModel>(instance, 4, 4, longClass2, "resultTimestamp");
        // The entity-side type is NodelInfo.class rather than List, so one NodelInfo object is
        // stored as a String through ConvertNodeInfoToString.
        resultIncomeProperty = new Property<LottoUserResultModel>(instance, 5, 5, String.class, "resultIncome", false, "resultIncome", ConvertNodeInfoToString.class, NodelInfo.class);
        // Uses the same List converter as numbersProperty, under ordinal 6 and id 6.
        resultNumberProperty = new Property<LottoUserResultModel>(instance, 6, 6, String.class, "resultNumber", false, "resultNumber", ConvertListIntToString.class, List.class);
        // Array order follows ordinals 0 to 6, placing formatDayProperty at index 2 despite its id
        // 7.
        properties = new Property[] { idProperty, dayProperty, formatDayProperty, numbersProperty, resultTimestampProperty, resultIncomeProperty, resultNumberProperty };
    }
    
}
