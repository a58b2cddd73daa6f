/*
 * Describes the TodayModel entity to ObjectBox: its class, cursor factory, id getter and five
 * properties, among them a converted lottoDayInfo field. ObjectBox reads this metadata through the
 * EntityInfo getters; INSTANCE must be assigned before the static block passes it to each
 * Property, which the field order ensures.
 */
package app.cache;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.LottoDayModel;
import com.solbeza.dao.LottoDayModelToString;
import com.solbeza.dao.TodayModel;
import com.solbeza.dao.TodayModelCursor;

public final class TodayModelProperties implements EntityInfo<TodayModel> {
    public static final Class<TodayModel> entityClass = TodayModel.class;
    public static final CursorFactory<TodayModel> cursorFactory = new TodayModelCursor.TodayModelCursorFactory();
    public static final TodayModelIdGetter idGetter = new TodayModelIdGetter();
    public static final TodayModelProperties INSTANCE = new TodayModelProperties();
    public static final Property<TodayModel> id;
    public static final Property<TodayModel> today;
    public static final Property<TodayModel> todayLeftTime;
    public static final Property<TodayModel> timestamp;
    public static final Property<TodayModel> lottoDayInfo;
    public static final Property<TodayModel>[] allProperties;

    static {
        id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
        today = new Property<>(INSTANCE, 1, 2, String.class, "today");
        // Position and property id differ here: todayLeftTime is at position 2 with id 4,
        // timestamp at 3 with id 3, lottoDayInfo at 4 with id 7; the position tracks the order in
        // allProperties.
        todayLeftTime = new Property<>(INSTANCE, 2, 4, long.class, "todayLeftTime");
        timestamp = new Property<>(INSTANCE, 3, 3, long.class, "timestamp");
        // Stored as a String column while the entity holds a LottoDayModel; LottoDayModelToString
        // converts between them on write and read.
        lottoDayInfo = new Property<>(INSTANCE, 4, 7, String.class, "lottoDayInfo", false, "lottoDayInfo", LottoDayModelToString.class, LottoDayModel.class);
        allProperties = new Property[]{id, today, todayLeftTime, timestamp, lottoDayInfo};
    }

    @Override
    public IdGetter<TodayModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<TodayModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<TodayModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<TodayModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "TodayModel";
    }

    @Override
    public String getDbName() {
        return "TodayModel";
    }

    @Override
    public Property<TodayModel> getIdProperty() {
        return id;
    }

    /**
     * Entity id 23 in the model; the other entity infos here use 18, 19 and 25.
     */
    @Override
    public int getEntityId() {
        return 23;
    }

    public static final class TodayModelIdGetter implements IdGetter<TodayModel> {
        public TodayModelIdGetter() {
        }

        /**
         * Returns the entity's own id; a null entity throws NullPointerException.
         */
        @Override
        public long getId(TodayModel entity) {
            return entity.getId();
        }
    }
}
