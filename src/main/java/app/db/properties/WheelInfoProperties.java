/*
 * Describes the WheelInfo entity to ObjectBox: entity id 2, stored under the name WheelInfo, with
 * a cursor factory, an id getter and five Property entries. MyObjectBox reads getEntityId and
 * getAllProperties to build the model and registers instance with the store. The static block
 * creates everything once, when the class loads.
 */
package app.db.properties;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.solbeza.dao.ListNodeInfoToString;
import com.solbeza.dao.NodeInfoToString;
import com.solbeza.model.NodelInfo;
import com.solbeza.model.WheelInfo;
import com.solbeza.model.WheelInfoCursor;

import java.util.List;

/**
 * Holds one static entry per WheelInfo field, in the constructor's order: id, cost, freeTimes,
 * freeTimesLeft, rules.
 */
public final class WheelInfoProperties implements EntityInfo<WheelInfo> {
    @Override
    public Property<WheelInfo>[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<WheelInfo> getEntityClass() {
        return modelClass;
    }

    @Override
    public IdGetter<WheelInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<WheelInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "WheelInfo";
    }

    @Override
    public String getDbName() {
        return "WheelInfo";
    }

    @Override
    public Property<WheelInfo> getIdProperty() {
        return idProperty;
    }

    @Override
    public int getEntityId() {
        // MyObjectBox derives this entity's UIDs and its property UIDs from this id, so changing
        // it changes the model.
        return 2;
    }

    public static final Class<WheelInfo> modelClass;

    public static final CursorFactory<WheelInfo> cursorFactory;

    public static final WheelInfoIdGetter idGetter;

    public static final Property<WheelInfo> idProperty;

    public static final Property<WheelInfo> nodeInfoProperty;

    public static final Property<WheelInfo> titleProperty;

    public static final Property<WheelInfo> subtitleProperty;

    public static final Property<WheelInfo> nodeListProperty;

    public static final Property<WheelInfo>[] properties;

    public static final WheelInfoProperties instance;

    public static final class WheelInfoIdGetter implements IdGetter<WheelInfo> {
        @Override
        public long getId(WheelInfo wheelInfo) {
            return wheelInfo.getId();
        }
    }

    static {
        modelClass = WheelInfo.class;
        cursorFactory = new WheelInfoCursor.Factory();
        idGetter = new WheelInfoIdGetter();
        // Assigned before the entries below, which receive it.
        instance = new WheelInfoProperties();
        // Ordinal 0, property id 1, a primitive long marked as the id. MyObjectBox gives it the ID
        // flag and uid(2, 1).
        idProperty = new Property<WheelInfo>(instance, 0, 1, Long.TYPE, "id", true, "id");
        // The field name differs from the stored name; the column is cost. NodeInfoToString
        // converts between the NodelInfo value and the String column.
        nodeInfoProperty = new Property<WheelInfo>(instance, 1, 2, String.class, "cost", false, "cost", NodeInfoToString.class, NodelInfo.class);
        // This entry and the next are primitive ints, freeTimes and freeTimesLeft, which
        // MyObjectBox declares NOT_NULL.
        titleProperty = new Property<WheelInfo>(instance, 2, 3, Integer.TYPE, "freeTimes");
        subtitleProperty = new Property<WheelInfo>(instance, 3, 4, Integer.TYPE, "freeTimesLeft");
        // rules is a List kept in one String column through ListNodeInfoToString.
        nodeListProperty = new Property<WheelInfo>(instance, 4, 5, String.class, "rules", false, "rules", ListNodeInfoToString.class, List.class);
        // MyObjectBox declares the properties in this array's order.
        properties = new Property[] { idProperty, nodeInfoProperty, titleProperty, subtitleProperty, nodeListProperty };
    }
}
