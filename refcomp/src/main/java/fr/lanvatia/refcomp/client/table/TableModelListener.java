/*
 * A callback that receives a TableModelEvent when a table model's data changes.
 */
package fr.lanvatia.refcomp.client.table;

import java.util.EventListener;
import org.nuiton.web.gwt.table.TableModelEvent;

public interface TableModelListener extends EventListener {

    public void tableChanged(TableModelEvent e);
}
