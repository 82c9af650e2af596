package zenleno;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints every cell of a row by the status label in the given column of that row: Verde green,
 * Amarillo yellow, Rojo red, anything else the table's background. A selected row keeps the
 * table's selection look.
 */
public class RowsRenderer extends DefaultTableCellRenderer {

    private int columna;

    public RowsRenderer(int columna) {
        this.columna = columna;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            switch (String.valueOf(table.getValueAt(row, columna))) {
                case "Verde":
                    setBackground(Color.GREEN);
                    break;
                case "Amarillo":
                    setBackground(Color.YELLOW);
                    break;
                case "Rojo":
                    setBackground(Color.RED);
                    break;
                default:
                    setBackground(table.getBackground());
            }
        }
        return this;
    }
}
