/*
 * Tests the student record window against rows each test inserts. It covers the order and colour
 * of deficiencies, the list of observations and their detail dialog, adding deficiencies and
 * observations through their dialogs, and changing a status from the menu. Windows open through
 * abrir, tables are read with columna and clicked with clic, and pulsar answers the modal messages
 * and returns their text. The saved state is then checked in the database with numero.
 */
package zenleno;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import static javax.swing.JOptionPane.OK_OPTION;
import static javax.swing.JOptionPane.YES_OPTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExpedienteTest extends Prueba {

    /**
     * Message expected from each action that needs a selected deficiency when none is selected.
     */
    static final String SELECCIONA = "Debes seleccionar una deficiencia";

    static String texto(Expediente e, String nombre) throws Exception {
        return ((JTextComponent) campo(e, nombre)).getText();
    }

    /**
     * Asks the table, on the event thread, to prepare column 1's renderer for the row and reads
     * its background, which is the colour that row would be painted.
     */
    static Color fondo(JTable t, int fila) throws Exception {
        return edt(() -> t.prepareRenderer(t.getCellRenderer(fila, 1), fila, 1).getBackground());
    }

    @Test
    public void lasDeficienciasVanPorEstatusYFechaConSuEtiquetaYColor() throws Exception {
        int id = alumno("Orden" + T, "A", "B", 2);
        int rojo = deficiencia(id, "r", 3, "2026/01/01");
        int viejo = deficiencia(id, "v1", 1, "2026/01/01");
        int nuevo = deficiencia(id, "v2", 1, "2026/02/01");
        int amarillo = deficiencia(id, "a", 2, "2026/03/01");
        JTable d = campo(abrir(id), "tabledeficiencias");
        // Status ids 1, 2 and 3 show as Verde, Amarillo and Rojo, so rows are ordered by status id
        // and then by newest date within a status: nuevo comes before viejo, both ahead of the
        // status 2 and status 3 rows.
        assertEquals(Arrays.asList("" + nuevo, "" + viejo, "" + amarillo, "" + rojo), columna(d, 0));
        assertEquals(Arrays.asList("Verde", "Verde", "Amarillo", "Rojo"), columna(d, 2));
        assertEquals(Color.GREEN, fondo(d, 1));
        assertEquals(Color.YELLOW, fondo(d, 2));
        assertEquals(Color.RED, fondo(d, 3));
        clic(d, 3);
        // Once row 3 is selected it shows the table's selection background instead of red.
        assertEquals(d.getSelectionBackground(), fondo(d, 3));
    }

    @Test
    public void unClicEnUnaDeficienciaMuestraSusObservacionesRecientesPrimero() throws Exception {
        int id = alumno("Obs" + T, "A", "B", 2);
        int def = deficiencia(id, "Atención", 3, "2026/01/01");
        int vieja = observacion(def, "vieja", 1, "2026/01/10");
        int nueva = observacion(def, "nueva", 1, "2026/02/10");
        Expediente e = abrir(id);
        clic(campo(e, "tabledeficiencias"), 0);
        assertEquals("Atención", ((JLabel) campo(e, "lbldef")).getText());
        JTable o = campo(e, "tableobservaciones");
        // Observations are listed newest first by date, whatever order they were inserted in.
        assertEquals(Arrays.asList("" + nueva, "" + vieja), columna(o, 0));
        assertEquals(Arrays.asList("nueva", "vieja"), columna(o, 1));
    }

    @Test
    public void unClicEnUnaObservacionAbreSuDetalle() throws Exception {
        int id = alumno("Det" + T, "A", "B", 2);
        observacion(deficiencia(id, "Memoria", 3, "2026/01/01"), "Repasa tablas", 3, "2026/04/05");
        Expediente e = abrir(id);
        clic(campo(e, "tabledeficiencias"), 0);
        clic(campo(e, "tableobservaciones"), 0);
        JDialog dlg = campo(e, "dialogObservacion");
        assertTrue(dlg.isShowing());
        assertEquals("Observación", dlg.getTitle());
        assertEquals("Repasa tablas", texto(e, "textareaobs"));
        assertEquals("2026/04/05", texto(e, "txtfechaDetalle"));
        // Professor id 3, given to the observation above, is shown here by full name.
        assertEquals("Lucía Ortega Navarro", texto(e, "txtprofesorDetalle"));
    }

    @Test
    public void agregarDeficienciaLaGuardaConLaFechaDeHoyYRechazaElTextoVacio() throws Exception {
        int id = alumno("Agr" + T, "A", "B", 2);
        Expediente e = abrir(id);
        pulsar(campo(e, "btnagregardef"));
        assertTrue(((JDialog) campo(e, "dialogAgregarDef")).isShowing());
        AbstractButton agregar = campo(e, "btnagregarDeficiencia");
        // Clicking with an empty text shows exactly one message, and the count below confirms
        // nothing was stored.
        assertEquals(Arrays.asList("La deficiencia debe ser especificada"), pulsar(agregar, OK_OPTION));
        assertEquals(0, numero("SELECT COUNT(*) FROM deficiencia WHERE id_alumno=?", id));
        edt(() -> {
            ((JTextComponent) campo(e, "txtdeficiencia")).setText("Caligrafía");
            ((JComboBox<?>) campo(e, "cmbestatus")).setSelectedIndex(1);
            ((JComboBox<?>) campo(e, "cmbprofesor")).setSelectedIndex(2);
            return null;
        });
        assertEquals(Arrays.asList("La deficiencia del alumno se ha guardado correctamente"), pulsar(agregar, OK_OPTION));
        // Fecha.Obtener gives today as yyyy/MM/dd, so the new row must carry today's date rather
        // than any chosen one.
        assertEquals(1, numero("SELECT COUNT(*) FROM deficiencia WHERE id_alumno=? AND deficiencia=? AND id_estatus=2 AND id_profesor=3 AND fecha_registro=?",
                id, "Caligrafía", Fecha.Obtener()));
        JTable d = campo(e, "tabledeficiencias");
        // The table is refilled after saving, so the new deficiency appears with its status label,
        // date and professor's name.
        assertEquals(Arrays.asList("Caligrafía", "Amarillo", Fecha.Obtener(), "Lucía Ortega Navarro"),
                Arrays.asList(d.getValueAt(0, 1), d.getValueAt(0, 2), d.getValueAt(0, 3), d.getValueAt(0, 4)));
    }

    @Test
    public void agregarObservacionPideUnaDeficienciaYLaGuardaEnElla() throws Exception {
        int id = alumno("AgrObs" + T, "A", "B", 2);
        int def = deficiencia(id, "Lectura", 3, "2026/01/01");
        Expediente e = abrir(id);
        AbstractButton abrirDialogo = campo(e, "btnagregarobs");
        assertEquals(Arrays.asList(SELECCIONA), pulsar(abrirDialogo, OK_OPTION));
        // With no deficiency selected, the button only warns and the add dialog stays hidden.
        assertFalse(((JDialog) campo(e, "dialogAgregarObs")).isShowing());
        clic(campo(e, "tabledeficiencias"), 0);
        pulsar(abrirDialogo);
        edt(() -> {
            ((JTextComponent) campo(e, "areaobservacion")).setText("Lee en voz alta");
            ((JComboBox<?>) campo(e, "cmbprofesorO")).setSelectedIndex(1);
            return null;
        });
        assertEquals(Arrays.asList("La observación de la deficiencia se ha guardado correctamente"),
                pulsar(campo(e, "btnagregarObservacion"), OK_OPTION));
        // Professor index 1 is stored as id 2, and the observation is tied to the deficiency that
        // was clicked.
        assertEquals(1, numero("SELECT COUNT(*) FROM observaciones WHERE id_deficiencia=? AND observacion=? AND id_profesor=2 AND fecha_registro=?",
                def, "Lee en voz alta", Fecha.Obtener()));
    }

    @Test
    public void cambiarEstatusPideUnaDeficienciaYGuardaCadaColor() throws Exception {
        int id = alumno("Est" + T, "A", "B", 2);
        int def = deficiencia(id, "Escritura", 1, "2026/01/01");
        Expediente e = abrir(id);
        assertEquals(Arrays.asList(SELECCIONA), pulsar(campo(e, "menurojo"), OK_OPTION));
        // The refused change leaves the status id at 1.
        assertEquals(1, numero("SELECT id_estatus FROM deficiencia WHERE id_deficiencia=?", def));
        String[] items = {"menurojo", "menuamarillo", "menuverde"};
        String[] etiquetas = {"Rojo", "Amarillo", "Verde"};
        JTable d = campo(e, "tabledeficiencias");
        // Each pass selects row 0, clicks a menu item, answers yes to the confirmation and OK to
        // the result; Rojo, Amarillo and Verde then store ids 3, 2 and 1, that is 3 - i.
        for (int i = 0; i < 3; i++) {
            clic(d, 0);
            List<String> mensajes = pulsar(campo(e, items[i]), YES_OPTION, OK_OPTION);
            // The confirmation text ends with the label in upper case, such as "ROJO" for
            // menurojo.
            assertEquals("¿Deseas cambiar el estatus a " + etiquetas[i].toUpperCase(), mensajes.get(0));
            assertEquals(3 - i, numero("SELECT id_estatus FROM deficiencia WHERE id_deficiencia=?", def));
            assertEquals(etiquetas[i], d.getValueAt(0, 2));
        }
    }
}
