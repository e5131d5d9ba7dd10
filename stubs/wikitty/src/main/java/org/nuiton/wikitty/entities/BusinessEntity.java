/* Stand-in for wikitty's BusinessEntity, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.io.Serializable;
import java.util.Collection;

/**
 * An entity of the application: a typed view over one {@link Wikitty}.
 */
public interface BusinessEntity extends Serializable {

    String getWikittyId();

    Collection<String> getExtensionNames();

    Collection<WikittyExtension> getStaticExtensions();
}
