package app.db.properties;

import com.solbeza.dao.ListNodeInfoToString;
import com.solbeza.model.CheckInDbModel;
import com.solbeza.model.CheckInDbModelCursor;

import java.util.List;

/**
 * Holds one static entry per CheckInDbModel field; the overrides only return static fields set in
 * the static block.
 */
public final class CheckInDbModelProperties implements h.b.c_2<CheckInDbModel> {
    @Override
    public h.b.h_2<CheckInDbModel>[] v() {
        return properties;
    }
    
    @Override
    public Class<CheckInDbModel> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<CheckInDbModel> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<CheckInDbModel> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "CheckInDbModel";
    }
    
    @Override
    public int f0() {
        return 10;
    }
    
    public static final Class<CheckInDbModel> modelClass;
    
    public static final h.b.j.a<CheckInDbModel> cursorFactory;
    
    public static final CheckInDbModelIdGetter idGetter;
    
    public static final h.b.h_2<CheckInDbModel> idProperty;
    
    public static final h.b.h_2<CheckInDbModel> checkInRewardRulesProperty;
    
    public static final h.b.h_2<CheckInDbModel> continueCheckInDaysProperty;
    
    public static final h.b.h_2<CheckInDbModel> lastCheckInDayProperty;
    
    public static final h.b.h_2<CheckInDbModel>[] properties;
    
    public static final CheckInDbModelProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class CheckInDbModelIdGetter implements h.b.j.b<CheckInDbModel> {
        @Override
        public long a(CheckInDbModel checkInDbModel) {
            return checkInDbModel.getId();
        }
    }
    
    static {
        modelClass = CheckInDbModel.class;
        cursorFactory = new CheckInDbModelCursor.CheckInDbModelCursorFactory();
        idGetter = new CheckInDbModelIdGetter();
        // Assigned before the entries below, which all receive it; moving it later would hand them
        // null.
        instance = new CheckInDbModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<CheckInDbModel>(instance, 0, 1, longClass, "id", true, "id");
        // Declared as String.class, but ListNodeInfoToString and List.class are passed alongside
        // it; changing one means checking the other two.
        checkInRewardRulesProperty = new h.b.h_2<CheckInDbModel>(instance, 1, 2, String.class, "checkInRewardRules", false, "checkInRewardRules", ListNodeInfoToString.class, List.class);
        // Integer.TYPE is the primitive int class, not Integer.class.
        continueCheckInDaysProperty = new h.b.h_2<CheckInDbModel>(instance, 2, 3, Integer.TYPE, "continueCheckInDays");
        lastCheckInDayProperty = new h.b.h_2<CheckInDbModel>(instance, 3, 4, String.class, "lastCheckInDay");
        // Array position equals each entry's first number (0 to 3).
        properties = new h.b.h_2[] { idProperty, checkInRewardRulesProperty, continueCheckInDaysProperty, lastCheckInDayProperty };
    }
    
}
