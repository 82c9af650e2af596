/*
 * Provides a Swing window that searches student records and lists them in a table. The constructor
 * opens a connection, held in c for the window's lifetime, and loads rows with an empty filter,
 * which getBuscarAlumno turns into the pattern %% so every row with a non-null name part matches.
 * Pressing Enter in the text field reloads the table with that text. Clicking a row passes its ID
 * to Expediente.Iniciar. Disposing the window closes the connection.
 */
package zenleno;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Buscar extends javax.swing.JFrame {

    /**
     * Holds the latest search result; each reload replaces it.
     */
    private ResultSet rs = null;
    private DefaultTableModel modelo = null;
    private static boolean status;
    private TableColumnModel modeloColumna;
    private TableColumn columnaTabla;
    /**
     * The connection this window owns: it is opened in the constructor, used by every reload, and
     * closed in dispose.
     */
    private conexion c;

    /**
     * Creates new form Buscar
     */
    public Buscar() {
        initComponents();
        // Each window opens its own connection, which dispose closes. SetConexion must run before
        // CargarInformacion, which queries through c.
        c = new conexion();
        c.SetConexion();
        CargarInformacion("");
        setLocationRelativeTo(null);
    }

    /**
     * Closes this window's connection along with the window.
     */
    @Override
    public void dispose() {
        // The window is released first, then the connection. A failure while closing is only
        // printed, so dispose still completes.
        super.dispose();
        try {
            c.getConexion().close();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Rebuilds the table from a search on nombre, a_paterno and a_materno. The SQL helper returns
     * an open ResultSet, and this method closes it through its statement once the rows are copied.
     */
    public void CargarInformacion(String texto) {
        try {
            rs = SQL.getBuscarAlumno(texto, c);
            // A fresh empty model replaces the old one, so rows from the previous search are
            // dropped rather than appended to.
            tablealumnos.setModel(new DefaultTableModel(
                    null,
                    new String[]{"ID", "Nombre", "Paterno", "Materno", "Grado"}
            ));
            // modelo must point at the new model, because addRow below writes into it.
            modelo = (DefaultTableModel) tablealumnos.getModel();
            int grado = 0;
            Object[] fila;
            while (rs.next()) {
                // Column 5 is id_generación. The switch maps 1..6 to grado 12..7, i.e. grado = 13
                // - id; for example, id 3 shows 10. Any other id shows 0. Non-numeric or null text
                // throws NumberFormatException, which the SQLException catch does not handle.
                switch (Integer.parseInt(rs.getString(5))) {
                    case 1:
                        grado = 12;
                        break;
                    case 2:
                        grado = 11;
                        break;
                    case 3:
                        grado = 10;
                        break;
                    case 4:
                        grado = 9;
                        break;
                    case 5:
                        grado = 8;
                        break;
                    case 6:
                        grado = 7;
                        break;
                    default:
                        grado = 0;
                }
                // ID and the three name parts are copied as strings, and the computed grado as an
                // Integer. The column order matches the header.
                fila = new Object[]{rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), grado};
                modelo.addRow(fila);
            }
            // Closing the statement also closes rs, as JDBC closes a statement's ResultSet with
            // it.
            rs.getStatement().close();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtbuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablealumnos = new javax.swing.JTable();

        // DISPOSE_ON_CLOSE routes the window's close button through the overridden dispose, so
        // closing the window also closes its connection.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Buscar Expediente");

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        jLabel1.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        jLabel1.setText("Buscar:");

        txtbuscar.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        // A JTextField fires its action on Enter, so the search runs only then and not on each
        // keystroke.
        txtbuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtbuscarActionPerformed(evt);
            }
        });

        tablealumnos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "ID", "Nombre", "Paterno", "Materno", "Grado"
            }
        ));
        // Any click fires this listener, a single click included.
        tablealumnos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablealumnosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tablealumnos);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtbuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 620, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txtbuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)
                .addGap(17, 17, 17))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>                        

    /**
     * The text is passed as typed. An empty field lists every matching student again.
     */
    private void txtbuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        CargarInformacion(txtbuscar.getText());
    }                                         

    private void tablealumnosMouseClicked(java.awt.event.MouseEvent evt) {                                          
        // Reads column 0 (ID) of the selected row and passes it to Expediente.Iniciar.
        Expediente.Iniciar(Integer.parseInt(String.valueOf(tablealumnos.getValueAt(tablealumnos.getSelectedRow(), 0))));
    }                                         

    /**
     * Each call creates a new window on the event dispatch thread, and each window opens its own
     * connection.
     */
    public static void Iniciar() {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Buscar().setVisible(true);
            }
        });
    }

    /**
     * Lets the search window run on its own, with no other window opening it.
     */
    public static void main(String args[]) {
        Iniciar();
    }

    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tablealumnos;
    private javax.swing.JTextField txtbuscar;
    // End of variables declaration                   
}
