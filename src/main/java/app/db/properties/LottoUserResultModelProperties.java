package app.db.properties;

import com.solbeza.dao.ConvertListIntToString;
import com.solbeza.dao.ConvertNodeInfoToString;
import com.solbeza.model.LottoUserResultModel;
import com.solbeza.model.LottoUserResultModelCursor;
import com.solbeza.model.NodelInfo;

import java.util.List;

/**
 * Holds one static entry per LottoUserResultModel field; every override returns a static field
 * built in the static block.
 */
public final class LottoUserResultModelProperties implements h.b.c_2<LottoUserResultModel> {
    @Override
    public h.b.h_2<LottoUserResultModel>[] v() {
        return properties;
    }
    
    @Override
    public Class<LottoUserResultModel> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<LottoUserResultModel> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<LottoUserResultModel> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "LottoUserResultModel";
    }
    
    @Override
    public int f0() {
        return 3;
    }
    
    public static final Class<LottoUserResultModel> modelClass;
    
    public static final h.b.j.a<LottoUserResultModel> cursorFactory;
    
    public static final LottoUserResultModelIdGetter idGetter;
    
    public static final h.b.h_2<LottoUserResultModel> idProperty;
    
    public static final h.b.h_2<LottoUserResultModel> dayProperty;
    
    public static final h.b.h_2<LottoUserResultModel> formatDayProperty;
    
    public static final h.b.h_2<LottoUserResultModel> numbersProperty;
    
    public static final h.b.h_2<LottoUserResultModel> resultTimestampProperty;
    
    public static final h.b.h_2<LottoUserResultModel> resultIncomeProperty;
    
    public static final h.b.h_2<LottoUserResultModel> resultNumberProperty;
    
    public static final h.b.h_2<LottoUserResultModel>[] properties;
    
    public static final LottoUserResultModelProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class LottoUserResultModelIdGetter implements h.b.j.b<LottoUserResultModel> {
        @Override
        public long a(LottoUserResultModel lottoUserResultModel) {
            return lottoUserResultModel.getId();
        }
    }
    
    static {
        modelClass = LottoUserResultModel.class;
        cursorFactory = new LottoUserResultModelCursor.Factory();
        idGetter = new LottoUserResultModelIdGetter();
        // Must precede the seven entries below, since each constructor receives it.
        instance = new LottoUserResultModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<LottoUserResultModel>(instance, 0, 1, longClass, "id", true, "id");
        dayProperty = new h.b.h_2<LottoUserResultModel>(instance, 1, 2, String.class, "day");
        // Declared third but given 7 as its second number, the highest here; the second numbers do
        // not follow this order.
        formatDayProperty = new h.b.h_2<LottoUserResultModel>(instance, 2, 7, String.class, "formatDay");
        // numbers and resultNumber share ConvertListIntToString with List.class; a change to that
        // converter affects both.
        numbersProperty = new h.b.h_2<LottoUserResultModel>(instance, 3, 3, String.class, "numbers", false, "numbers", ConvertListIntToString.class, List.class);
        Class longClass2 = Long.TYPE;
        resultTimestampProperty = new h.b.h_2<LottoUserResultModel>(instance, 4, 4, longClass2, "resultTimestamp");
        // Paired with NodelInfo.class rather than List.class, so this field carries a single
        // object through ConvertNodeInfoToString.
        resultIncomeProperty = new h.b.h_2<LottoUserResultModel>(instance, 5, 5, String.class, "resultIncome", false, "resultIncome", ConvertNodeInfoToString.class, NodelInfo.class);
        resultNumberProperty = new h.b.h_2<LottoUserResultModel>(instance, 6, 6, String.class, "resultNumber", false, "resultNumber", ConvertListIntToString.class, List.class);
        // Array position equals each entry's first number (0 to 6); the raw array avoids generic
        // array creation.
        properties = new h.b.h_2[] { idProperty, dayProperty, formatDayProperty, numbersProperty, resultTimestampProperty, resultIncomeProperty, resultNumberProperty };
    }
    
}
