/*
 * Describes the AdIntervalModel entity to ObjectBox: its class, cursor factory, id getter and five
 * properties. ObjectBox reads this metadata through the EntityInfo getters when it maps objects to
 * stored rows and builds queries. INSTANCE is passed into every Property, so it must be assigned
 * before the static block runs, which the field order ensures.
 */
package app.cache;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.AdIntervalModel;
import com.solbeza.dao.AdIntervalModelCursor;

public final class AdIntervalModelProperties implements EntityInfo<AdIntervalModel> {
    public static final Class<AdIntervalModel> entityClass = AdIntervalModel.class;
    public static final CursorFactory<AdIntervalModel> cursorFactory = new AdIntervalModelCursor.AdIntervalModelCursorFactory();
    public static final AdIntervalModelIdGetter idGetter = new AdIntervalModelIdGetter();
    public static final AdIntervalModelProperties INSTANCE = new AdIntervalModelProperties();
    public static final Property<AdIntervalModel> adPlatform;
    public static final Property<AdIntervalModel> minNextRequestInterval;
    public static final Property<AdIntervalModel> adPlacementId;
    public static final Property<AdIntervalModel> lastErrorTimes;
    public static final Property<AdIntervalModel> id;
    public static final Property<AdIntervalModel>[] allProperties;

    static {
        // Each Property takes the owner, its position in allProperties, its property id in the
        // model, the Java type and the stored name; here the stored name is adPatform.
        adPlatform = new Property<>(INSTANCE, 0, 1, String.class, "adPatform");
        minNextRequestInterval = new Property<>(INSTANCE, 1, 2, long.class, "minNextRequestInterval");
        adPlacementId = new Property<>(INSTANCE, 2, 3, String.class, "adPlacementId");
        lastErrorTimes = new Property<>(INSTANCE, 3, 4, long.class, "lastErrorTimes");
        // The extra true flag marks this as the id property that getIdProperty returns, with id as
        // its column name.
        id = new Property<>(INSTANCE, 4, 5, long.class, "id", true, "id");
        allProperties = new Property[]{adPlatform, minNextRequestInterval, adPlacementId, lastErrorTimes, id};
    }

    @Override
    public IdGetter<AdIntervalModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<AdIntervalModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<AdIntervalModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<AdIntervalModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "AdIntervalModel";
    }

    @Override
    public String getDbName() {
        return "AdIntervalModel";
    }

    @Override
    public Property<AdIntervalModel> getIdProperty() {
        return id;
    }

    /**
     * Entity id in the model, 25 here; the other entity infos in this package use 18, 19 and 23.
     */
    @Override
    public int getEntityId() {
        return 25;
    }

    public static final class AdIntervalModelIdGetter implements IdGetter<AdIntervalModel> {
        public AdIntervalModelIdGetter() {
        }

        /**
         * Reads the id straight off the entity, so a null entity throws NullPointerException.
         */
        @Override
        public long getId(AdIntervalModel entity) {
            return entity.getId();
        }
    }
}
