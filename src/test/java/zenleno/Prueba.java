/*
 * Holds the helpers shared by the GUI tests. The tests share one database connection, opened when
 * the class loads; the insert helpers return generated keys, and numero reads a single number.
 * Private Swing fields are read through reflection, and Swing work runs on the event dispatch
 * thread. Windows and option panes are found by polling Window.getWindows. hacer starts an action
 * later on the event thread while the test thread answers each modal pane in turn, and every
 * window is disposed after each test.
 */
package zenleno;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;

import static org.junit.Assert.assertTrue;

/**
 * Shared helpers of the tests: the test's own rows in the real database, the program's windows
 * reached through their private fields, and the modal dialogs that they show, answered as a user.
 */
public abstract class Prueba {

    /**
     * Tag taken from the clock at class load and added to names, so a test finds its own rows
     * among those left by earlier runs.
     */
    static final String T = "t" + System.currentTimeMillis();
    static final conexion c = new conexion();

    static {
        // If connecting fails, SetConexion only prints the message and getConexion stays null, so
        // the first query then throws NullPointerException.
        c.SetConexion();
    }

    @After
    public void cerrar() throws Exception {
        // Disposes every window, so ventana and dialogo in the next test cannot pick up one left
        // over from this test.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static PreparedStatement preparar(String sql, Object... valores) throws Exception {
        // Generated keys are always requested so that insertar can read them; plain queries
        // through numero share the same path.
        PreparedStatement st = c.getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < valores.length; i++) {
            // JDBC parameters count from 1, hence i + 1.
            st.setObject(i + 1, valores[i]);
        }
        return st;
    }

    static int insertar(String sql, Object... valores) throws Exception {
        PreparedStatement st = preparar(sql, valores);
        st.executeUpdate();
        ResultSet rs = st.getGeneratedKeys();
        // Assumes the insert yields one generated key; the result of next is not checked.
        rs.next();
        return rs.getInt(1);
    }

    /**
     * Reads the first column of the first row as an int; a query with no rows fails at getInt.
     */
    static int numero(String sql, Object... valores) throws Exception {
        ResultSet rs = preparar(sql, valores).executeQuery();
        rs.next();
        return rs.getInt(1);
    }

    static int alumno(String nombre, String paterno, String materno, int generacion) throws Exception {
        // Every student is inserted with id_aprendizaje 1.
        return insertar("INSERT INTO alumnos(nombre, a_paterno, a_materno, id_generación, id_aprendizaje) VALUES (?, ?, ?, ?, 1)",
                nombre, paterno, materno, generacion);
    }

    static int deficiencia(int alumno, String texto, int estatus, String fecha) throws Exception {
        // Every deficiency is inserted with professor id 1.
        return insertar("INSERT INTO deficiencia(deficiencia, id_estatus, fecha_registro, id_alumno, id_profesor) VALUES (?, ?, ?, ?, 1)",
                texto, estatus, fecha, alumno);
    }

    static int observacion(int deficiencia, String texto, int profesor, String fecha) throws Exception {
        return insertar("INSERT INTO observaciones(id_deficiencia, observacion, id_profesor, fecha_registro) VALUES (?, ?, ?, ?)",
                deficiencia, texto, profesor, fecha);
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nombre) throws Exception {
        // getDeclaredField looks only in the object's own class, not its superclasses; the
        // unchecked cast fails only where the caller assigns the result to a wrong type.
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static <T> T edt(Callable<T> f) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        // invokeAndWait blocks until the callable ends; checked exceptions are wrapped so they can
        // leave the Runnable and reach the caller through invokeAndWait's
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.set(f.call());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return r.get();
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Waits for the showing window of that class, as the program opened it. */
    static <T extends Window> T ventana(Class<T> clase) throws Exception {
        // Polls up to 100 times, 100 ms apart, so it waits about ten seconds before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isShowing()) {
                    return clase.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + clase.getSimpleName() + " window");
    }

    static Expediente abrir(int id) throws Exception {
        Expediente.Iniciar(id);
        return ventana(Expediente.class);
    }

    /** Selects the row and clicks it, as a left click does. */
    static void clic(JTable t, int fila) throws Exception {
        edt(() -> {
            // The row is selected first, so the table's listener sees it selected when the
            // synthetic click arrives.
            t.setRowSelectionInterval(fila, fila);
            Rectangle r = t.getCellRect(fila, 1, true);
            // One left click, one pixel inside the cell of column 1 in that row.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, r.y + 1, 1, false, MouseEvent.BUTTON1));
        });
    }

    static List<Object> columna(JTable t, int col) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            l.add(t.getValueAt(i, col));
        }
        return l;
    }

    static List<String> pulsar(AbstractButton b, Object... respuestas) throws Exception {
        return hacer(b::doClick, respuestas);
    }

    /**
     * Runs the action on the event thread, answers each modal dialog that it shows in turn, and
     * returns their messages once the action has ended.
     */
    static List<String> hacer(Runnable accion, Object... respuestas) throws Exception {
        CountDownLatch fin = new CountDownLatch(1);
        // invokeLater rather than invokeAndWait, because a modal dialog shown by the action blocks
        // the event thread until answered, and this thread must stay free to answer it; finally
        // releases the latch even if the action throws.
        SwingUtilities.invokeLater(() -> {
            try {
                accion.run();
            } finally {
                fin.countDown();
            }
        });
        List<String> mensajes = new ArrayList<>();
        // One answer per expected dialog, in order; too few answers leave a dialog open and the
        // latch times out, too many make dialogo fail.
        for (Object respuesta : respuestas) {
            JOptionPane p = dialogo();
            mensajes.add(String.valueOf(p.getMessage()));
            // Setting the pane's value closes its dialog and lets the blocked action go on.
            edt(() -> p.setValue(respuesta));
        }
        assertTrue("the action did not end", fin.await(10, TimeUnit.SECONDS));
        return mensajes;
    }

    private static JOptionPane dialogo() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // Only showing JDialogs are searched, depth first, for the first JOptionPane among
                // their components.
                JOptionPane p = w instanceof JDialog && w.isShowing() ? panel((JDialog) w) : null;
                if (p != null) {
                    return p;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    private static JOptionPane panel(Container k) {
        for (Component h : k.getComponents()) {
            if (h instanceof JOptionPane) {
                return (JOptionPane) h;
            }
            JOptionPane p = h instanceof Container ? panel((Container) h) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
