/*
 * Builds the app's ObjectBox store. builder() serializes a model from the ENTITIES table, then
 * registers each of those same EntityInfo objects with the BoxStoreBuilder. getModel calls
 * buildEntity once per entity to declare its id, last property id and each property's name, type,
 * id and flags, while keeping the highest entity id it sees. Adding an entity means listing it in
 * ENTITIES, which puts it both in the model and in the registration.
 */
package app.db;

import analytics.report.ReportEventTable;
import app.cache.AdIntervalModelProperties;
import app.cache.SpecialRewardsHomeDataProperties;
import app.cache.SpecialRewardsLastdayProperties;
import app.cache.TodayModelProperties;
import app.db.properties.AdsConfigModelProperties;
import app.db.properties.CheckInAlreadyModelProperties;
import app.db.properties.CheckInDbModelProperties;
import app.db.properties.ConfModelProperties;
import app.db.properties.GamePlayCountModelProperties;
import app.db.properties.LoginInfoProperties;
import app.db.properties.LottoBaseInfoProperties;
import app.db.properties.LottoUserResultModelProperties;
import app.db.properties.NodelInfoProperties;
import app.db.properties.WelcomeBackModelProperties;
import app.db.properties.WheelInfoProperties;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.Property;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The model of all 16 entities, written by hand (the annotation processor would generate second
 * copies of the cursors). Entity and property ids come from each EntityInfo; the UIDs are derived
 * from them, so a database written with other UIDs cannot be opened with this model.
 */
public class MyObjectBox {
    private static final long UID_BASE = 7_391_004_000_000_000L;

    private static final EntityInfo<?>[] ENTITIES = {
            LoginInfoProperties.instance, LottoUserResultModelProperties.instance, LottoBaseInfoProperties.instance,
            GamePlayCountModelProperties.instance, CheckInDbModelProperties.instance, AdsConfigModelProperties.instance,
            ReportEventTable.instance, CheckInAlreadyModelProperties.instance, SpecialRewardsHomeDataProperties.INSTANCE,
            SpecialRewardsLastdayProperties.INSTANCE, ConfModelProperties.instance, WelcomeBackModelProperties.instance,
            NodelInfoProperties.instance, TodayModelProperties.INSTANCE, AdIntervalModelProperties.INSTANCE,
            WheelInfoProperties.instance
    };

    /**
     * Model and registration both come from ENTITIES, so an entity can't be in one without the
     * other.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        for (EntityInfo<?> info : ENTITIES) {
            builder.entity(info);
        }
        return builder;
    }

    /**
     * Entity 2, property 3 gives UID_BASE + 2000 + 3. Property ids must stay below 1000, or they
     * would run into the next entity's range; the long multiplier keeps the product from
     * overflowing an int.
     */
    private static long uid(int entityId, int propertyId) {
        return UID_BASE + entityId * 1000L + propertyId;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The array order doesn't set ids. WheelInfo is last in the array but reports id 2, so the
        // maximum is taken rather than the last value.
        int lastEntityId = 0;
        for (EntityInfo<?> info : ENTITIES) {
            buildEntity(modelBuilder, info);
            lastEntityId = Math.max(lastEntityId, info.getEntityId());
        }
        modelBuilder.lastEntityId(lastEntityId, uid(lastEntityId, 0));
        // No entity here declares an index or relation, so both last ids are 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        return modelBuilder.build();
    }

    private static void buildEntity(ModelBuilder modelBuilder, EntityInfo<?> info) {
        int entityId = info.getEntityId();
        EntityBuilder entityBuilder = modelBuilder.entity(info.getDbName());
        // WheelInfo's property ids 1 to 5 give a last property id of 5, with UID uid(2, 5).
        int lastPropertyId = 0;
        for (Property<?> property : info.getAllProperties()) {
            lastPropertyId = Math.max(lastPropertyId, property.id);
        }
        entityBuilder.id(entityId, uid(entityId, 0)).lastPropertyId(lastPropertyId, uid(entityId, lastPropertyId));
        // LoginInfo's all-args constructor also takes extraEvents, which is not stored.
        if (info == LoginInfoProperties.instance) {
            entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        }
        for (Property<?> property : info.getAllProperties()) {
            int flags;
            if (property.isId) {
                // ConfModel's id is @Id(assignable = true).
                flags = info == ConfModelProperties.instance ? PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE : PropertyFlags.ID;
            } else if (property.type.isPrimitive()) {
                // Primitive fields can't hold null, so they are declared not-null.
                flags = PropertyFlags.NOT_NULL;
            } else {
                // Long? and Boolean? fields take the wrapper type; strings need no flag.
                flags = property.type == String.class ? 0 : PropertyFlags.NON_PRIMITIVE_TYPE;
            }
            // The column name is property.name, and its UID comes from the entity and property
            // ids.
            entityBuilder.property(property.name, propertyType(property.type))
                    .id(property.id, uid(entityId, property.id)).flags(flags);
        }
        entityBuilder.entityDone();
    }

    /**
     * int and Integer map to Int, boolean and Boolean to Bool, and String to String. Every other
     * type, long included, is declared Long. Converted properties such as WheelInfo's cost carry
     * String.class, so they map to String.
     */
    private static int propertyType(Class<?> type) {
        if (type == String.class) {
            return PropertyType.String;
        } else if (type == Integer.TYPE || type == Integer.class) {
            return PropertyType.Int;
        } else if (type == Boolean.TYPE || type == Boolean.class) {
            return PropertyType.Bool;
        }
        return PropertyType.Long;
    }
}
