package app.db.properties;

import com.solbeza.dao.ListNodeInfoToString;
import com.solbeza.model.LottoBaseInfo;
import com.solbeza.model.LottoBaseInfoCursor;

import java.util.List;

/**
 * Holds one static entry per LottoBaseInfo field; every override returns a static field set in the
 * static block.
 */
public final class LottoBaseInfoProperties implements h.b.c_2<LottoBaseInfo> {
    @Override
    public h.b.h_2<LottoBaseInfo>[] v() {
        return properties;
    }
    
    @Override
    public Class<LottoBaseInfo> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<LottoBaseInfo> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<LottoBaseInfo> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "LottoBaseInfo";
    }
    
    @Override
    public int f0() {
        return 4;
    }
    
    public static final Class<LottoBaseInfo> modelClass;
    
    public static final h.b.j.a<LottoBaseInfo> cursorFactory;
    
    public static final LottoBaseInfoIdGetter idGetter;
    
    public static final h.b.h_2<LottoBaseInfo> idProperty;
    
    public static final h.b.h_2<LottoBaseInfo> measuresProperty;
    
    public static final h.b.h_2<LottoBaseInfo> nextRevealTimestampProperty;
    
    public static final h.b.h_2<LottoBaseInfo> nextRevealDayProperty;
    
    public static final h.b.h_2<LottoBaseInfo> nextRevealFormatDayProperty;
    
    public static final h.b.h_2<LottoBaseInfo>[] properties;
    
    public static final LottoBaseInfoProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class LottoBaseInfoIdGetter implements h.b.j.b<LottoBaseInfo> {
        @Override
        public long a(LottoBaseInfo lottoBaseInfo) {
            return lottoBaseInfo.getId();
        }
    }
    
    static {
        modelClass = LottoBaseInfo.class;
        cursorFactory = new LottoBaseInfoCursor.Factory();
        idGetter = new LottoBaseInfoIdGetter();
        // Assigned before the entries below because each constructor receives it; otherwise they
        // would get null.
        instance = new LottoBaseInfoProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<LottoBaseInfo>(instance, 0, 1, longClass, "id", true, "id");
        // Declared as String.class, yet ListNodeInfoToString and List.class are passed too; keep
        // the three consistent when changing the field's type.
        measuresProperty = new h.b.h_2<LottoBaseInfo>(instance, 1, 2, String.class, "measures", false, "measures", ListNodeInfoToString.class, List.class);
        Class longClass2 = Long.TYPE;
        // Long.TYPE is the primitive long class, the same object as longClass above.
        nextRevealTimestampProperty = new h.b.h_2<LottoBaseInfo>(instance, 2, 3, longClass2, "nextRevealTimestamp");
        nextRevealDayProperty = new h.b.h_2<LottoBaseInfo>(instance, 3, 4, String.class, "nextRevealDay");
        nextRevealFormatDayProperty = new h.b.h_2<LottoBaseInfo>(instance, 4, 5, String.class, "nextRevealFormatDay");
        // Array position equals each entry's first number (0 to 4).
        properties = new h.b.h_2[] { idProperty, measuresProperty, nextRevealTimestampProperty, nextRevealDayProperty, nextRevealFormatDayProperty };
    }
    
}
