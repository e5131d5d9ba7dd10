/*
 * Backs the Frequency interface with a Wikitty: getName reads through FrequencyHelper, and setName
 * writes through it and then fires a property change for FIELD_FREQUENCY_NAME. It declares the
 * "Frequency" extension, version 2.0 with the single String field name, and returns it from
 * getStaticExtensions as an unmodifiable one-element list.
 */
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
 * Frequency
 *
 * Frequency de l'activité
 *
 * name : String. Référence court 
 *
 * Abstract class
 */
public abstract class FrequencyAbstract extends BusinessEntityImpl implements Frequency {

    public String getName() {
        return FrequencyHelper.getName(getWikitty());
    } //getName

    public void setName(String name) {
        // The old value is taken before the write and the new one is re-read after it, so the
        // event carries the values the Wikitty stored.
        String oldValue = getName();

        FrequencyHelper.setName(getWikitty(), name);
        getPropertyChangeSupport().firePropertyChange(FIELD_FREQUENCY_NAME, oldValue, getName());
    } //setName

    
	public static final WikittyExtension extensionFrequency = new WikittyExtension(EXT_FREQUENCY, "2.0", 
			WikittyUtil.tagValuesToMap(" version=\"2.0\""),
			(List) null,
			WikittyUtil.buildFieldMapExtension(new String [] {
					"String name"
					}));
    
    
	public static final List<WikittyExtension> extensions;
	static {
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        exts.add(extensionFrequency);
        extensions = Collections.unmodifiableList(exts);
    }
    
    
    public FrequencyAbstract() {
        super();
    } //FrequencyAbstract

    public FrequencyAbstract(Wikitty wikitty) {
        super(wikitty);
    } //FrequencyAbstract

    public FrequencyAbstract(BusinessEntityImpl businessEntityImpl) {
		super(businessEntityImpl.getWikitty());
	}

	@Override
	public Collection<WikittyExtension> getStaticExtensions() {
		return extensions;
	}

	private static final long serialVersionUID = 3979037156197284152L;

	public String toString() {
		// Delegates to FrequencyHelper.toString on the backing Wikitty.
		return FrequencyHelper.toString(getWikitty());
	}
} //FrequencyAbstract
