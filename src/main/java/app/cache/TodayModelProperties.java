package app.cache;

import com.solbeza.dao.LottoDayModel;
import com.solbeza.dao.LottoDayModelToString;
import com.solbeza.dao.TodayModel;
import com.solbeza.dao.TodayModelCursor;

public final class TodayModelProperties implements h.b.c_2<TodayModel> {
    public static final Class<TodayModel> entityClass = TodayModel.class;
    public static final h.b.j.a<TodayModel> cursorFactory = new TodayModelCursor.TodayModelCursorFactory();
    public static final TodayModelIdGetter idGetter = new TodayModelIdGetter();
    public static final TodayModelProperties INSTANCE = new TodayModelProperties();
    public static final h.b.h_2<TodayModel> id;
    public static final h.b.h_2<TodayModel> today;
    public static final h.b.h_2<TodayModel> todayLeftTime;
    public static final h.b.h_2<TodayModel> timestamp;
    public static final h.b.h_2<TodayModel> lottoDayInfo;
    public static final h.b.h_2<TodayModel>[] allProperties;

    static {
        id = new h.b.h_2<>(INSTANCE, 0, 1, long.class, "id", true, "id");
        today = new h.b.h_2<>(INSTANCE, 1, 2, String.class, "today");
        todayLeftTime = new h.b.h_2<>(INSTANCE, 2, 4, long.class, "todayLeftTime");
        timestamp = new h.b.h_2<>(INSTANCE, 3, 3, long.class, "timestamp");
        lottoDayInfo = new h.b.h_2<>(INSTANCE, 4, 7, String.class, "lottoDayInfo", false, "lottoDayInfo", LottoDayModelToString.class, LottoDayModel.class);
        allProperties = new h.b.h_2[]{id, today, todayLeftTime, timestamp, lottoDayInfo};
    }

    @Override
    public h.b.j.b<TodayModel> t() {
        return idGetter;
    }

    @Override
    public h.b.h_2<TodayModel>[] v() {
        return allProperties;
    }

    @Override
    public Class<TodayModel> x() {
        return entityClass;
    }

    @Override
    public h.b.j.a<TodayModel> z() {
        return cursorFactory;
    }

    @Override
    public String y() {
        return "TodayModel";
    }

    @Override
    public int f0() {
        return 23;
    }

    public static final class TodayModelIdGetter implements h.b.j.b<TodayModel> {
        public TodayModelIdGetter() {
        }

        @Override
        public long a(TodayModel entity) {
            return entity.getId();
        }
    }
}
