/*
 * Shows one student's record in a window. The top fields hold the name, generation and
 * learning-channel values, the middle table lists the student's deficiencies, and the lower table
 * lists the observations of whichever deficiency row the user clicks. The constructor sets up its
 * own connection object c, fills the fields through SQL lookups keyed by ID_Alumno, and loads the
 * deficiency table. Adding a deficiency, adding an observation and changing a status from the
 * popup menu each write through SQL, then call CargarDeficiencias and CargarObservaciones to
 * rebuild both tables. Every query and write in the window goes through the same c, and dispose
 * closes its connection when the window closes.
 */
package zenleno;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Each instance creates its own connection object in the constructor, so two records open at once
 * do not share c.
 */
public class Expediente extends JFrame {

    /**
     * Key of the student shown. It is set once in the constructor and passed to the student,
     * learning-channel and deficiency queries, and to Agregar_Deficiencia when a new deficiency is
     * stored.
     */
    private int ID_Alumno;
    private static boolean status = false;
    /**
     * Created and set up in the constructor before any query runs. Every SQL call in this window
     * receives it, and dispose closes the object its getConexion returns.
     */
    private conexion c;
    
    /**
     * The order of steps matters. initComponents runs first because it creates the tables and
     * fields the later steps write to, and it ends with pack, which gives the deficiency viewport
     * the width CargarDeficiencias reads. ID_Alumno is assigned before the first query because
     * every lookup below is keyed by it.
     */
    public Expediente(int id) {
        initComponents();
        // An instance built with the argument 2 is set as the renderer for Object cells.
        // DefaultTableModel reports Object as the class of every column, so this covers all cells.
        // Renderers belong to the table rather than the model, so it still applies after
        // CargarDeficiencias installs new models.
        RowsRenderer rr = new RowsRenderer(2);
        tabledeficiencias.setDefaultRenderer(Object.class, rr);
        // A null argument centers the frame on the screen, using the size pack has just computed.
        this.setLocationRelativeTo(null);
        ID_Alumno = id;
        // SetConexion is called before the first query, and the SQL calls below all receive this
        // same c.
        c = new conexion();
        c.SetConexion();
        ResultSet rsalumno = null;
        try 
        {
            // If several rows come back, the loop overwrites the fields and the last row's values
            // stay. With no rows, the fields stay empty.
            rsalumno = SQL.getBuscarAlumno(ID_Alumno, c);
            
            while(rsalumno.next())
            {
                txtnombre.setText(rsalumno.getString(2));
                txtpaterno.setText(rsalumno.getString(3));
                txtmaterno.setText(rsalumno.getString(4));
                // Column 5 must hold integer text for parseInt. That key is turned into the
                // generation's display text by getGeneracion, through the same connection.
                String gene = SQL.getGeneracion(Integer.parseInt(rsalumno.getString(5)), c);
                txtgeneracion.setText(gene);
            }
            
            // The three columns fill the visual, auditory and kinesthetic fields in that order. As
            // above, the last row wins and an empty result leaves the fields blank.
            ResultSet rsaprendizaje = SQL.getCanalAprendizajes(ID_Alumno, c);
            
            while(rsaprendizaje.next())
            {
                txtvisual.setText(rsaprendizaje.getString(1));
                txtauditivo.setText(rsaprendizaje.getString(2));
                txtkinestesico.setText(rsaprendizaje.getString(3));
            }
            
            // This call sits inside the same try, so an SQLException from the student or
            // learning-channel query skips the deficiency load entirely.
            CargarDeficiencias();
        } 
        catch (SQLException ex) {
            // The failure is only logged and construction goes on, so the window still opens with
            // whatever was filled before the error.
            Logger.getLogger(Expediente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Closes this window's connection along with the window.
     */
    @Override
    public void dispose()
    {
        // The window is released first and the connection second. A failure to close is only
        // printed, so no SQLException leaves dispose. Closing the window reaches here because
        // initComponents sets DISPOSE_ON_CLOSE.
        super.dispose();
        try
        {
            c.getConexion().close();
        }
        catch (SQLException ex)
        {
            System.out.println(ex.getMessage());
        }
    }
    
    /**
     * Rebuilds the deficiency table for ID_Alumno from scratch. It is called from the constructor
     * and after each add or status change, so the table shows what SQL now holds.
     */
    public void CargarDeficiencias()
    {
        DefaultTableModel modelo = null;
        // A new model is installed on every reload rather than rows being cleared. The column
        // set becomes ID, Deficiencia, Estatus, Fecha, Profesor, which replaces the
        // four-column model from initComponents. Installing it also drops any row selection. It
        // comes before the widths below because it recreates the columns.
        tabledeficiencias.setModel(new DefaultTableModel(
                    null, new String []{"ID", "Deficiencia", "Estatus", "Fecha", "Profesor"}));
        // The cast holds because initComponents put the table into jScrollPane1 with
        // setViewportView, which makes the viewport its parent. The width is read after pack, so
        // it is not zero here.
        JViewport scroll = (JViewport)tabledeficiencias.getParent();
        int ancho = scroll.getWidth();
        TableColumnModel modeloColumna = tabledeficiencias.getColumnModel();
        TableColumn columnaTabla = modeloColumna.getColumn(0);
        // Multiplying before dividing keeps integer precision: 5*691/100 = 3455/100 = 34, where
        // 691/100*5 would give 30.
        columnaTabla.setPreferredWidth(5*ancho/100);
        columnaTabla = modeloColumna.getColumn(1);
        columnaTabla.setPreferredWidth(30*ancho/100);
        columnaTabla = modeloColumna.getColumn(2);
        // Only the first three columns get a preferred width, and Fecha and Profesor keep the
        // default. JTable's default auto-resize mode then fits all five to the viewport, so these
        // widths act as relative weights rather than exact pixels.
        columnaTabla.setPreferredWidth(30*ancho/100);
        
        try {
            // modelo is read from the table after setModel, so the rows go into the five-column
            // model just installed.
            ResultSet rsdef = SQL.getDeficiencias(ID_Alumno, c);
            modelo = (DefaultTableModel)tabledeficiencias.getModel();
            // e is declared outside the loop. A status code other than 1, 2 or 3 matches no case,
            // so that row shows the text left from the previous row, or the empty string on the
            // first row.
            String e = "";

            // Columns are read by position: 1 is the ID, 2 the deficiency text, 3 the status code,
            // and 4 and 5 go straight into Fecha and Profesor.
            while(rsdef.next())
            {
                 // Status codes: 1 = green, 2 = yellow, 3 = red
                 switch(Integer.parseInt(rsdef.getString(3)))
                 {
                     case 1: e = "Verde";
                         break;
                         
                     case 2: e = "Amarillo";
                         break;
                         
                     case 3: e = "Rojo";
                         break;
                 }
                 
                 // Only the status is translated. The ID stays as text, and the handlers read it
                 // back from table column 0 with parseInt.
                 Object fila[] = {rsdef.getString(1), rsdef.getString(2), e, rsdef.getString(4), rsdef.getString(5)};
                 modelo.addRow(fila);
            }
        } 
        catch (SQLException ex) 
        {
            // A query failure is only printed, which leaves the table with its new header and any
            // rows added before the error.
            System.out.println(ex.getMessage());
        }
        
    }
    
    /**
     * Loads the observations of the deficiency selected in tabledeficiencias, using the ID in its
     * column 0. With no selection, getSelectedRow is -1 and getValueAt(-1, 0) throws
     * ArrayIndexOutOfBoundsException; the empty catch then leaves the observation table as it was.
     */
    public void CargarObservaciones()
    {
        DefaultTableModel modelo = null;
        try {
            // The query runs before setModel. If it fails, or if the selected ID is not integer
            // text, the previous observation rows and header stay on screen.
            ResultSet rsdef = SQL.getObservacion(Integer.parseInt(String.valueOf(tabledeficiencias.getValueAt(tabledeficiencias.getSelectedRow(), 0))), c);
            // The header becomes ID and Observación, replacing the ID and Observaciones model
            // built in initComponents.
            tableobservaciones.setModel(new DefaultTableModel(
                        null, new String []{"ID", "Observación"}));
            modelo = (DefaultTableModel)tableobservaciones.getModel();
            // The cast relies on tableobservaciones sitting directly in jScrollPane2's viewport.
            JViewport scroll = (JViewport)tableobservaciones.getParent();
            int ancho = scroll.getWidth();
            TableColumnModel modeloColumna = tableobservaciones.getColumnModel();
            TableColumn columnaTabla = modeloColumna.getColumn(0);
            // Same percentage rule as the deficiency table: 5% for ID and 30% for the text. At
            // 690 px that is 34 and 207. The widths follow setModel, which recreates the columns.
            columnaTabla.setPreferredWidth(5*ancho/100);
            columnaTabla = modeloColumna.getColumn(1);
            columnaTabla.setPreferredWidth(30*ancho/100);

            // Column 1 is the observation ID and column 2 its text. tableobservacionesMouseClicked
            // later reads that ID back from table column 0.
            while(rsdef.next())
            {
                 Object fila[] = {rsdef.getString(1), rsdef.getString(2)};
                 modelo.addRow(fila);
            }
        } 
        catch (SQLException ex) 
        {
            // An SQLException is only printed. The catch below covers the no-selection case and
            // does nothing.
            System.out.println(ex.getMessage());
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
        }
        
    }

    /**
     * In Font, style 1 is Font.BOLD and 0 is Font.PLAIN.
     */
    private void initComponents() {

        // Three dialogs and a popup menu are created here but not shown. dialogObservacion shows
        // one observation's detail, dialogAgregarDef and dialogAgregarObs collect new entries, and
        // menuEstatus is attached to the deficiency table. The handlers size, place and show the
        // dialogs on demand.
        dialogObservacion = new JDialog();
        jPanel4 = new JPanel();
        jLabel6 = new JLabel();
        jScrollPane3 = new JScrollPane();
        textareaobs = new JTextArea();
        jLabel7 = new JLabel();
        txtfechaDetalle = new JTextField();
        jLabel8 = new JLabel();
        txtprofesorDetalle = new JTextField();
        dialogAgregarDef = new JDialog();
        jPanel5 = new JPanel();
        jLabel9 = new JLabel();
        txtdeficiencia = new JTextField();
        jLabel10 = new JLabel();
        cmbestatus = new JComboBox<>();
        jLabel14 = new JLabel();
        cmbprofesor = new JComboBox<>();
        btnagregarDeficiencia = new JButton();
        dialogAgregarObs = new JDialog();
        jPanel6 = new JPanel();
        jLabel15 = new JLabel();
        jScrollPane4 = new JScrollPane();
        areaobservacion = new JTextArea();
        jLabel16 = new JLabel();
        cmbprofesorO = new JComboBox<>();
        btnagregarObservacion = new JButton();
        menuEstatus = new JPopupMenu();
        menucambiar = new JMenu();
        menuverde = new JMenuItem();
        menuamarillo = new JMenuItem();
        menurojo = new JMenuItem();
        // From here on the components belong to the main window. jPanel1 stacks the student panel,
        // the deficiency panel and the observation panel, using the layout near the end of this
        // method.
        jPanel1 = new JPanel();
        panelAlumnos = new JPanel();
        jLabel1 = new JLabel();
        txtnombre = new JTextField();
        jLabel2 = new JLabel();
        txtpaterno = new JTextField();
        jLabel3 = new JLabel();
        txtmaterno = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel11 = new JLabel();
        txtvisual = new JTextField();
        txtauditivo = new JTextField();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        txtkinestesico = new JTextField();
        txtgeneracion = new JTextField();
        jPanel2 = new JPanel();
        lbldeficiencias1 = new JLabel();
        lbldef = new JLabel();
        jScrollPane2 = new JScrollPane();
        tableobservaciones = new JTable();
        btnagregarobs = new JButton();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tabledeficiencias = new JTable();
        btnagregardef = new JButton();

        // jPanel4 is the content of the detail dialog: the text area, the date field and the
        // professor field that tableobservacionesMouseClicked fills.
        jPanel4.setBackground(new Color(255, 255, 255));

        jLabel6.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel6.setText("Observación:");

        textareaobs.setColumns(20);
        textareaobs.setRows(5);
        jScrollPane3.setViewportView(textareaobs);

        jLabel7.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel7.setText("Fecha de registro:");

        txtfechaDetalle.setFont(new Font("Arial", 0, 14)); // NOI18N

        jLabel8.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel8.setText("Profesor:");

        txtprofesorDetalle.setFont(new Font("Arial", 0, 14)); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The date field is fixed at 189 pixels and the professor field stretches to the group's
        // width. A trailing gap that prefers 58 pixels grows to absorb any extra width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel6)
                            .addGroup(jPanel4Layout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtfechaDetalle, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel4Layout.createSequentialGroup()
                                .addComponent(jLabel8)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtprofesorDetalle)))
                        .addGap(0, 58, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The text area's scroll pane is fixed at 112 pixels high. The date row and the professor
        // row below it align their labels and fields on the text baseline.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(txtfechaDetalle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(txtprofesorDetalle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout dialogObservacionLayout = new GroupLayout(dialogObservacion.getContentPane());
        dialogObservacion.getContentPane().setLayout(dialogObservacionLayout);
        // jPanel4 fills the dialog's content pane in both directions, so all of the 500 by 300
        // size set on opening goes to it.
        dialogObservacionLayout.setHorizontalGroup(
            dialogObservacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        dialogObservacionLayout.setVerticalGroup(
            dialogObservacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // jPanel5 is the add-deficiency form, and its Agregar button calls
        // btnagregarDeficienciaActionPerformed.
        jPanel5.setBackground(new Color(255, 255, 255));
        jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14))); // NOI18N

        jLabel9.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel9.setText("Deficiencia:");

        txtdeficiencia.setFont(new Font("Arial", 0, 12)); // NOI18N

        jLabel10.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel10.setText("Estatus:");

        cmbestatus.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The item order is the status order. Agregar_Deficiencia receives getSelectedIndex()+1,
        // so the first item is sent as 1, the second as 2 and the third as 3. These are the same
        // codes CargarDeficiencias translates back, so reordering the items changes what is
        // stored.
        cmbestatus.setModel(new DefaultComboBoxModel<>(new String[] { "Verder", "Amarillo", "Rojo" }));
        // Index 2 is the third item, so a new deficiency is sent with code 3 unless the user picks
        // another.
        cmbestatus.setSelectedIndex(2);

        jLabel14.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel14.setText("Profesor:");

        cmbprofesor.setFont(new Font("Arial", 0, 12)); // NOI18N
        // As with status, only the selected position reaches SQL, as the index plus one. The
        // displayed text itself is never sent.
        cmbprofesor.setModel(new DefaultComboBoxModel<>(new String[] { "Andrés Molina Prieto", "Carlos Ibarra Soto", "Lucía Ortega Navarro" }));

        btnagregarDeficiencia.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnagregarDeficiencia.setText("Agregar");
        // This is the dialog's own Agregar button: it validates the text, writes the deficiency
        // and refreshes the tables.
        btnagregarDeficiencia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnagregarDeficienciaActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // cmbestatus is fixed at 173 pixels wide. On the last row, a gap that prefers 98 pixels
        // pushes the Agregar button to the right, with 19 pixels kept after it.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jLabel9)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtdeficiencia))
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jLabel10)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cmbestatus, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jLabel14)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmbprofesor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 98, Short.MAX_VALUE)
                        .addComponent(btnagregarDeficiencia)
                        .addGap(19, 19, 19))))
        );
        // Rows are separated by the unrelated spacing, and the professor row aligns its label,
        // combo box and button on one baseline.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9)
                    .addComponent(txtdeficiencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(cmbestatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(cmbprofesor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnagregarDeficiencia))
                .addContainerGap())
        );

        // jPanel5 fills the dialog, which btnagregardefActionPerformed sizes to 600 by 200 each
        // time it opens.
        GroupLayout dialogAgregarDefLayout = new GroupLayout(dialogAgregarDef.getContentPane());
        dialogAgregarDef.getContentPane().setLayout(dialogAgregarDefLayout);
        dialogAgregarDefLayout.setHorizontalGroup(
            dialogAgregarDefLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        dialogAgregarDefLayout.setVerticalGroup(
            dialogAgregarDefLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // jPanel6 is the add-observation form, and its Agregar button calls
        // btnagregarObservacionActionPerformed.
        jPanel6.setBackground(new Color(255, 255, 255));
        jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14))); // NOI18N

        jLabel15.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel15.setText("Observaciones:");

        areaobservacion.setColumns(20);
        areaobservacion.setRows(5);
        jScrollPane4.setViewportView(areaobservacion);

        jLabel16.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel16.setText("Profesor:");

        cmbprofesorO.setFont(new Font("Arial", 0, 12)); // NOI18N
        // This is the same list as cmbprofesor. Agregar_Observacion also receives the selected
        // index plus one.
        cmbprofesorO.setModel(new DefaultComboBoxModel<>(new String[] { "Andrés Molina Prieto", "Carlos Ibarra Soto", "Lucía Ortega Navarro" }));

        btnagregarObservacion.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnagregarObservacion.setText("Agregar");
        btnagregarObservacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnagregarObservacionActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // The observation area grows horizontally beside its label. On the row below, a gap that
        // prefers 68 pixels plus a fixed 51-pixel gap place the Agregar button.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel15)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane4)
                        .addContainerGap())
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel16)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmbprofesorO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 68, Short.MAX_VALUE)
                        .addComponent(btnagregarObservacion)
                        .addGap(51, 51, 51))))
        );
        // The text area is fixed at 86 pixels high, and a flexible gap keeps the professor row at
        // the bottom of the dialog.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel15)
                    .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(cmbprofesorO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnagregarObservacion))
                .addContainerGap())
        );

        GroupLayout dialogAgregarObsLayout = new GroupLayout(dialogAgregarObs.getContentPane());
        dialogAgregarObs.getContentPane().setLayout(dialogAgregarObsLayout);
        // addGap(0, 0, 0) is a zero-width gap, so jPanel6 fills the dialog from edge to edge.
        dialogAgregarObsLayout.setHorizontalGroup(
            dialogAgregarObsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(dialogAgregarObsLayout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        dialogAgregarObsLayout.setVerticalGroup(
            dialogAgregarObsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The popup holds one submenu, whose three items set status codes 1, 2 and 3 through their
        // handlers.
        menucambiar.setText("Cambiar estatus");

        menuverde.setText("Verde");
        menuverde.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuverdeActionPerformed(evt);
            }
        });
        menucambiar.add(menuverde);

        menuamarillo.setText("Amarillo");
        menuamarillo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuamarilloActionPerformed(evt);
            }
        });
        menucambiar.add(menuamarillo);

        menurojo.setText("Rojo");
        menurojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menurojoActionPerformed(evt);
            }
        });
        menucambiar.add(menurojo);

        menuEstatus.add(menucambiar);

        // With this setting, closing the window calls dispose, which also closes the connection.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Expdiente");

        jPanel1.setBackground(new Color(255, 255, 255));

        // panelAlumnos holds the fields the constructor fills: three name fields, the generation
        // and the three learning-channel values.
        panelAlumnos.setBackground(new Color(255, 255, 255));
        panelAlumnos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Datos del Alumno", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14))); // NOI18N

        jLabel1.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel1.setText("Nombre:");

        txtnombre.setFont(new Font("Arial", 0, 12)); // NOI18N

        jLabel2.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel2.setText("Apellido Paterno:");

        txtpaterno.setFont(new Font("Arial", 0, 12)); // NOI18N

        jLabel3.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel3.setText("Apellido Materno:");

        txtmaterno.setFont(new Font("Arial", 0, 12)); // NOI18N

        jLabel4.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel4.setText("Generación:");

        jLabel5.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel5.setText("Canal de aprendizaje:");

        jLabel11.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel11.setText("Visual:");

        txtvisual.setFont(new Font("Arial", 0, 12)); // NOI18N

        txtauditivo.setFont(new Font("Arial", 0, 12)); // NOI18N

        jLabel12.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel12.setText("Auditivo:");

        jLabel13.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel13.setText("Kinestésico:");

        txtkinestesico.setFont(new Font("Arial", 0, 12)); // NOI18N

        txtgeneracion.setFont(new Font("Arial", 0, 12)); // NOI18N

        GroupLayout panelAlumnosLayout = new GroupLayout(panelAlumnos);
        panelAlumnos.setLayout(panelAlumnosLayout);
        // The name fields are fixed at 211 pixels, the generation field at 134, and each
        // learning-channel field at 94.
        panelAlumnosLayout.setHorizontalGroup(
            panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAlumnosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelAlumnosLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(181, 181, 181)
                        .addComponent(jLabel2)
                        .addGap(130, 130, 130)
                        .addComponent(jLabel3))
                    .addGroup(panelAlumnosLayout.createSequentialGroup()
                        .addGroup(panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(txtgeneracion, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addGroup(panelAlumnosLayout.createSequentialGroup()
                                .addComponent(jLabel11)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtvisual, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel12)))
                        .addGap(4, 4, 4)
                        .addComponent(txtauditivo, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel13)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtkinestesico, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelAlumnosLayout.createSequentialGroup()
                        .addComponent(txtnombre, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(txtpaterno, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(txtmaterno, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(40, Short.MAX_VALUE))
        );
        // The labels share a baseline row above their fields. The generation field sits in the
        // learning-channel baseline row, so it lines up with those fields.
        panelAlumnosLayout.setVerticalGroup(
            panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAlumnosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtnombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtpaterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtmaterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addGroup(panelAlumnosLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelAlumnosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel11)
                            .addComponent(txtvisual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel12)
                            .addComponent(txtauditivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel13)
                            .addComponent(txtkinestesico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtgeneracion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel2 shows the observations of the chosen deficiency. lbldef carries that
        // deficiency's text, which is set when a row is clicked.
        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Observaciones", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14))); // NOI18N

        lbldeficiencias1.setFont(new Font("Arial", 1, 14)); // NOI18N
        lbldeficiencias1.setText("Deficiencia:");

        lbldef.setFont(new Font("Arial", 1, 14)); // NOI18N
        lbldef.setForeground(new Color(0, 51, 153));

        tableobservaciones.setFont(new Font("Arial", 0, 12)); // NOI18N
        // This empty model is shown until CargarObservaciones replaces it.
        tableobservaciones.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "ID", "Observaciones"
            }
        ));
        // A click opens the detail dialog for the observation row that the click selected.
        tableobservaciones.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tableobservacionesMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tableobservaciones);

        btnagregarobs.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnagregarobs.setText("Agregar observación");
        // The button opens the add-observation dialog only when a deficiency row is selected.
        btnagregarobs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnagregarobsActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // A flexible gap after lbldef pushes the Agregar observación button to the right edge, and
        // the table spans the full width below them.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lbldeficiencias1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbldef)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnagregarobs))
                    .addComponent(jScrollPane2))
                .addContainerGap())
        );
        // The observation table's scroll pane is fixed at 133 pixels high.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lbldeficiencias1)
                            .addComponent(lbldef)))
                    .addComponent(btnagregarobs))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel3 holds the deficiency table and its add button.
        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Deficiencias registradas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14))); // NOI18N

        tabledeficiencias.setFont(new Font("Arial", 0, 12)); // NOI18N
        // This four-column model is replaced by the five-column one when the constructor first
        // calls CargarDeficiencias, before Iniciar shows the window.
        tabledeficiencias.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "ID", "Deficiencia", "Registro", "Profesor"
            }
        ));
        // Right-clicking the table shows menuEstatus. Each of its handlers acts on the row
        // returned by getSelectedRow, which it checks first.
        tabledeficiencias.setComponentPopupMenu(menuEstatus);
        // A click puts the deficiency text in lbldef and loads that deficiency's observations.
        tabledeficiencias.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tabledeficienciasMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabledeficiencias);

        btnagregardef.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnagregardef.setText("Agregar deficiencia");
        btnagregardef.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnagregardefActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The scroll pane prefers 691 pixels wide and grows without limit. The button sits
        // right-aligned below it.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnagregardef)))
                .addContainerGap())
        );
        // This scroll pane prefers 142 pixels but can stretch, so extra window height goes to the
        // deficiency table.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addComponent(btnagregardef)
                .addContainerGap())
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelAlumnos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The student panel and the observation panel keep their preferred heights, while jPanel3
        // takes whatever height remains.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelAlumnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // jPanel1 fills the frame's content pane in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame from the preferred sizes above. The constructor's later width reads
        // and its centering depend on pack having run first.
        pack();
    }

    /**
     * The table's own mouse handling updates the selection on press, before this click event
     * arrives, so getSelectedRow names the clicked row. Column 1, the deficiency text, goes to
     * lbldef, and CargarObservaciones then reloads the lower table from that row's ID.
     */
    private void tabledeficienciasMouseClicked(MouseEvent evt) {
        lbldef.setText("");
        lbldef.setText(String.valueOf(tabledeficiencias.getValueAt(tabledeficiencias.getSelectedRow(), 1)));
        CargarObservaciones();
    }

    /**
     * Size and position are reset on every click, so a dialog the user moved or resized comes back
     * at 500 by 300 in the center.
     */
    private void tableobservacionesMouseClicked(MouseEvent evt) {
        dialogObservacion.setTitle("Observación");
        dialogObservacion.setSize(500, 300);
        dialogObservacion.setLocationRelativeTo(null);
        // A JDialog built with the no-argument constructor is modeless. setVisible returns at
        // once, and the fields below are filled while the dialog is already showing. They are
        // emptied first, so a query that returns no row never shows the previous observation.
        dialogObservacion.setVisible(true);
        textareaobs.setText("");
        txtfechaDetalle.setText("");
        txtprofesorDetalle.setText("");
        ResultSet rs = null;
        try 
        {
            // Column 0 of the selected observation row holds its ID. If several rows come back,
            // the last one fills the fields.
            rs = SQL.getObservacionDetalle(Integer.parseInt(String.valueOf(tableobservaciones.getValueAt(tableobservaciones.getSelectedRow(), 0))), c);
            while(rs.next())
            {
                textareaobs.setText(rs.getString(1));
                txtfechaDetalle.setText(rs.getString(2));
                txtprofesorDetalle.setText(rs.getString(3));
            }
        } 
        catch (SQLException ex) 
        {
            // A failed query is only printed, and the fields stay empty from the reset above.
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Only an empty string is rejected. Text made only of spaces has a nonzero length and is
     * accepted.
     */
    private void btnagregarDeficienciaActionPerformed(ActionEvent evt) {
        if(txtdeficiencia.getText().length() != 0)
        {
            // The deficiency is stored for ID_Alumno, the student this window shows, with status
            // and professor passed as positions plus one.
            SQL.Agregar_Deficiencia(txtdeficiencia.getText(), cmbestatus.getSelectedIndex()+1, ID_Alumno, cmbprofesor.getSelectedIndex()+1, c);
            // The text field is cleared and the dialog hidden before the reload, so the next open
            // starts with an empty field. The status and professor choices are kept.
            txtdeficiencia.setText("");
            dialogAgregarDef.setVisible(false);
            // The deficiency table is reloaded first, then the observation table, through its own
            // check of the selection.
            CargarDeficiencias();
            CargarObservaciones();
        }
        else
        {
            // A null parent centers the message on the screen. The add dialog stays open, so the
            // user can type the text and submit again.
            JOptionPane.showMessageDialog(null, "La deficiencia debe ser especificada", "Validación", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Size and position are reset on every open, and the form keeps whatever was last chosen in
     * its combo boxes.
     */
    private void btnagregardefActionPerformed(ActionEvent evt) {
        dialogAgregarDef.setTitle("Agregar deficiencia");
        dialogAgregarDef.setSize(600, 200);
        dialogAgregarDef.setLocationRelativeTo(null);
        dialogAgregarDef.setVisible(true);
    }

    /**
     * The selected row's column 0 ID is the deficiency the new observation is attached to. The
     * selection is checked again here because the modeless dialog leaves the table usable while it
     * is open.
     */
    private void btnagregarObservacionActionPerformed(ActionEvent evt) {
        if(tabledeficiencias.getSelectedRow() != -1)
        {
            SQL.Agregar_Observacion(Integer.parseInt(String.valueOf(tabledeficiencias.getValueAt(tabledeficiencias.getSelectedRow(), 0))), areaobservacion.getText(), cmbprofesorO.getSelectedIndex()+1, c);
            areaobservacion.setText("");
            // The area is cleared and the dialog hidden before the reload, so a later open starts
            // blank.
            dialogAgregarObs.setVisible(false);
            CargarDeficiencias();
            CargarObservaciones();
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Debes seleccionar una deficiencia", "Validación", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * A new JDialog built without an owner is modeless, so the user can still change or clear the
     * table selection after this check. That is why the submit handler checks the selection again.
     */
    private void btnagregarobsActionPerformed(ActionEvent evt) {
        if(tabledeficiencias.getSelectedRow() != -1)
        {
            dialogAgregarObs.setTitle("Agregar observación");
            dialogAgregarObs.setSize(600, 200);
            dialogAgregarObs.setLocationRelativeTo(null);
            dialogAgregarObs.setVisible(true);
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Debes seleccionar una deficiencia", "Validación", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Code 1 is the value CargarDeficiencias shows as Verde. The deficiency updated is the one
     * whose ID is in column 0 of the selected row.
     */
    private void menuverdeActionPerformed(ActionEvent evt) {
        if(tabledeficiencias.getSelectedRow() != -1)
        {
            int opc = JOptionPane.showConfirmDialog(null, "¿Deseas cambiar el estatus a VERDE", "Modificar", JOptionPane.YES_NO_CANCEL_OPTION);
            // No, Cancel and closing the dialog all leave the status unchanged.
            if(opc == JOptionPane.YES_OPTION)
            {
                // After the write, the whole table is reloaded, so the new status is shown through
                // the same code mapping as every other row.
                SQL.Modificar_Estatus(Integer.parseInt(String.valueOf(tabledeficiencias.getValueAt(tabledeficiencias.getSelectedRow(), 0))), 1, c);
                CargarDeficiencias();
                CargarObservaciones();
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Debes seleccionar una deficiencia", "Validación", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Same flow as menuverdeActionPerformed but with code 2, which is shown as Amarillo. Only a
     * Yes answer writes.
     */
    private void menuamarilloActionPerformed(ActionEvent evt) {
        if(tabledeficiencias.getSelectedRow() != -1)
        {
            int opc = JOptionPane.showConfirmDialog(null, "¿Deseas cambiar el estatus a AMARILLO", "Modificar", JOptionPane.YES_NO_CANCEL_OPTION);
            if(opc == JOptionPane.YES_OPTION)
            {
                SQL.Modificar_Estatus(Integer.parseInt(String.valueOf(tabledeficiencias.getValueAt(tabledeficiencias.getSelectedRow(), 0))), 2, c);
                CargarDeficiencias();
                CargarObservaciones();
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Debes seleccionar una deficiencia", "Validación", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Same flow again with code 3, which CargarDeficiencias shows as Rojo. Only a Yes answer
     * writes.
     */
    private void menurojoActionPerformed(ActionEvent evt) {
        if(tabledeficiencias.getSelectedRow() != -1)
        {
            int opc = JOptionPane.showConfirmDialog(null, "¿Deseas cambiar el estatus a ROJO", "Modificar", JOptionPane.YES_NO_CANCEL_OPTION);
            if(opc == JOptionPane.YES_OPTION)
            {
                SQL.Modificar_Estatus(Integer.parseInt(String.valueOf(tabledeficiencias.getValueAt(tabledeficiencias.getSelectedRow(), 0))), 3, c);
                CargarDeficiencias();
                CargarObservaciones();
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Debes seleccionar una deficiencia", "Validación", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * invokeLater queues the work on the event dispatch thread, so building the components,
     * running the constructor's database lookups and showing the window all happen there, and
     * Iniciar returns at once. id is final so the anonymous Runnable can capture it.
     */
    public static void Iniciar(final int id)
    {      
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Expediente(id).setVisible(true);
            }
        });
    }

    /**
     * These components are created in initComponents. The handlers and load methods reach them
     * through these fields.
     */
    private JTextArea areaobservacion;
    private JButton btnagregarDeficiencia;
    private JButton btnagregarObservacion;
    private JComboBox<String> cmbestatus;
    private JComboBox<String> cmbprofesor;
    private JComboBox<String> cmbprofesorO;
    private JDialog dialogAgregarDef;
    private JDialog dialogAgregarObs;
    private JDialog dialogObservacion;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Shows the text of the last clicked deficiency. Reloading the tables does not clear it.
     */
    private JLabel lbldef;
    private JLabel lbldeficiencias1;
    private JPopupMenu menuEstatus;
    private JMenu menucambiar;
    private JMenuItem menurojo;
    private JMenuItem menuverde;
    private JMenuItem menuamarillo;
    private JPanel panelAlumnos;
    /**
     * Its model is replaced on each CargarDeficiencias call, while the renderer and popup menu set
     * on the table itself stay in place.
     */
    private JTable tabledeficiencias;
    /**
     * CargarObservaciones replaces its model whenever a deficiency row is selected and its query
     * succeeds.
     */
    private JTable tableobservaciones;
    private JTextArea textareaobs;
    private JButton btnagregardef;
    private JButton btnagregarobs;
    private JTextField txtfechaDetalle;
    private JTextField txtgeneracion;
    private JTextField txtkinestesico;
    private JTextField txtmaterno;
    private JTextField txtnombre;
    private JTextField txtpaterno;
    private JTextField txtprofesorDetalle;
    private JTextField txtvisual;
    private JTextField txtauditivo;
    private JTextField txtdeficiencia;

}
