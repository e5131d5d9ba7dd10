/* Stand-in for wikitty's DTOHelper, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.dto;

import org.nuiton.wikitty.WikittyClient;
import org.nuiton.wikitty.entities.BusinessEntity;

/**
 * Turns entities into the objects sent to the browser and back. The entities of this stand-in
 * travel through GWT-RPC themselves, with their wikitty, so an entity is its own DTO.
 */
public class DTOHelper {

    private DTOHelper() {
    }

    public static <E extends BusinessEntity> E toDto(E entity) {
        return entity;
    }

    /** The entity of the given type on the DTO's wikitty. */
    public static <E extends BusinessEntity> E fromDto(WikittyClient client, Class<E> clazz, E dto) {
        return dto == null ? null : client.castTo(clazz, dto);
    }
}
