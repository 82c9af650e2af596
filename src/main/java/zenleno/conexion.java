package zenleno;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * One JDBC connection to the zenleno MariaDB database on this machine, as db/zenleno.sql creates
 * it.
 */
public class conexion {

    private Connection conexion = null;
    private String url = "jdbc:mariadb://localhost:3306/zenleno";
    private String usuario = "zenleno";
    private String clave = "zenleno";

    public void SetConexion() {
        try {
            conexion = DriverManager.getConnection(url, usuario, clave);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    }

    public Connection getConexion() {
        return conexion;
    }
}
