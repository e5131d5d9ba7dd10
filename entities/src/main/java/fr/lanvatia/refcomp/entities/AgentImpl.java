/*
 * Concrete Agent entity on top of AgentAbstract, built empty, around a given Wikitty, or around
 * the Wikitty of another BusinessEntityImpl.
 */
package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

public class AgentImpl extends AgentAbstract
{

    private static final long serialVersionUID = 3775765145861841717L;

    public AgentImpl()
    {
    }

    public AgentImpl(Wikitty wikitty)
    {
        super(wikitty);
    }

    public AgentImpl(BusinessEntityImpl bei)

    {
        super(bei.getWikitty());
    }

}
