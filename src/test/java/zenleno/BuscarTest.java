/*
 * Tests the student search window against students each test inserts with the run tag T, so that
 * searches match only those rows. On opening, the window lists every row of alumnos with a grade
 * column. Typing text and firing the field's action narrows the table to students whose first name
 * or either surname contains that text. Clicking a result opens that student's record with its
 * fields and deficiency table filled.
 */
package zenleno;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BuscarTest extends Prueba {

    /**
     * Finds the row whose first column holds the id as a string and reads column 4 as an Integer;
     * if the id is not listed, indexOf gives -1 and getValueAt throws.
     */
    static int grado(JTable t, int id) {
        return (Integer) t.getValueAt(columna(t, 0).indexOf(String.valueOf(id)), 4);
    }

    /**
     * Sets the text and posts the field's action on the event thread, then returns the table the
     * search has refilled.
     */
    static JTable buscar(Buscar b, String texto) throws Exception {
        JTextField f = campo(b, "txtbuscar");
        edt(() -> {
            f.setText(texto);
            f.postActionEvent();
        });
        return campo(b, "tablealumnos");
    }

    @Test
    public void elInicioListaATodosLosAlumnosConSuGrado() throws Exception {
        int doce = alumno("Ana" + T, "Uno", "Uno", 1);
        int siete = alumno("Ana" + T, "Seis", "Seis", 6);
        Buscar.main(new String[0]);
        Buscar b = ventana(Buscar.class);
        assertEquals("Buscar Expediente", b.getTitle());
        JTable t = campo(b, "tablealumnos");
        assertEquals(numero("SELECT COUNT(*) FROM alumnos"), t.getRowCount());
        // The grade shown is 13 minus the generation id: id 1 shows 12 and id 6 shows 7, and id 3
        // gives "10° grado" in the record test below.
        assertEquals(12, grado(t, doce));
        assertEquals(7, grado(t, siete));
    }

    @Test
    public void laBusquedaEncuentraElTextoEnCualquieraDeLosTresNombres() throws Exception {
        String s = T + "busca";
        int n = alumno("x" + s + "x", "Paz", "Paz", 2);
        int p = alumno("Eva", "x" + s, "Paz", 2);
        int m = alumno("Eva", "Paz", s + "x", 2);
        Buscar b = edt(() -> new Buscar());
        JTable t = buscar(b, s);
        // Compared as sets, so the order of the results is not checked, only that all three
        // matches and nothing else are found.
        assertEquals(new HashSet<>(Arrays.asList("" + n, "" + p, "" + m)), new HashSet<>(columna(t, 0)));
    }

    @Test
    public void unClicEnUnAlumnoAbreSuExpediente() throws Exception {
        int id = alumno("Luis" + T, "Rojas", "Vega", 3);
        int def = deficiencia(id, "Dislexia", 2, "2026/01/02");
        Buscar b = edt(() -> new Buscar());
        clic(buscar(b, "Luis" + T), 0);
        Expediente e = ventana(Expediente.class);
        assertEquals("Luis" + T, ((JTextField) campo(e, "txtnombre")).getText());
        assertEquals("Rojas", ((JTextField) campo(e, "txtpaterno")).getText());
        assertEquals("Vega", ((JTextField) campo(e, "txtmaterno")).getText());
        assertEquals("10° grado", ((JTextField) campo(e, "txtgeneracion")).getText());
        JTable d = campo(e, "tabledeficiencias");
        assertEquals(1, d.getRowCount());
        assertEquals(Arrays.asList("" + def, "Dislexia", "Amarillo", "2026/01/02", "Andrés Molina Prieto"),
                Arrays.asList(d.getValueAt(0, 0), d.getValueAt(0, 1), d.getValueAt(0, 2), d.getValueAt(0, 3), d.getValueAt(0, 4)));
    }
}
