/*
 * Client-side table model contract covering sizes, column names and types, cell reads, writes and
 * editability, and registration of change listeners.
 */
package fr.lanvatia.refcomp.client.table;

public interface GWTTableModel {

    int getRowCount();

    int getColumnCount();

    String getColumnName(int column);

    Class<?> getColumnClass(int columnIndex);

    boolean isCellEditable(int rowIndex, int columnIndex);

    Object getValueAt(int rowIndex, int columnIndex);

    void setValueAt(Object aValue, int rowIndex, int columnIndex);

    void addTableModelListener(TableModelListener l);

    void removeTableModelListener(TableModelListener l);
}
