package fr.lanvatia.refcomp.entities;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.nuiton.wikitty.entities.BusinessEntity;

/**
 * Entities sent to the client in one answer: each entity with its root skill (null when it has
 * none), in insertion order, and the entities they refer to, by id.
 *
 * Travels through GWT-RPC: keep the default constructor and the non-final fields.
 */
public class EntitiesList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Adding an entity equal to one already present replaces its skill, but the entity keeps its
     * first position in the order.
     */
    protected LinkedHashMap<BusinessEntity, Skill> entities = new LinkedHashMap<BusinessEntity, Skill>();

    protected HashMap<String, BusinessEntity> dependencies = new HashMap<String, BusinessEntity>();

    public EntitiesList() {
    }

    public void addEntity(BusinessEntity entity) {
        entities.put(entity, null);
    }

    public void addEntity(BusinessEntity entity, Skill root) {
        entities.put(entity, root);
    }

    public Map<BusinessEntity, Skill> getEntities() {
        // The live map is returned, so changes made through it change this list.
        return entities;
    }

    public void addDependency(String id, BusinessEntity entity) {
        // A later dependency with the same id replaces the earlier one.
        dependencies.put(id, entity);
    }

    public BusinessEntity getDependency(String id) {
        // This returns null when no dependency has that id.
        return dependencies.get(id);
    }
}
