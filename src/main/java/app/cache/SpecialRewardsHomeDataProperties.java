/*
 * Describes the SpecialRewardsModelFromHomeData entity to ObjectBox: its class, cursor factory, id
 * getter and two properties, an id and a rewards info field. ObjectBox reads these through the
 * EntityInfo getters; INSTANCE must exist before the static block builds the properties, and the
 * field order makes sure of it.
 */
package app.cache;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.NodeInfoToString;
import com.solbeza.dao.SpecialRewardsModelFromHomeData;
import com.solbeza.dao.SpecialRewardsModelFromHomeDataCursor;
import com.solbeza.model.NodelInfo;

public final class SpecialRewardsHomeDataProperties implements EntityInfo<SpecialRewardsModelFromHomeData> {
    public static final Class<SpecialRewardsModelFromHomeData> entityClass = SpecialRewardsModelFromHomeData.class;
    public static final CursorFactory<SpecialRewardsModelFromHomeData> cursorFactory = new SpecialRewardsModelFromHomeDataCursor.SpecialRewardsModelFromHomeDataCursorFactory();
    public static final SpecialRewardsHomeDataIdGetter idGetter = new SpecialRewardsHomeDataIdGetter();
    public static final SpecialRewardsHomeDataProperties INSTANCE = new SpecialRewardsHomeDataProperties();
    public static final Property<SpecialRewardsModelFromHomeData> id;
    public static final Property<SpecialRewardsModelFromHomeData> specialRewardsInfo;
    public static final Property<SpecialRewardsModelFromHomeData>[] allProperties;

    static {
        // Position 0 and property id 1; the true flag makes this the id property that
        // getIdProperty returns.
        id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
        // Stored as a String column while the entity holds a NodelInfo; NodeInfoToString converts
        // between the two whenever the entity is written or read.
        specialRewardsInfo = new Property<>(INSTANCE, 1, 2, String.class, "specialRewardsInfo", false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);
        // Order matches the positions given, 0 then 1.
        allProperties = new Property[]{id, specialRewardsInfo};
    }

    @Override
    public IdGetter<SpecialRewardsModelFromHomeData> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<SpecialRewardsModelFromHomeData>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<SpecialRewardsModelFromHomeData> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<SpecialRewardsModelFromHomeData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "SpecialRewardsModelFromHomeData";
    }

    @Override
    public String getDbName() {
        return "SpecialRewardsModelFromHomeData";
    }

    @Override
    public Property<SpecialRewardsModelFromHomeData> getIdProperty() {
        return id;
    }

    /**
     * Entity id 18 in the model; entity ids must stay distinct, and the other entity infos here
     * use 19, 23 and 25.
     */
    @Override
    public int getEntityId() {
        return 18;
    }

    public static final class SpecialRewardsHomeDataIdGetter implements IdGetter<SpecialRewardsModelFromHomeData> {
        public SpecialRewardsHomeDataIdGetter() {
        }

        /**
         * Returns the entity's own id; a null entity throws NullPointerException.
         */
        @Override
        public long getId(SpecialRewardsModelFromHomeData entity) {
            return entity.getId();
        }
    }
}
