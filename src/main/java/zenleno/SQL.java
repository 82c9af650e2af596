/*
 * Runs static JDBC queries and updates on the connection held by a conexion object, for students,
 * deficiencies, observations, learning channels and generations. The insert and update methods
 * return false on SQLException, and all of them except Agregar_CAprendizaje show a confirmation
 * dialog after a successful executeUpdate. The ID lookups return 0 when no row is found or the
 * query fails. The methods that return a ResultSet leave their statement open for the caller to
 * close, and return null when the query throws. Dates stored in fecha_registro come from
 * Fecha.Obtener as yyyy/MM/dd text.
 */
package zenleno;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class SQL {

    /**
     * id_aprendizaje is always stored as 1. On failure the message is printed and no dialog
     * appears.
     */
    public static boolean Agregar_Alumno(String nombre, String paterno, String materno, int generacion, conexion conexion) {
        try (PreparedStatement st = conexion.getConexion().prepareStatement("INSERT INTO alumnos(nombre, a_paterno, a_materno, id_generación, id_aprendizaje) VALUES (?, ?, ?, ?, ?)")) {
            st.setString(1, nombre);
            st.setString(2, paterno);
            st.setString(3, materno);
            st.setInt(4, generacion);
            st.setInt(5, 1);
            st.executeUpdate();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            return false;
        }
        JOptionPane.showMessageDialog(null, "Los datos del alumno se han guardado correctamente");
        return true;
    }

    /**
     * Reads column 1 of the row with the highest id_alumno. Returns 0 when the table is empty or
     * the query fails.
     */
    public static int getAlumnoID(conexion conexion) {
        ResultSet rs = null;
        int f = 0;
        try (Statement st = conexion.getConexion().createStatement()) {
            rs = st.executeQuery("select * from alumnos order by id_alumno desc limit 1");
            while (rs.next()) {
                f = rs.getInt(1);
            }
        } catch (SQLException ex) {

        }
        return f;
    }

    /**
     * Matches on the three name parts only. If several students share them, the loop keeps the
     * last row's id, and with none it returns 0.
     */
    public static int getAlumnoID(String nombre, String paterno, String materno, int gene, conexion conexion) {
        ResultSet rs = null;
        int f = 0;
        try (PreparedStatement st = conexion.getConexion().prepareStatement("SELECT id_alumno FROM alumnos WHERE nombre=? and a_paterno=? and a_materno=?")) {
            st.setString(1, nombre);
            st.setString(2, paterno);
            st.setString(3, materno);
            rs = st.executeQuery();
            while (rs.next()) {
                f = rs.getInt(1);
            }
        } catch (SQLException ex) {

        }
        return f;
    }

    /**
     * Each column is matched with texto wrapped in %, so "an" matches any name part containing
     * "an". The statement stays open for the caller, as Buscar does through
     * rs.getStatement().close().
     */
    public static ResultSet getBuscarAlumno(String texto, conexion conexion) {
        ResultSet rs = null;
        try {
            PreparedStatement st = conexion.getConexion().prepareStatement("SELECT id_alumno, nombre, a_paterno, a_materno, id_generación FROM  alumnos WHERE  "
                    + "nombre LIKE  ? OR  "
                    + "a_paterno LIKE  ? OR "
                    + "a_materno LIKE  ?");
            st.setString(1, "%" + texto + "%");
            st.setString(2, "%" + texto + "%");
            st.setString(3, "%" + texto + "%");
            rs = st.executeQuery();

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return rs;
    }

    /**
     * Looks up a single student by id_alumno. The caller reads the result and owns its statement.
     */
    public static ResultSet getBuscarAlumno(int ID, conexion conexion) {
        ResultSet rs = null;
        try {
            Statement st = conexion.getConexion().createStatement();
            rs = st.executeQuery("SELECT id_alumno, nombre, a_paterno, a_materno, id_generación FROM alumnos WHERE id_alumno='" + ID + "'");
        } catch (SQLException ex) {

        }
        return rs;
    }

    /**
     * The current date from Fecha.Obtener is stored as fecha_registro. On failure it returns false
     * with no message.
     */
    public static boolean Agregar_Deficiencia(String deficiencia, int estatus, int alumno, int profesor, conexion conexion) {
        try (PreparedStatement st = conexion.getConexion().prepareStatement("INSERT INTO deficiencia(deficiencia, id_estatus, fecha_registro, id_alumno, id_profesor)  VALUES (?, ?, ?, ?, ?)")) {
            st.setString(1, deficiencia);
            st.setInt(2, estatus);
            st.setString(3, Fecha.Obtener());
            st.setInt(4, alumno);
            st.setInt(5, profesor);
            st.executeUpdate();
        } catch (SQLException ex) {
            return false;
        }
        JOptionPane.showMessageDialog(null, "La deficiencia del alumno se ha guardado correctamente");
        return true;
    }

    /**
     * Returns the id of the most recently numbered deficiency, or 0 when there is none or on
     * error.
     */
    public static int getDeficienciaID(conexion conexion) {
        ResultSet rs = null;
        int f = 0;
        try {
            Statement st = conexion.getConexion().createStatement();
            rs = st.executeQuery("select * from deficiencia order by id_deficiencia desc limit 1");
            while (rs.next()) {
                f = rs.getInt(1);
            }
        } catch (SQLException ex) {

        }
        return f;
    }

    /**
     * Links the observation to a deficiency id, and stamps it with today's date from
     * Fecha.Obtener.
     */
    public static boolean Agregar_Observacion(int deficiencia, String observacion, int profesor, conexion conexion) {
        try (PreparedStatement st = conexion.getConexion().prepareStatement("INSERT INTO observaciones(id_deficiencia, observacion, id_profesor, fecha_registro)  VALUES (?, ?, ?, ?)")) {
            st.setInt(1, deficiencia);
            st.setString(2, observacion);
            st.setInt(3, profesor);
            st.setString(4, Fecha.Obtener());
            st.executeUpdate();
        } catch (SQLException ex) {
            return false;
        }
        JOptionPane.showMessageDialog(null, "La observación de la deficiencia se ha guardado correctamente");
        return true;
    }

    /**
     * Unlike the other inserts, this shows no dialog, so the caller must report success itself.
     */
    public static boolean Agregar_CAprendizaje(int id, double visual, double auditivo, double kinestesico, conexion conexion) {
        try (Statement st = conexion.getConexion().createStatement()) {
            st.executeUpdate("INSERT INTO canales_aprendizaje(id_alumno_canal, visual, auditivo, kinestesico) VALUES  ("+id+", '" + visual + "', " + auditivo + ", '" + kinestesico + "')");
        } catch (SQLException ex) {
            return false;
        }
        return true;
    }

    /**
     * Sets the status of a single deficiency chosen by id_deficiencia.
     */
    public static boolean Modificar_Estatus(int id, int estatus, conexion conexion) {
        try (Statement st = conexion.getConexion().createStatement()) {
            st.executeUpdate("UPDATE deficiencia SET id_estatus='" + estatus + "' WHERE id_deficiencia='" + id + "'");
        } catch (SQLException ex) {
            return false;
        }
        JOptionPane.showMessageDialog(null, "El estatus ha sido correctamente");
        return true;
    }

    /**
     * Returns "" when no generation matches or the query fails. String.valueOf turns a SQL NULL
     * into the text "null".
     */
    public static String getGeneracion(int id, conexion conexion) {
        ResultSet rs = null;
        String g = "";
        try (Statement st = conexion.getConexion().createStatement()) {
            rs = st.executeQuery("SELECT generacion FROM generaciones WHERE id_generacion='" + id + "'");
            while (rs.next()) {
                g = String.valueOf(rs.getString(1));
            }
        } catch (SQLException ex) {

        }
        return g;
    }

    /**
     * Returns the visual, auditivo and kinestesico values stored for one student.
     */
    public static ResultSet getCanalAprendizajes(int id, conexion conexion) {
        ResultSet rs = null;
        try {
            Statement st = conexion.getConexion().createStatement();
            rs = st.executeQuery("SELECT visual, auditivo, kinestesico FROM canales_aprendizaje WHERE id_alumno_canal='" + id + "'");
            
        } catch (SQLException ex) {

        }
        return rs;
    }
    
    /**
     * The inner join drops deficiencies whose id_profesor has no row in profesores. Rows are
     * sorted by id_estatus ascending, then newest first. With fecha_registro stored as yyyy/MM/dd
     * text, text order matches date order.
     */
    public static ResultSet getDeficiencias(int id, conexion conexion) {
        ResultSet rs = null;
        try {
            Statement st = conexion.getConexion().createStatement();
            rs = st.executeQuery("SELECT id_deficiencia, deficiencia, id_estatus, fecha_registro, profesores.profesor "
                    + "FROM deficiencia "
                    + "INNER JOIN profesores ON deficiencia.id_profesor=profesores.id_profesor "
                    + "WHERE id_alumno='" + id + "' "
                    + "ORDER BY  id_estatus ASC, fecha_registro DESC");
            
        } catch (SQLException ex) {

        }
        return rs;
    }
    
    
    /**
     * Lists one deficiency's observations, newest first by fecha_registro.
     */
    public static ResultSet getObservacion(int id, conexion conexion) {
        ResultSet rs = null;
        try {
            Statement st = conexion.getConexion().createStatement();
            rs = st.executeQuery("SELECT id_observacion, observacion, fecha_registro "
                    + "FROM observaciones "
                    + "WHERE id_deficiencia='"+id+"' "
                    + "ORDER BY fecha_registro DESC");
            
        } catch (SQLException ex) {

        }
        return rs;
    }
    
    /**
     * Returns one observation with the name of the profesor who recorded it. Through the inner
     * join, it yields no row if that profesor is missing from profesores.
     */
    public static ResultSet getObservacionDetalle(int id, conexion conexion) {
        ResultSet rs = null;
        try {
            Statement st = conexion.getConexion().createStatement();
            rs = st.executeQuery("SELECT observacion, fecha_registro, profesores.profesor "
                    + "FROM observaciones "
                    + "INNER JOIN profesores ON observaciones.id_profesor=profesores.id_profesor "
                    + "WHERE id_observacion='"+id+"'");
            
        } catch (SQLException ex) {

        }
        return rs;
    }
    
}
