package app.db.properties;

import com.solbeza.model.CheckInAlreadyModel;
import com.solbeza.model.CheckInAlreadyModelCursor;

/**
 * Holds one static entry per CheckInAlreadyModel field; every override returns a field set once in
 * the static block.
 */
public final class CheckInAlreadyModelProperties implements h.b.c_2<CheckInAlreadyModel> {
    @Override
    public h.b.h_2<CheckInAlreadyModel>[] v() {
        return properties;
    }
    
    @Override
    public Class<CheckInAlreadyModel> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<CheckInAlreadyModel> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<CheckInAlreadyModel> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "CheckInAlreadyModel";
    }
    
    @Override
    public int f0() {
        return 17;
    }
    
    public static final Class<CheckInAlreadyModel> modelClass;
    
    public static final h.b.j.a<CheckInAlreadyModel> cursorFactory;
    
    public static final CheckInAlreadyModelIdGetter idGetter;
    
    public static final h.b.h_2<CheckInAlreadyModel> idProperty;
    
    public static final h.b.h_2<CheckInAlreadyModel> checkInDayProperty;
    
    public static final h.b.h_2<CheckInAlreadyModel>[] properties;
    
    public static final CheckInAlreadyModelProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class CheckInAlreadyModelIdGetter implements h.b.j.b<CheckInAlreadyModel> {
        @Override
        public long a(CheckInAlreadyModel checkInAlreadyModel) {
            return checkInAlreadyModel.getId();
        }
    }
    
    static {
        modelClass = CheckInAlreadyModel.class;
        cursorFactory = new CheckInAlreadyModelCursor.CheckInAlreadyModelCursorFactory();
        idGetter = new CheckInAlreadyModelIdGetter();
        // Must come before idProperty and checkInDayProperty, since both constructors receive it;
        // otherwise they would get null.
        instance = new CheckInAlreadyModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<CheckInAlreadyModel>(instance, 0, 1, longClass, "id", true, "id");
        // Short constructor form with no flag; only the id entry passes true.
        checkInDayProperty = new h.b.h_2<CheckInAlreadyModel>(instance, 1, 2, String.class, "checkInDay");
        // Array position equals each entry's first number (0, 1).
        properties = new h.b.h_2[] { idProperty, checkInDayProperty };
    }
    
}
