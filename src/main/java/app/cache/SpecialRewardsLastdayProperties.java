/*
 * Describes the SpecialRewardsModelAboutLastday entity to ObjectBox: its class, cursor factory, id
 * getter and three properties, an id, a converted rewards info field and a day string. ObjectBox
 * reads them through the EntityInfo getters; INSTANCE must exist before the static block builds
 * the properties, which the field order guarantees.
 */
package app.cache;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.NodeInfoToString;
import com.solbeza.dao.SpecialRewardsModelAboutLastday;
import com.solbeza.dao.SpecialRewardsModelAboutLastdayCursor;
import com.solbeza.model.NodelInfo;

public final class SpecialRewardsLastdayProperties implements EntityInfo<SpecialRewardsModelAboutLastday> {
    public static final Class<SpecialRewardsModelAboutLastday> entityClass = SpecialRewardsModelAboutLastday.class;
    public static final CursorFactory<SpecialRewardsModelAboutLastday> cursorFactory = new SpecialRewardsModelAboutLastdayCursor.SpecialRewardsModelAboutLastdayCursorFactory();
    public static final SpecialRewardsLastdayIdGetter idGetter = new SpecialRewardsLastdayIdGetter();
    public static final SpecialRewardsLastdayProperties INSTANCE = new SpecialRewardsLastdayProperties();
    public static final Property<SpecialRewardsModelAboutLastday> id;
    public static final Property<SpecialRewardsModelAboutLastday> specialRewardsInfo;
    public static final Property<SpecialRewardsModelAboutLastday> day;
    public static final Property<SpecialRewardsModelAboutLastday>[] allProperties;

    static {
        // The true flag marks this as the id property that getIdProperty hands back; position 0,
        // property id 1.
        id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
        // Kept as a String column while the entity holds a NodelInfo; NodeInfoToString converts
        // between them on every write and read.
        specialRewardsInfo = new Property<>(INSTANCE, 1, 2, String.class, "specialRewardsInfo", false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);
        // A plain String column with no converter, at position 2 with property id 3.
        day = new Property<>(INSTANCE, 2, 3, String.class, "day");
        // Array order follows the positions 0, 1, 2 passed above.
        allProperties = new Property[]{id, specialRewardsInfo, day};
    }

    @Override
    public IdGetter<SpecialRewardsModelAboutLastday> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<SpecialRewardsModelAboutLastday>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<SpecialRewardsModelAboutLastday> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<SpecialRewardsModelAboutLastday> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "SpecialRewardsModelAboutLastday";
    }

    @Override
    public String getDbName() {
        return "SpecialRewardsModelAboutLastday";
    }

    @Override
    public Property<SpecialRewardsModelAboutLastday> getIdProperty() {
        return id;
    }

    /**
     * Entity id 19 in the model; it must differ from the 18, 23 and 25 used by the other entity
     * infos here.
     */
    @Override
    public int getEntityId() {
        return 19;
    }

    public static final class SpecialRewardsLastdayIdGetter implements IdGetter<SpecialRewardsModelAboutLastday> {
        public SpecialRewardsLastdayIdGetter() {
        }

        /**
         * Returns the entity's own id; a null entity throws NullPointerException.
         */
        @Override
        public long getId(SpecialRewardsModelAboutLastday entity) {
            return entity.getId();
        }
    }
}
