package fr.lanvatia.refcomp.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Persitant bean implementation.
 * 
 */
@SuppressWarnings("all")
public abstract class NatureAbstract extends BusinessEntityImpl implements Nature {

    //
    //
    // name
    //
    //
    @Override
    public String getName() {
        return NatureHelper.getName(getWikitty());
    }

    @Override
    public void setName(String name) {
        // The old value is read before the write so the change event carries both old and new
        // values.
        String oldValue = getName();
        NatureHelper.setName(getWikitty(), name);
        // The new value is read back from the wikitty rather than taken from the argument, so the
        // event shows what was actually stored.
        getPropertyChangeSupport().firePropertyChange("name", oldValue, getName());
    }

    //
    //
    // Constructors
    //
    //

    /**
     * Create a new {@link Nature}.
     */
    public NatureAbstract() {
        super();
    }

    /**
     * Create a new {@link Nature} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public NatureAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link Nature} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public NatureAbstract(BusinessEntityImpl businessEntityImpl) {
        super(businessEntityImpl.getWikitty());
    }

    //
    //
    //
    // Extension stuff
    //
    //
    public static final List<WikittyExtension> extensions;

    /**
     * Every instance returns the same shared unmodifiable list.
     */
    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    /**
     * Declares the Nature extension at version 2.0 with one String field, name, and no parent
     * extension.
     */
    static final public WikittyExtension extensionNature = new WikittyExtension(Nature.EXT_NATURE,
                        "2.0", WikittyUtil.tagValuesToMap(""+
" version=\"2.0\""
                        ), (List) null, WikittyUtil.buildFieldMapExtension(new String[]{
"String "+FIELD_NATURE_NAME+""}));

    private static final long serialVersionUID = 7089898603906622562L;

    static {
        // Runs after extensionNature is initialised, because static initialisers run in source
        // order; moving this block above the field would add null.
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        exts.add(extensionNature);
    
        // Wrapped so that callers cannot add or remove extensions from the shared list.
        extensions = Collections.unmodifiableList(exts);
    }

    @Override
    public String toString() {
        return NatureHelper.toString(getWikitty());
    }
}
