/* Stand-in for wikitty's BusinessEntityImpl, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.Collection;

/**
 * Base of every entity: wraps a wikitty and gives it the extensions of the entity's type.
 */
public abstract class BusinessEntityImpl implements BusinessEntity {

    private static final long serialVersionUID = 1L;

    protected Wikitty wikitty;

    public BusinessEntityImpl() {
        this(new Wikitty());
    }

    public BusinessEntityImpl(Wikitty wikitty) {
        this.wikitty = wikitty;
        for (WikittyExtension extension : getStaticExtensions()) {
            wikitty.addExtension(extension);
        }
    }

    public Wikitty getWikitty() {
        return wikitty;
    }

    @Override
    public String getWikittyId() {
        return wikitty.getId();
    }

    @Override
    public Collection<String> getExtensionNames() {
        return wikitty.getExtensionNames();
    }

    /**
     * Nothing can listen to the entities of this stand-in, so the support is the entity itself
     * and a change has nobody to be told to.
     */
    public BusinessEntityImpl getPropertyChangeSupport() {
        return this;
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BusinessEntity
                && getWikittyId().equals(((BusinessEntity) other).getWikittyId());
    }

    @Override
    public int hashCode() {
        return getWikittyId().hashCode();
    }
}
