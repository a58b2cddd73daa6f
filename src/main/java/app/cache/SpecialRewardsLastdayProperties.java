package app.cache;

import com.solbeza.dao.NodeInfoToString;
import com.solbeza.dao.SpecialRewardsModelAboutLastday;
import com.solbeza.dao.SpecialRewardsModelAboutLastdayCursor;
import com.solbeza.model.NodelInfo;

public final class SpecialRewardsLastdayProperties implements h.b.c_2<SpecialRewardsModelAboutLastday> {
    public static final Class<SpecialRewardsModelAboutLastday> entityClass = SpecialRewardsModelAboutLastday.class;
    public static final h.b.j.a<SpecialRewardsModelAboutLastday> cursorFactory = new SpecialRewardsModelAboutLastdayCursor.SpecialRewardsModelAboutLastdayCursorFactory();
    public static final SpecialRewardsLastdayIdGetter idGetter = new SpecialRewardsLastdayIdGetter();
    public static final SpecialRewardsLastdayProperties INSTANCE = new SpecialRewardsLastdayProperties();
    public static final h.b.h_2<SpecialRewardsModelAboutLastday> id;
    public static final h.b.h_2<SpecialRewardsModelAboutLastday> specialRewardsInfo;
    public static final h.b.h_2<SpecialRewardsModelAboutLastday> day;
    public static final h.b.h_2<SpecialRewardsModelAboutLastday>[] allProperties;

    static {
        id = new h.b.h_2<>(INSTANCE, 0, 1, long.class, "id", true, "id");
        specialRewardsInfo = new h.b.h_2<>(INSTANCE, 1, 2, String.class, "specialRewardsInfo", false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);
        day = new h.b.h_2<>(INSTANCE, 2, 3, String.class, "day");
        allProperties = new h.b.h_2[]{id, specialRewardsInfo, day};
    }

    @Override
    public h.b.j.b<SpecialRewardsModelAboutLastday> t() {
        return idGetter;
    }

    @Override
    public h.b.h_2<SpecialRewardsModelAboutLastday>[] v() {
        return allProperties;
    }

    @Override
    public Class<SpecialRewardsModelAboutLastday> x() {
        return entityClass;
    }

    @Override
    public h.b.j.a<SpecialRewardsModelAboutLastday> z() {
        return cursorFactory;
    }

    @Override
    public String y() {
        return "SpecialRewardsModelAboutLastday";
    }

    @Override
    public int f0() {
        return 19;
    }

    public static final class SpecialRewardsLastdayIdGetter implements h.b.j.b<SpecialRewardsModelAboutLastday> {
        public SpecialRewardsLastdayIdGetter() {
        }

        @Override
        public long a(SpecialRewardsModelAboutLastday entity) {
            return entity.getId();
        }
    }
}
