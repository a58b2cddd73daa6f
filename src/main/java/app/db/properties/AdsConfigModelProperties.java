package app.db.properties;

import com.solbeza.dao.ListAdItemConfigToString;
import com.solbeza.model.AdsConfigModel;
import com.solbeza.model.AdsConfigModelCursor;

import java.util.List;

/**
 * Holds one static entry per AdsConfigModel field; every override below returns a field built once
 * in the static block.
 */
public final class AdsConfigModelProperties implements h.b.c_2<AdsConfigModel> {
    @Override
    public h.b.h_2<AdsConfigModel>[] v() {
        return properties;
    }
    
    @Override
    public Class<AdsConfigModel> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<AdsConfigModel> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<AdsConfigModel> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "AdsConfigModel";
    }
    
    @Override
    public int f0() {
        return 11;
    }
    
    public static final Class<AdsConfigModel> modelClass;
    
    public static final h.b.j.a<AdsConfigModel> cursorFactory;
    
    public static final AdsConfigModelIdGetter idGetter;
    
    public static final h.b.h_2<AdsConfigModel> idProperty;
    
    public static final h.b.h_2<AdsConfigModel> allProperty;
    
    public static final h.b.h_2<AdsConfigModel> bannerProperty;
    
    public static final h.b.h_2<AdsConfigModel> offerWallProperty;
    
    public static final h.b.h_2<AdsConfigModel>[] properties;
    
    public static final AdsConfigModelProperties instance;
    
    /**
     * Returns the model's id; a null model throws NullPointerException.
     */
    public static final class AdsConfigModelIdGetter implements h.b.j.b<AdsConfigModel> {
        @Override
        public long a(AdsConfigModel adsConfigModel) {
            return adsConfigModel.getId();
        }
    }
    
    static {
        modelClass = AdsConfigModel.class;
        cursorFactory = new AdsConfigModelCursor.AdsConfigModelCursorFactory();
        idGetter = new AdsConfigModelIdGetter();
        // instance is assigned before any entry is built because every constructor call below
        // receives it; moved lower, it would pass null.
        instance = new AdsConfigModelProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<AdsConfigModel>(instance, 0, 1, longClass, "id", true, "id");
        // all, banner and offerWall are declared as String.class but also carry
        // ListAdItemConfigToString and List.class, which plain entries omit.
        allProperty = new h.b.h_2<AdsConfigModel>(instance, 1, 2, String.class, "all", false, "all", ListAdItemConfigToString.class, List.class);
        bannerProperty = new h.b.h_2<AdsConfigModel>(instance, 2, 3, String.class, "banner", false, "banner", ListAdItemConfigToString.class, List.class);
        offerWallProperty = new h.b.h_2<AdsConfigModel>(instance, 3, 4, String.class, "offerWall", false, "offerWall", ListAdItemConfigToString.class, List.class);
        // Array position equals each entry's first number (0 to 3); Java forbids generic array
        // creation, so a raw array is used.
        properties = new h.b.h_2[] { idProperty, allProperty, bannerProperty, offerWallProperty };
    }
    
}
