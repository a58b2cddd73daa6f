package app.db.properties;

import com.solbeza.model.WelcomeBackModel;
import com.solbeza.model.WelcomeBackModelCursor;

/**
 * Holds one static entry per WelcomeBackModel field; every override returns a static field set
 * once in the static block.
 */
public final class WelcomeBackModelProperties implements h.b.c_2<WelcomeBackModel> {
    @Override
    public h.b.h_2<WelcomeBackModel>[] v() {
        return properties;
    }
    
    @Override
    public Class<WelcomeBackModel> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<WelcomeBackModel> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<WelcomeBackModel> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "WelcomeBackModel";
    }
    
    @Override
    public int f0() {
        return 21;
    }
    
    public static final Class<WelcomeBackModel> modelClass;
    
    public static final h.b.j.a<WelcomeBackModel> cursorFactory;
    
    public static final WelcomeBackModelIdGetter idGetter;
    
    public static final h.b.h_2<WelcomeBackModel> idProperty;
    
    public static final h.b.h_2<WelcomeBackModel> showWelcomeLastDayProperty;
    
    public static final h.b.h_2<WelcomeBackModel>[] properties;
    
    public static final WelcomeBackModelProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class WelcomeBackModelIdGetter implements h.b.j.b<WelcomeBackModel> {
        @Override
        public long a(WelcomeBackModel welcomeBackModel) {
            return welcomeBackModel.getId();
        }
    }
    
    static {
        modelClass = WelcomeBackModel.class;
        cursorFactory = new WelcomeBackModelCursor.Factory();
        idGetter = new WelcomeBackModelIdGetter();
        // Must come before both entries, since each constructor receives it; otherwise they would
        // get null.
        instance = new WelcomeBackModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<WelcomeBackModel>(instance, 0, 1, longClass, "id", true, "id");
        // Short constructor form with no flag; only idProperty passes true.
        showWelcomeLastDayProperty = new h.b.h_2<WelcomeBackModel>(instance, 1, 2, String.class, "showWelcomeLastDay");
        // Array position equals each entry's first number (0, 1).
        properties = new h.b.h_2[] { idProperty, showWelcomeLastDayProperty };
    }
    
}
