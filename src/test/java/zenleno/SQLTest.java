/*
 * Calls the SQL helper methods directly and checks their effect in the database. Adding a student
 * shows one confirmation and returns true, and the new id can be found without filters or by the
 * exact names and generation. Learning channel values show up in the record window, and the newest
 * deficiency's id is returned.
 */
package zenleno;

import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.Test;

import static javax.swing.JOptionPane.OK_OPTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SQLTest extends Prueba {

    @Test
    public void agregarAlumnoLoGuardaYSuIdSeEncuentra() throws Exception {
        String nombre = "Rosa" + T;
        // One-element array so the lambda run on the event thread can hand back the result.
        boolean[] ok = new boolean[1];
        assertEquals(Arrays.asList("Los datos del alumno se han guardado correctamente"),
                hacer(() -> ok[0] = SQL.Agregar_Alumno(nombre, "Paz", "Luna", 4, c), OK_OPTION));
        assertTrue(ok[0]);
        int id = SQL.getAlumnoID(c);
        assertEquals(1, numero("SELECT COUNT(*) FROM alumnos WHERE id_alumno=? AND nombre=? AND `id_generación`=4", id, nombre));
        // With only the connection, getAlumnoID gives the highest id, the student just added.
        assertEquals(numero("SELECT MAX(id_alumno) FROM alumnos"), id);
        assertEquals(id, SQL.getAlumnoID(nombre, "Paz", "Luna", 4, c));
        // A mismatch in any one name gives 0 instead of an id.
        assertEquals(0, SQL.getAlumnoID(nombre, "Paz", "Otra", 4, c));
    }

    @Test
    public void losCanalesDeAprendizajeSeVenEnElExpediente() throws Exception {
        int id = alumno("Canal" + T, "A", "B", 2);
        assertTrue(SQL.Agregar_CAprendizaje(id, 0.25, 0.5, 0.75, c));
        Expediente e = abrir(id);
        assertEquals("0.25", ((JTextField) campo(e, "txtvisual")).getText());
        assertEquals("0.5", ((JTextField) campo(e, "txtauditivo")).getText());
        assertEquals("0.75", ((JTextField) campo(e, "txtkinestesico")).getText());
    }

    @Test
    public void getDeficienciaIDDaLaMasReciente() throws Exception {
        int def = deficiencia(alumno("Def" + T, "A", "B", 2), "Nueva", 3, "2026/01/01");
        // Right after an insert, the deficiency just added is expected to be the one returned.
        assertEquals(def, SQL.getDeficienciaID(c));
    }
}
