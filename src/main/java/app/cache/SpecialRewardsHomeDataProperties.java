package app.cache;

import com.solbeza.dao.NodeInfoToString;
import com.solbeza.dao.SpecialRewardsModelFromHomeData;
import com.solbeza.dao.SpecialRewardsModelFromHomeDataCursor;
import com.solbeza.model.NodelInfo;

public final class SpecialRewardsHomeDataProperties implements h.b.c_2<SpecialRewardsModelFromHomeData> {
    public static final Class<SpecialRewardsModelFromHomeData> entityClass = SpecialRewardsModelFromHomeData.class;
    public static final h.b.j.a<SpecialRewardsModelFromHomeData> cursorFactory = new SpecialRewardsModelFromHomeDataCursor.SpecialRewardsModelFromHomeDataCursorFactory();
    public static final SpecialRewardsHomeDataIdGetter idGetter = new SpecialRewardsHomeDataIdGetter();
    public static final SpecialRewardsHomeDataProperties INSTANCE = new SpecialRewardsHomeDataProperties();
    public static final h.b.h_2<SpecialRewardsModelFromHomeData> id;
    public static final h.b.h_2<SpecialRewardsModelFromHomeData> specialRewardsInfo;
    public static final h.b.h_2<SpecialRewardsModelFromHomeData>[] allProperties;

    static {
        id = new h.b.h_2<>(INSTANCE, 0, 1, long.class, "id", true, "id");
        specialRewardsInfo = new h.b.h_2<>(INSTANCE, 1, 2, String.class, "specialRewardsInfo", false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);
        allProperties = new h.b.h_2[]{id, specialRewardsInfo};
    }

    @Override
    public h.b.j.b<SpecialRewardsModelFromHomeData> t() {
        return idGetter;
    }

    @Override
    public h.b.h_2<SpecialRewardsModelFromHomeData>[] v() {
        return allProperties;
    }

    @Override
    public Class<SpecialRewardsModelFromHomeData> x() {
        return entityClass;
    }

    @Override
    public h.b.j.a<SpecialRewardsModelFromHomeData> z() {
        return cursorFactory;
    }

    @Override
    public String y() {
        return "SpecialRewardsModelFromHomeData";
    }

    @Override
    public int f0() {
        return 18;
    }

    public static final class SpecialRewardsHomeDataIdGetter implements h.b.j.b<SpecialRewardsModelFromHomeData> {
        public SpecialRewardsHomeDataIdGetter() {
        }

        @Override
        public long a(SpecialRewardsModelFromHomeData entity) {
            return entity.getId();
        }
    }
}
