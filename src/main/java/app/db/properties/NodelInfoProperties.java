package app.db.properties;

import com.solbeza.model.NodelInfo;
import com.solbeza.model.NodelInfoCursor;

/**
 * Holds one static entry per NodelInfo field; every override returns a static field set in the
 * static block.
 */
public final class NodelInfoProperties implements h.b.c_2<NodelInfo> {
    @Override
    public h.b.h_2<NodelInfo>[] v() {
        return properties;
    }
    
    @Override
    public Class<NodelInfo> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<NodelInfo> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<NodelInfo> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "NodelInfo";
    }
    
    @Override
    public int f0() {
        return 22;
    }
    
    public static final Class<NodelInfo> modelClass;
    
    public static final h.b.j.a<NodelInfo> cursorFactory;
    
    public static final NodelInfoIdGetter idGetter;
    
    public static final h.b.h_2<NodelInfo> idProperty;
    
    public static final h.b.h_2<NodelInfo> unitProperty;
    
    public static final h.b.h_2<NodelInfo> numberProperty;
    
    public static final h.b.h_2<NodelInfo>[] properties;
    
    public static final NodelInfoProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class NodelInfoIdGetter implements h.b.j.b<NodelInfo> {
        @Override
        public long a(NodelInfo nodelInfo) {
            return nodelInfo.getId();
        }
    }
    
    static {
        modelClass = NodelInfo.class;
        cursorFactory = new NodelInfoCursor.Factory();
        idGetter = new NodelInfoIdGetter();
        // Assigned before the entries below because each constructor receives it; moved lower,
        // they would get null.
        instance = new NodelInfoProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<NodelInfo>(instance, 0, 1, longClass, "id", true, "id");
        unitProperty = new h.b.h_2<NodelInfo>(instance, 1, 2, String.class, "unit");
        Class longClass2 = Long.TYPE;
        // Long.TYPE is the primitive long class, the same object as longClass.
        numberProperty = new h.b.h_2<NodelInfo>(instance, 2, 3, longClass2, "number");
        // Array position equals each entry's first number (0 to 2).
        properties = new h.b.h_2[] { idProperty, unitProperty, numberProperty };
    }
    
}
