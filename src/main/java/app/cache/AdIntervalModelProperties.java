package app.cache;

import com.solbeza.dao.AdIntervalModel;
import com.solbeza.dao.AdIntervalModelCursor;

public final class AdIntervalModelProperties implements h.b.c_2<AdIntervalModel> {
    public static final Class<AdIntervalModel> entityClass = AdIntervalModel.class;
    public static final h.b.j.a<AdIntervalModel> cursorFactory = new AdIntervalModelCursor.AdIntervalModelCursorFactory();
    public static final AdIntervalModelIdGetter idGetter = new AdIntervalModelIdGetter();
    public static final AdIntervalModelProperties INSTANCE = new AdIntervalModelProperties();
    public static final h.b.h_2<AdIntervalModel> adPlatform;
    public static final h.b.h_2<AdIntervalModel> minNextRequestInterval;
    public static final h.b.h_2<AdIntervalModel> adPlacementId;
    public static final h.b.h_2<AdIntervalModel> lastErrorTimes;
    public static final h.b.h_2<AdIntervalModel> id;
    public static final h.b.h_2<AdIntervalModel>[] allProperties;

    static {
        adPlatform = new h.b.h_2<>(INSTANCE, 0, 1, String.class, "adPatform");
        minNextRequestInterval = new h.b.h_2<>(INSTANCE, 1, 2, long.class, "minNextRequestInterval");
        adPlacementId = new h.b.h_2<>(INSTANCE, 2, 3, String.class, "adPlacementId");
        lastErrorTimes = new h.b.h_2<>(INSTANCE, 3, 4, long.class, "lastErrorTimes");
        id = new h.b.h_2<>(INSTANCE, 4, 5, long.class, "id", true, "id");
        allProperties = new h.b.h_2[]{adPlatform, minNextRequestInterval, adPlacementId, lastErrorTimes, id};
    }

    @Override
    public h.b.j.b<AdIntervalModel> t() {
        return idGetter;
    }

    @Override
    public h.b.h_2<AdIntervalModel>[] v() {
        return allProperties;
    }

    @Override
    public Class<AdIntervalModel> x() {
        return entityClass;
    }

    @Override
    public h.b.j.a<AdIntervalModel> z() {
        return cursorFactory;
    }

    @Override
    public String y() {
        return "AdIntervalModel";
    }

    @Override
    public int f0() {
        return 25;
    }

    public static final class AdIntervalModelIdGetter implements h.b.j.b<AdIntervalModel> {
        public AdIntervalModelIdGetter() {
        }

        @Override
        public long a(AdIntervalModel entity) {
            return entity.getId();
        }
    }
}
