/*
 * Gives the Cati interface an entity backed by a Wikitty: each getter reads through CatiHelper
 * from getWikitty(), and each setter writes through CatiHelper and then fires a property change.
 * It also declares the "Cati" extension, version 3.0 with the String fields name and fullName.
 * That extension is exposed as the static extensions list, which getStaticExtensions returns and
 * CatiHelper.addExtension iterates.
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
 * Cati
 *
 * Entité qui spécifie les CATI disponibles
 *
 * name : String. Référence court
 * fullName : String. Nom du CATI
 *
 * Abstract class
 */
public abstract class CatiAbstract extends BusinessEntityImpl implements Cati {

    public String getName() {
        return CatiHelper.getName(getWikitty());
    } //getName

    public void setName(String name) {
        String oldValue = getName();

        CatiHelper.setName(getWikitty(), name);
        // The new value is re-read with getName() rather than taken from the argument, so
        // listeners receive what the Wikitty holds after the write.
        getPropertyChangeSupport().firePropertyChange(FIELD_CATI_NAME, oldValue, getName());
    } //setName

    public String getFullName() {
        return CatiHelper.getFullName(getWikitty());
    } //getFullName

    public void setFullName(String fullName) {
        String oldValue = getFullName();

        CatiHelper.setFullName(getWikitty(), fullName);
        getPropertyChangeSupport().firePropertyChange(FIELD_CATI_FULLNAME, oldValue, getFullName());
    } //setFullName

    
	public static final WikittyExtension extensionCati = new WikittyExtension(EXT_CATI, "3.0", 
			WikittyUtil.tagValuesToMap(" version=\"3.0\""),
			(List) null,
			WikittyUtil.buildFieldMapExtension(new String [] {
					"String name",
					"String fullName"
					}));
	
	public static final List<WikittyExtension> extensions;
	static {
        // The list is built once in the static initializer and wrapped as unmodifiable, so callers
        // of getStaticExtensions cannot add to it.
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        exts.add(extensionCati);
        extensions = Collections.unmodifiableList(exts);
    }

	@Override
	public Collection<WikittyExtension> getStaticExtensions() {
		return extensions;
	}
    
    
    public CatiAbstract() {
        super();
    } //CatiAbstract

    public CatiAbstract(Wikitty wikitty) {
        super(wikitty);
    } //CatiAbstract

    public CatiAbstract(BusinessEntityImpl businessEntityImpl) {
		super(businessEntityImpl.getWikitty());
	}

	private static final long serialVersionUID = 7292843135081919334L;

	public String toString() {
		return CatiHelper.toString(getWikitty());
	}
	
} //CatiAbstract
