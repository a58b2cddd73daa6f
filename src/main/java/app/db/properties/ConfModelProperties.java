package app.db.properties;

import com.solbeza.dao.ConvertListStringToString;
import com.solbeza.model.ConfModel;
import com.solbeza.model.ConfModelCursor;

import java.util.List;

/**
 * Holds one static entry per ConfModel field; every override returns a static field filled in the
 * static block.
 */
public final class ConfModelProperties implements h.b.c_2<ConfModel> {
    @Override
    public h.b.h_2<ConfModel>[] v() {
        return properties;
    }
    
    @Override
    public Class<ConfModel> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<ConfModel> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<ConfModel> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "ConfModel";
    }
    
    @Override
    public int f0() {
        return 20;
    }
    
    public static final Class<ConfModel> modelClass;
    
    public static final h.b.j.a<ConfModel> cursorFactory;
    
    public static final ConfModelIdGetter idGetter;
    
    public static final h.b.h_2<ConfModel> idProperty;
    
    public static final h.b.h_2<ConfModel> appLinkProperty;
    
    public static final h.b.h_2<ConfModel> appMinVersionProperty;
    
    public static final h.b.h_2<ConfModel> appUpdateMessageProperty;
    
    public static final h.b.h_2<ConfModel> appUpdateTitleProperty;
    
    public static final h.b.h_2<ConfModel> doubleOkDelayMillionSecondsProperty;
    
    public static final h.b.h_2<ConfModel> cashViewMinProperty;
    
    public static final h.b.h_2<ConfModel> tokenViewMinProperty;
    
    public static final h.b.h_2<ConfModel> inviteFriendsDialogDelayMillionSecondsProperty;
    
    public static final h.b.h_2<ConfModel> inviteFriendsDialogMessageProperty;
    
    public static final h.b.h_2<ConfModel> inviteFriendsRewardMessageProperty;
    
    public static final h.b.h_2<ConfModel> offerWallTitleProperty;
    
    public static final h.b.h_2<ConfModel> offerWallSubTitleProperty;
    
    public static final h.b.h_2<ConfModel> offerWallMessageProperty;
    
    public static final h.b.h_2<ConfModel> offerWallHomePageStatusFixDbProperty;
    
    public static final h.b.h_2<ConfModel> doubleExcludeAdsPlatformProperty;
    
    public static final h.b.h_2<ConfModel>[] properties;
    
    public static final ConfModelProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class ConfModelIdGetter implements h.b.j.b<ConfModel> {
        @Override
        public long a(ConfModel confModel) {
            return confModel.getId();
        }
    }
    
    static {
        modelClass = ConfModel.class;
        cursorFactory = new ConfModelCursor.ConfModelCursorFactory();
        idGetter = new ConfModelIdGetter();
        // Must be set before the sixteen entries below, since each constructor receives it.
        instance = new ConfModelProperties();
        // Long.TYPE is the primitive long class; longClass2 to longClass5 below hold the same
        // object.
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<ConfModel>(instance, 0, 1, longClass, "id", true, "id");
        // The first number follows declaration order from 0 to 15, but the second does not. For
        // example, appLink has 4, appMinVersion has 2 and doubleOkDelayMillionSeconds has 3, so
        // the two numbers are not interchangeable.
        appLinkProperty = new h.b.h_2<ConfModel>(instance, 1, 4, String.class, "appLink");
        appMinVersionProperty = new h.b.h_2<ConfModel>(instance, 2, 2, String.class, "appMinVersion");
        appUpdateMessageProperty = new h.b.h_2<ConfModel>(instance, 3, 5, String.class, "appUpdateMessage");
        appUpdateTitleProperty = new h.b.h_2<ConfModel>(instance, 4, 6, String.class, "appUpdateTitle");
        Class longClass2 = Long.TYPE;
        doubleOkDelayMillionSecondsProperty = new h.b.h_2<ConfModel>(instance, 5, 3, longClass2, "doubleOkDelayMillionSeconds");
        Class longClass3 = Long.TYPE;
        cashViewMinProperty = new h.b.h_2<ConfModel>(instance, 6, 7, longClass3, "cashViewMin");
        Class longClass4 = Long.TYPE;
        tokenViewMinProperty = new h.b.h_2<ConfModel>(instance, 7, 8, longClass4, "tokenViewMin");
        Class longClass5 = Long.TYPE;
        inviteFriendsDialogDelayMillionSecondsProperty = new h.b.h_2<ConfModel>(instance, 8, 9, longClass5, "inviteFriendsDialogDelayMillionSeconds");
        inviteFriendsDialogMessageProperty = new h.b.h_2<ConfModel>(instance, 9, 10, String.class, "inviteFriendsDialogMessage");
        inviteFriendsRewardMessageProperty = new h.b.h_2<ConfModel>(instance, 10, 11, String.class, "inviteFriendsRewardMessage");
        offerWallTitleProperty = new h.b.h_2<ConfModel>(instance, 11, 12, String.class, "offerWallTitle");
        offerWallSubTitleProperty = new h.b.h_2<ConfModel>(instance, 12, 13, String.class, "offerWallSubTitle");
        offerWallMessageProperty = new h.b.h_2<ConfModel>(instance, 13, 14, String.class, "offerWallMessage");
        // The second number goes from 14 to 16 here; no entry uses 15.
        offerWallHomePageStatusFixDbProperty = new h.b.h_2<ConfModel>(instance, 14, 16, Integer.TYPE, "offerWallHomePageStatusFixDb");
        // This is the only list-valued entry: String.class is paired with
        // ConvertListStringToString and List.class.
        doubleExcludeAdsPlatformProperty = new h.b.h_2<ConfModel>(instance, 15, 17, String.class, "doubleExcludeAdsPlatform", false, "doubleExcludeAdsPlatform", ConvertListStringToString.class, List.class);
        // The array order must match the first numbers 0 to 15. A raw array is used because Java
        // forbids generic array creation.
        properties = new h.b.h_2[] { idProperty, appLinkProperty, appMinVersionProperty, appUpdateMessageProperty, appUpdateTitleProperty, doubleOkDelayMillionSecondsProperty, cashViewMinProperty, tokenViewMinProperty, inviteFriendsDialogDelayMillionSecondsProperty, inviteFriendsDialogMessageProperty, inviteFriendsRewardMessageProperty, offerWallTitleProperty, offerWallSubTitleProperty, offerWallMessageProperty, offerWallHomePageStatusFixDbProperty, doubleExcludeAdsPlatformProperty };
    }
    
}
