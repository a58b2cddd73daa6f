package app.db.properties;

import com.solbeza.model.LoginInfo;
import com.solbeza.model.LoginInfoCursor;

/**
 * Holds one static entry per LoginInfo field; every override returns a static field built once in
 * the static block.
 */
public final class LoginInfoProperties implements h.b.c_2<LoginInfo> {
    @Override
    public h.b.h_2<LoginInfo>[] v() {
        return properties;
    }
    
    @Override
    public Class<LoginInfo> x() {
        return modelClass;
    }
    
    @Override
    public h.b.j.b<LoginInfo> t() {
        return idGetter;
    }
    
    @Override
    public h.b.j.a<LoginInfo> z() {
        return cursorFactory;
    }
    
    @Override
    public String y() {
        return "LoginInfo";
    }
    
    @Override
    public int f0() {
        return 1;
    }
    
    public static final Class<LoginInfo> modelClass;
    
    public static final h.b.j.a<LoginInfo> cursorFactory;
    
    public static final LoginInfoIdGetter idGetter;
    
    public static final h.b.h_2<LoginInfo> idProperty;
    
    public static final h.b.h_2<LoginInfo> avatarProperty;
    
    public static final h.b.h_2<LoginInfo> accessTokenProperty;
    
    public static final h.b.h_2<LoginInfo> cashProperty;
    
    public static final h.b.h_2<LoginInfo> luckyCodeProperty;
    
    public static final h.b.h_2<LoginInfo> continueCheckInDaysProperty;
    
    public static final h.b.h_2<LoginInfo> lastCheckInDayProperty;
    
    public static final h.b.h_2<LoginInfo> nameProperty;
    
    public static final h.b.h_2<LoginInfo> tokenProperty;
    
    public static final h.b.h_2<LoginInfo> uidProperty;
    
    public static final h.b.h_2<LoginInfo> phoneNumberProperty;
    
    public static final h.b.h_2<LoginInfo> emailProperty;
    
    public static final h.b.h_2<LoginInfo> invitedLuckyCodeProperty;
    
    public static final h.b.h_2<LoginInfo> showRatingDialogProperty;
    
    public static final h.b.h_2<LoginInfo>[] properties;
    
    public static final LoginInfoProperties instance;
    
    /**
     * A null argument throws NullPointerException.
     */
    public static final class LoginInfoIdGetter implements h.b.j.b<LoginInfo> {
        @Override
        public long a(LoginInfo loginInfo) {
            return loginInfo.getId();
        }
    }
    
    static {
        modelClass = LoginInfo.class;
        cursorFactory = new LoginInfoCursor.LoginInfoCursorFactory();
        idGetter = new LoginInfoIdGetter();
        // Must precede all fourteen entries, because each constructor receives it; set later, they
        // would get null.
        instance = new LoginInfoProperties();
        Class longClass = Long.TYPE;
        idProperty = new h.b.h_2<LoginInfo>(instance, 0, 1, longClass, "id", true, "id");
        avatarProperty = new h.b.h_2<LoginInfo>(instance, 1, 2, String.class, "avatar");
        // The second number does not follow declaration order. accessToken is third here but has
        // 13, and name, token and uid below take 5 to 7.
        accessTokenProperty = new h.b.h_2<LoginInfo>(instance, 2, 13, String.class, "accessToken");
        Class longClass2 = Long.TYPE;
        // Long.TYPE and Integer.TYPE are primitive classes; the extra locals all hold those same
        // objects.
        cashProperty = new h.b.h_2<LoginInfo>(instance, 3, 3, longClass2, "cash");
        luckyCodeProperty = new h.b.h_2<LoginInfo>(instance, 4, 4, String.class, "luckyCode");
        Class intClass = Integer.TYPE;
        continueCheckInDaysProperty = new h.b.h_2<LoginInfo>(instance, 5, 8, intClass, "continueCheckInDays");
        lastCheckInDayProperty = new h.b.h_2<LoginInfo>(instance, 6, 9, String.class, "lastCheckInDay");
        nameProperty = new h.b.h_2<LoginInfo>(instance, 7, 5, String.class, "name");
        Class longClass3 = Long.TYPE;
        tokenProperty = new h.b.h_2<LoginInfo>(instance, 8, 6, longClass3, "token");
        Class longClass4 = Long.TYPE;
        uidProperty = new h.b.h_2<LoginInfo>(instance, 9, 7, longClass4, "uid");
        phoneNumberProperty = new h.b.h_2<LoginInfo>(instance, 10, 10, String.class, "phoneNumber");
        emailProperty = new h.b.h_2<LoginInfo>(instance, 11, 11, String.class, "email");
        invitedLuckyCodeProperty = new h.b.h_2<LoginInfo>(instance, 12, 12, String.class, "invitedLuckyCode");
        // Boolean.class is the wrapper type, unlike the primitive Long.TYPE and Integer.TYPE used
        // elsewhere, so this field's declared type admits null.
        showRatingDialogProperty = new h.b.h_2<LoginInfo>(instance, 13, 14, Boolean.class, "showRatingDialog");
        // Array position equals each entry's first number (0 to 13).
        properties = new h.b.h_2[] { idProperty, avatarProperty, accessTokenProperty, cashProperty, luckyCodeProperty, continueCheckInDaysProperty, lastCheckInDayProperty, nameProperty, tokenProperty, uidProperty, phoneNumberProperty, emailProperty, invitedLuckyCodeProperty, showRatingDialogProperty };
    }
    
}
