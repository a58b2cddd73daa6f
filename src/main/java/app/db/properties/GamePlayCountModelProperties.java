package app.db.properties;

import com.solbeza.model.GamePlayCountModel;
import com.solbeza.model.GamePlayCountModelCursor;

/**
 * Holds one static entry per GamePlayCountModel field; every override returns a static field set
 * in the static block.
 */
public final class GamePlayCountModelProperties implements h.b.c_2<GamePlayCountModel> {
    @Override
    public h.b.h_2<GamePlayCountModel>[] v() {
        return properties;
    }
    
    @Override
    public Class<GamePlayCountModel> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<GamePlayCountModel> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<GamePlayCountModel> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "GamePlayCountModel";
    }
    
    @Override
    public int f0() {
        return 6;
    }
    
    public static final Class<GamePlayCountModel> modelClass;
    
    public static final h.b.j.a<GamePlayCountModel> cursorFactory;
    
    public static final GamePlayCountModelIdGetter idGetter;
    
    public static final h.b.h_2<GamePlayCountModel> idProperty;
    
    public static final h.b.h_2<GamePlayCountModel> dayProperty;
    
    public static final h.b.h_2<GamePlayCountModel> countProperty;
    
    public static final h.b.h_2<GamePlayCountModel>[] properties;
    
    public static final GamePlayCountModelProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class GamePlayCountModelIdGetter implements h.b.j.b<GamePlayCountModel> {
        @Override
        public long a(GamePlayCountModel gamePlayCountModel) {
            return gamePlayCountModel.getId();
        }
    }
    
    static {
        modelClass = GamePlayCountModel.class;
        cursorFactory = new GamePlayCountModelCursor.GamePlayCountModelCursorFactory();
        idGetter = new GamePlayCountModelIdGetter();
        // Assigned before the three entries below because each constructor receives it.
        instance = new GamePlayCountModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<GamePlayCountModel>(instance, 0, 1, longClass, "id", true, "id");
        dayProperty = new h.b.h_2<GamePlayCountModel>(instance, 1, 2, String.class, "day");
        // Integer.TYPE is the primitive int class, not the wrapper.
        countProperty = new h.b.h_2<GamePlayCountModel>(instance, 2, 3, Integer.TYPE, "count");
        // Array position equals each entry's first number (0 to 2).
        properties = new h.b.h_2[] { idProperty, dayProperty, countProperty };
    }
    
}
