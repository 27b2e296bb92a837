/*
 * Implements the paragraph, registry, expiry and "other data" operations of the API against
 * PostgreSQL. Most methods follow the same steps: fail if the `conexion` field is null, run the
 * inherited role, document or permission checks, borrow a JDBC connection with `obtenerConexion`,
 * run prepared SQL on the TR_ tables, and hand the connection back with `devolverConexion` in a
 * finally block. The writing methods commit only when the inherited `autoCommit` flag is set, and
 * several of them roll back to a savepoint taken at the start when a SQLException occurs. The
 * expiry methods never commit: they start, restart, stop, delete or reactivate rows of
 * TR_CADUCIDADES_EXPS and post messages through `enviarMensajeStma`. The "other data" methods hand
 * the work to DAO objects built on the same `conexion`.
 */
package ralreria.bd.trapi.trapiui;

import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ralreria.bd.RecursosBDUtil;
import ralreria.bd.TipoAcceso;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrRegistroDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTipoParrafo;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAOPost;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteDAOPost;
import ralreria.bd.trapi.trapiui.tpo.dao.TrInteresadoDAOPost;
import ralreria.bd.trapi.trapiui.tpo.dao.TrParrafoTipoDocumentoDAOPost;
import ralreria.bd.trapi.trapiui.tpo.editor.TrTipoParrafoEditor;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Implementación de la API de Ralreria para Postgres
 */

public final class TrAPIUIPostgreSQLImpl
        extends TrAPIUIImpl
        implements Serializable
{

   /**
    * Fixed serialization id; changing it makes instances serialized under the current value
    * unreadable.
    */
   private static final long serialVersionUID = -2992789224496185902L;

   /**
    * Constructor de la clase
    */
   public TrAPIUIPostgreSQLImpl()
   {
      super();
      // Each instance gets its own Log named after the runtime class. Every method below uses it
      // for info, debug and error tracing.
      this.log = new Log(this.getClass().getName());

      // No connection object is held yet. Every method that tests `conexion` throws "Se ha perdido
      // la conexión" until the field is set.
      this.conexion = null;
   }

   /**
    * Constructor de la clase. Almacena el perfil indicado.
    * 
    * @param perfil
    *           El perfil actual.
    */
   public TrAPIUIPostgreSQLImpl(String perfil)
   {
      super();
      this.log = new Log(this.getClass().getName());
      String methodName = "TrAPIUIPostgreSQLImpl(String)";
      if (log.isInfoEnabled())
      {
         log.info("into " + methodName, methodName);
      }
      this.conexion = null;
      // The profile goes into the inherited `strPerfil` field; this constructor does nothing else
      // with it.
      this.strPerfil = perfil;

      if (log.isDebugEnabled())
      {
         log.debug("conexion : " + conexion, methodName);
         log.debug("perfil : " + perfil, methodName);
      }
   }

   /*
    * Tipo de acceso a base de datos de esta implementación.
    */
   protected int getTipoAcceso()
   {
      // Always reports the PostgreSQL access type for this implementation.
      return TipoAcceso.CONEXION_POSTGRESQL;
   }

   /*
    * Obtiene los párrafos del documento de expediente indicado.
    */
   public TrParrafo[] obtenerParrafosDocumento(TpoPK idDocExpte, ClausulaWhere where, ClausulaOrderBy orderBy)
           throws TrException
   {
      // Builds one TrParrafo for each row of TR_PARRAFOS_DOCEXPS joined to TR_TIPOS_PARRAFOS for
      // the document. Each paragraph type carries a fresh copy of the editor definition found for
      // its abbreviation. The method returns null rather than an empty array, both when no rows
      // match and when a check fails.
      String methodName = "obtenerParrafosDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
      if (log.isInfoEnabled())
      {
         log.info("into " + methodName, methodName);
      }

      // A null `conexion` counts as a lost connection and fails before any check or query is run.
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      PreparedStatement pstmt = null;
      ResultSet rs = null;
      PreparedStatement pstmtAux = null;
      ResultSet rsAux = null;
      ArrayList lst = new ArrayList();
      String strWhere = "";
      String strOrderBy = "";

      TrParrafo datosParr[] = null;

      // When either check returns false the whole body is skipped and the method falls through to
      // return null. A caller therefore gets the same null for a refused request as for a document
      // with no paragraphs.
      if (comprobarRoles("TR_R_USUARIO"))
      {
         // The null second argument is passed to `comprobarDocExp` as is, where the writing
         // methods below pass "N".
         if (comprobarDocExp(idDocExpte, null))
         {

            try
            {
               Connection conn = obtenerConexion();

               // Por defecto se ordena por Orden Ascendente
               if ((orderBy == null) || (orderBy.obtenerNumExpresiones() == 0))
               {
                  orderBy = new ClausulaOrderBy();
                  orderBy.addExpresion(TrParrafo.CAMPO_ORDEN, OperadorOrderBy.ASCENDENTE);
               }

               // `GeneradorWhere` fills `listaParametros` with the bind values of the caller's
               // clause. Those values must be bound before the document id, because the clause
               // text comes before the document filter in the SQL.
               ArrayList listaParametros = new ArrayList();
               strWhere = GeneradorWhere.generarWhere(where, listaParametros);
               strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

               // Obtenemos primero el modo de generación del documento.
               String modoGenDoc = null;

               // The generation mode is read with a separate statement and result set, which are
               // closed before the paragraph query starts. If there is no row, `modoGenDoc` stays
               // null.
               String sqlModoGen = "SELECT V_MODOGEN FROM TR_DOCUMENTOS_EXPEDIENTES WHERE X_DOEX = ?";

               pstmtAux = conn.prepareStatement(sqlModoGen);

               // The same document key is bound again later as the last parameter of the paragraph
               // query.
               pstmtAux.setBigDecimal(1, idDocExpte.getPkVal());

               rsAux = pstmtAux.executeQuery();

               if (rsAux.next())
               {
                  modoGenDoc = rsAux.getString("V_MODOGEN");
               }

               rsAux.close();
               pstmtAux.close();

               // Only mode "P" calls `establecerConfiguracionGeneracionPdf`. A missing row or any
               // other mode leaves the PDF setup out, and the paragraphs are read the same way in
               // every case.
               if ((modoGenDoc != null) && (modoGenDoc.equals("P")))
               {
                  // Establecemos la configuración de la generación del PDF.
                  establecerConfiguracionGeneracionPdf(idDocExpte);
               }

               // Realizamos la consulta de los párrafos.
               pstmt = conn
                       .prepareStatement(new StringBuffer()
                               .append(
                                       "SELECT PD.X_PADO, PD.T_ETIQUETA, PD.B_PARRAFO, PD.N_ORDEN, PD.V_ALINEACION, PD.V_ESTILO, PD.V_ESTILO_ETIQ, PD.L_EDITABLE, PD.B_IMAGEN, PD.T_FORMATO, PD.T_NOMB_FICHERO, PD.TIPA_X_TIPA ,TP.C_ABREVIATURA ,TP.D_DESCRIPCION")
                               .append(" FROM TR_PARRAFOS_DOCEXPS PD ,TR_TIPOS_PARRAFOS TP ").append(strWhere).append(
                                       strWhere.equals("") ? " WHERE " : " AND ").append("PD.DOEX_X_DOEX = ? ").append(
                                       " AND PD.TIPA_X_TIPA = TP.X_TIPA ").append(strOrderBy).toString());

               // The SQL puts the caller's where text after the FROM list. If that text is empty,
               // the document filter opens with WHERE; otherwise it is joined with AND. Example: a
               // caller clause with two parameters binds them at 1 and 2, and the index returned
               // by `establecerParametrosWhere` puts the document id at 3.
               int indice = 1;
               indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

               pstmt.setBigDecimal(indice++, idDocExpte.getPkVal());

               rs = pstmt.executeQuery();

               while (rs.next())
               {
                  TrParrafo datParr = new TrParrafo();
                  // Columns map one to one onto TrParrafo setters. N_ORDEN is read with `getLong`,
                  // so a SQL NULL order comes back as 0.
                  datParr.setREFPARRDOC(new TpoPK(rs.getBigDecimal("X_PADO")));
                  datParr.setETIQUETA(rs.getString("T_ETIQUETA"));
                  // B_PARRAFO is read as a binary stream and turned into text with the platform
                  // default charset. This is the same encoding the insert and update methods below
                  // use through `getBytes()`.
                  datParr.setPARRAFO(new String(TrUtil.inputStreamToByte(rs.getBinaryStream("B_PARRAFO"))));

                  datParr.setORDEN(rs.getLong("N_ORDEN"));
                  datParr.setALINEACION(rs.getString("V_ALINEACION"));
                  datParr.setESTILO(rs.getString("V_ESTILO"));
                  datParr.setESTILOETIQ(rs.getString("V_ESTILO_ETIQ"));
                  datParr.setEDITABLE(rs.getString("L_EDITABLE"));

                  TrTipoParrafo tipoParr = new TrTipoParrafo();
                  // The type takes its key, abbreviation and description from TR_TIPOS_PARRAFOS.
                  // The abbreviation is the key for the editor lookup below.
                  tipoParr.setREFTIPOPARR(new TpoPK(rs.getBigDecimal("TIPA_X_TIPA")));
                  tipoParr.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                  tipoParr.setDESCRIPCION(rs.getString("D_DESCRIPCION"));

                  TrTipoParrafoEditor aux = null;
                  TrTipoParrafoEditor tipoParrafoEditor = null;

                  // Establecemos cual editor debemos usar.
                  aux = obtenerTipoParrafoEditor(tipoParr.getABREVIATURA());

                  if (aux == null)
                  {
                     // Obtenemos el tipo de editor por defecto.
                     aux = obtenerTipoParrafoEditorPorDefecto();

                     if (aux != null)
                     {
                        // Creamos el nuevo objeto de salida.
                        tipoParrafoEditor = new TrTipoParrafoEditor();
                        // Abbreviation, description, default flag and items are moved onto a new
                        // TrTipoParrafoEditor. The `definidoXml` flag is then set on that copy,
                        // not on the object returned by the lookup.
                        tipoParrafoEditor.setAbreviatura(aux.getAbreviatura());
                        tipoParrafoEditor.setDescripcion(aux.getDescripcion());
                        tipoParrafoEditor.setPorDefecto(aux.isPorDefecto());

                        // Pasamos los items.
                        final int size = aux.getSizeItems();
                        for (int i = 0; i < size; i++)
                        {
                           tipoParrafoEditor.addItemEditor(aux.getItemEditor(i));
                        }

                        // No proviene del xml.
                        tipoParrafoEditor.setDefinidoXml(false);

                     }
                  }
                  else
                  {
                     // Creamos el nuevo objeto de salida.
                     tipoParrafoEditor = new TrTipoParrafoEditor();
                     tipoParrafoEditor.setAbreviatura(aux.getAbreviatura());
                     tipoParrafoEditor.setDescripcion(aux.getDescripcion());
                     tipoParrafoEditor.setPorDefecto(aux.isPorDefecto());

                     // Pasamos los items.
                     for (int i = 0; i < aux.getSizeItems(); i++)
                     {
                        tipoParrafoEditor.addItemEditor(aux.getItemEditor(i));
                     }

                     // Proviene del xml.
                     tipoParrafoEditor.setDefinidoXml(true);
                  }

                  // The editor is attached to the type, and the type to the paragraph, before the
                  // image columns are read from the same row.
                  tipoParr.setTIPOPARRAFOEDITOR(tipoParrafoEditor);

                  datParr.setTIPOPARRAFO(tipoParr);

                  // Asignamos imagen.
                  datParr.setIMAGEN(TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));

                  datParr.setFORMATO(rs.getString("T_FORMATO"));
                  datParr.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));

                  lst.add(datParr);
               }
               // Statements and result sets are closed here on the normal path. The finally block
               // hands them to `RecursosBDUtil` again, which covers a failure partway through the
               // loop.
               rs.close();
               pstmt.close();
            }
            catch (Exception ex)
            {
               // Any exception, checked or runtime, is logged and rethrown as a TrException built
               // from its message.
               if (log.isErrorEnabled())
               {
                  log.error(ex);
               }
               throw new TrException(ex.getMessage());
            }
            finally
            {
               RecursosBDUtil.cerrarRecursos(pstmtAux, rsAux);
               RecursosBDUtil.cerrarRecursos(pstmt, rs);
               // Runs on every path that entered the try block, pairing the `obtenerConexion` call
               // made there.
               devolverConexion();
            }
         }
      }
      // An empty list, whether from no rows or from a failed check, gives null and never a
      // zero-length array.
      if (lst.size() == 0)
         return null;

      datosParr = new TrParrafo[lst.size()];
      // `toArray` fills the presized array and returns it as `TrParrafo[]`.
      datosParr = (TrParrafo[]) lst.toArray(datosParr);
      return datosParr;
   }

   /*
    * Incluye los párrafos del documento origen en el documento destino a partir del orden indicado.
    */
   public void incluirDocumento(TpoPK idDocExpteOrigen, TpoPK idDocExpteDestino, long ordenParrafoInicio)
           throws TrException
   {
      // Copies the source document's paragraphs whose type has V_UBICACION 'C' into the
      // destination document, numbering them from `ordenParrafoInicio`. The text of each paragraph
      // is first passed through `sustituirVariablesParrafoDocumento`, using the STMA_X_STMA value
      // of the source document's type.
      String methodName = "incluirDocumento(TpoPK, TpoPK, long)";
      if (log.isInfoEnabled())
      {
         log.info("into " + methodName, methodName);
      }
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      Savepoint salvado = null;
      BigDecimal idStma = null;
      String strParrafo = null;

      // Both documents must pass `comprobarDocExp` with "N". A false result from any of the three
      // checks makes the method return without touching the database.
      if (comprobarRoles("TR_R_USUARIO"))
      {
         if (comprobarDocExp(idDocExpteOrigen, "N"))
         {
            if (comprobarDocExp(idDocExpteDestino, "N"))
            {

               // Comprobamos los permisos sobre el documento destino.
               if (comprobarPermisos.equals("S"))
               {
                  comprobarPermisosDoc(idDocExpteDestino, "E", "I", "S");
               }
               else
               {
                  comprobarNoPermisosDoc(idDocExpteDestino, "I", "S");
               }

               try
               {
                  conn = obtenerConexion();
                  // The savepoint is taken before `desplazarParrafos`. A SQLException then rolls
                  // back both that call's changes and the inserts, without discarding earlier work
                  // in the same transaction.
                  salvado = conn.setSavepoint();
                  desplazarParrafos(idDocExpteOrigen, idDocExpteDestino, ordenParrafoInicio);
                  StringBuffer query = new StringBuffer("SELECT  STMA_X_STMA ");
                  query.append("FROM TR_DOCUMENTOS_EXPEDIENTES, ");
                  query.append("TR_TIPOS_DOCUMENTOS ");
                  query.append("WHERE X_TIDO = TIDO_X_TIDO ");
                  query.append("AND X_DOEX = ?");
                  // The info-level flag passed here matches the condition under which the
                  // statement is later cast to LoggableStatement to log its query text.
                  pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
                  pstmt.setBigDecimal(1, idDocExpteOrigen.getPkVal());
                  if (log.isInfoEnabled())
                  {
                     log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                  }
                  rs = pstmt.executeQuery();
                  if (rs.next())
                  {
                     idStma = rs.getBigDecimal("STMA_X_STMA");
                  }
                  rs.close();
                  pstmt.close();
                  // If the source document has no row or a null STMA_X_STMA, nothing is inserted
                  // and nothing is committed. The changes made by `desplazarParrafos` stay in the
                  // open transaction.
                  if (idStma != null)
                  {
                     StringBuffer query2 = new StringBuffer("SELECT PD.X_PADO, ");
                     query2.append("PD.N_ORDEN, PD.V_ALINEACION, ");
                     query2.append("PD.V_ESTILO, ");
                     query2.append("PD.DOEX_X_DOEX, PD.T_ETIQUETA, ");
                     query2.append("PD.V_ESTILO_ETIQ, PD.TIPA_X_TIPA, ");
                     query2.append("PD.L_EDITABLE ");
                     query2.append("FROM TR_PARRAFOS_DOCEXPS PD, ");
                     query2.append("TR_TIPOS_PARRAFOS TP ");
                     // B_PARRAFO is not selected, because the text to insert comes from the
                     // substitution call. N_ORDEN ordering keeps the source's relative order in
                     // the copy.
                     query2.append("WHERE DOEX_X_DOEX = ? ");
                     query2.append("AND TIPA_X_TIPA = X_TIPA ");
                     query2.append("AND V_UBICACION IN ('C') ");
                     query2.append("ORDER BY N_ORDEN");
                     pstmt = TrUtil.createPreparedStatement(conn, query2, log.isInfoEnabled());
                     pstmt.setBigDecimal(1, idDocExpteOrigen.getPkVal());
                     if (log.isInfoEnabled())
                     {
                        log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                     }
                     rs = pstmt.executeQuery();
                     // `i` counts source rows, not inserted rows. With `ordenParrafoInicio` 5 and
                     // three rows, orders 5, 6 and 7 are used. A row whose substituted text is
                     // null still uses up its order number.
                     int i = 1;
                     while (rs.next())
                     {
                        // The substituted text replaces the source text entirely. The key comes
                        // from the source row, while the STMA_X_STMA value comes from the lookup
                        // above.
                        strParrafo = sustituirVariablesParrafoDocumento(new TpoPK(idStma), new TpoPK(rs.getBigDecimal("X_PADO")));
                        // A TR_S_PADO value is drawn from `conexion` for every row, including rows
                        // skipped because their text is null. It is written into the SQL text
                        // rather than bound.
                        BigDecimal valorSecuencia = conexion.obtenerValorSecuencia("TR_S_PADO");
                        if (strParrafo != null)
                        {
                           StringBuffer queryInsert = new StringBuffer("INSERT ");
                           queryInsert.append("INTO TR_PARRAFOS_DOCEXPS (X_PADO, B_PARRAFO, N_ORDEN, ");
                           queryInsert.append("V_ALINEACION, V_ESTILO, DOEX_X_DOEX, T_ETIQUETA, ");
                           queryInsert.append("V_ESTILO_ETIQ, TIPA_X_TIPA, L_EDITABLE) ");
                           queryInsert.append("VALUES (" + valorSecuencia + ",?,?,?,?,?,?,?,?,?)");
                           PreparedStatement pstmtUpd = TrUtil.createPreparedStatement(conn, queryInsert, log
                                   .isInfoEnabled());
                           // The text is stored with `getBytes()` in the default charset, matching
                           // how `obtenerParrafosDocumento` decodes it.
                           pstmtUpd.setBytes(1, strParrafo.getBytes());
                           // Order = start + position - 1, so the first copied row gets exactly
                           // `ordenParrafoInicio`.
                           pstmtUpd.setLong(2, ordenParrafoInicio + i - 1);
                           pstmtUpd.setString(3, rs.getString("V_ALINEACION"));
                           pstmtUpd.setString(4, rs.getString("V_ESTILO"));
                           // Alignment, styles, label, type and editable flag are copied from the
                           // source row. Only text, order and owning document differ from the
                           // source.
                           pstmtUpd.setBigDecimal(5, idDocExpteDestino.getPkVal());
                           pstmtUpd.setString(6, rs.getString("T_ETIQUETA"));
                           pstmtUpd.setString(7, rs.getString("V_ESTILO_ETIQ"));
                           pstmtUpd.setBigDecimal(8, rs.getBigDecimal("TIPA_X_TIPA"));
                           pstmtUpd.setString(9, rs.getString("L_EDITABLE"));
                           if (log.isInfoEnabled())
                           {
                              log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
                           }
                           pstmtUpd.executeUpdate();
                           pstmtUpd.close();
                        }
                        i++;
                     }
                     rs.close();
                     pstmt.close();
                     // The commit happens only with `autoCommit` on; otherwise the shift and
                     // inserts stay in the caller's open transaction.
                     if (this.autoCommit)
                     {
                        conn.commit();
                     }
                  }
               }
               catch (SQLException ex)
               {
                  // On SQLException the method rolls back to the savepoint if one was taken, then
                  // rethrows as TrException. If the rollback itself fails, its error is thrown
                  // instead of the original one. Other exceptions are not caught and pass through
                  // after `devolverConexion`.
                  if (log.isErrorEnabled())
                  {
                     log.error(ex);
                  }
                  try
                  {
                     if (conn != null && salvado != null) conn.rollback(salvado);
                  }
                  catch (SQLException e)
                  {
                     throw new TrException(e.getMessage());
                  }

                  throw new TrException(ex.getMessage());
               }
               finally
               {
                  devolverConexion();
               }
            }
         }
      }
   }

   /*
    * Inserta los párrafos indicados en el documento de expediente.
    */
   public void incorporarParrafosDocumento(TpoPK idDocExpte, TrParrafo[] datosParrafo) throws TrException
   {
      // Inserts each given paragraph into the document under a fresh TR_S_PADO key. The key is
      // written back into the caller's TrParrafo through `setREFPARRDOC`, so after return the
      // array holds the stored keys.
      String methodName = "incorporarParrafosDocumento(TpoPK, TrParrafo[])";
      if (log.isInfoEnabled())
      {
         log.info("into " + methodName, methodName);
      }
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      Connection conn = null;
      PreparedStatement pstmt = null;
      Savepoint salvado = null;

      if (comprobarRoles("TR_R_USUARIO"))
      {
         if (comprobarDocExp(idDocExpte, "N"))
         {

            // Comprobamos los permisos sobre el documento.
            if (comprobarPermisos.equals("S"))
            {
               comprobarPermisosDoc(idDocExpte, "E", "I", "S");
            }
            else
            {
               comprobarNoPermisosDoc(idDocExpte, "I", "S");
            }

            // A null array is accepted and does nothing, but the role, document and permission
            // checks above still run first.
            if (datosParrafo != null)
            {
               try
               {
                  conn = obtenerConexion();
                  salvado = conn.setSavepoint();
                  // All inserts share one savepoint. A SQLException at element i undoes elements 0
                  // to i-1 as well.
                  for (int i = 0; i < datosParrafo.length; i++)
                  {
                     StringBuffer queryInsert = new StringBuffer("INSERT INTO TR_PARRAFOS_DOCEXPS (X_PADO, ");
                     queryInsert.append("T_ETIQUETA, B_PARRAFO, N_ORDEN, V_ALINEACION, ");
                     queryInsert.append("V_ESTILO, V_ESTILO_ETIQ, L_EDITABLE, TIPA_X_TIPA, ");
                     queryInsert.append("DOEX_X_DOEX, B_IMAGEN, T_FORMATO, T_NOMB_FICHERO) VALUES ");
                     queryInsert.append("(?,?,?,?,?,?,?,?,?,?,?,?,?)");
                     pstmt = TrUtil.createPreparedStatement(conn, queryInsert, log.isInfoEnabled());
                     BigDecimal idParr = conexion.obtenerValorSecuencia("TR_S_PADO");
                     // The key is set on the caller's object before `executeUpdate`. After a
                     // failure, earlier elements may therefore hold keys whose rows were rolled
                     // back.
                     datosParrafo[i].setREFPARRDOC(new TpoPK(idParr));
                     pstmt.setBigDecimal(1, idParr);
                     pstmt.setString(2, datosParrafo[i].getETIQUETA());

                     // Text is stored as default-charset bytes. Each element must carry text and a
                     // type with a key, since `getPARRAFO()` and the
                     // `getTIPOPARRAFO().getREFTIPOPARR()` chain are called without null tests.
                     pstmt.setBytes(3, datosParrafo[i].getPARRAFO().getBytes());

                     pstmt.setLong(4, datosParrafo[i].getORDEN());
                     pstmt.setString(5, datosParrafo[i].getALINEACION());
                     pstmt.setString(6, datosParrafo[i].getESTILO());
                     pstmt.setString(7, datosParrafo[i].getESTILOETIQ());
                     pstmt.setString(8, datosParrafo[i].getEDITABLE());
                     pstmt.setBigDecimal(9, datosParrafo[i].getTIPOPARRAFO().getREFTIPOPARR().getPkVal());
                     // Each paragraph is tied to the document given as argument, whatever owning
                     // document the TrParrafo may describe.
                     pstmt.setBigDecimal(10, idDocExpte.getPkVal());

                     // Asignamos imagen.
                     pstmt.setBytes(11, datosParrafo[i].getIMAGEN());
                     pstmt.setString(12, datosParrafo[i].getFORMATO());
                     pstmt.setString(13, datosParrafo[i].getNOMBREFICHERO());

                     if (log.isInfoEnabled())
                     {
                        log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
                     }
                     pstmt.executeUpdate();
                     pstmt.close();
                  }
                  if (this.autoCommit)
                  {
                     conn.commit();
                  }
               }
               catch (SQLException ex)
               {
                  if (log.isErrorEnabled())
                  {
                     log.error(ex);
                  }
                  try
                  {
                     if (conn != null && salvado != null) conn.rollback(salvado);
                  }
                  catch (SQLException e)
                  {
                     throw new TrException(e.getMessage());
                  }
                  throw new TrException(ex.getMessage());
               }
               finally
               {
                  devolverConexion();
               }
            }
         }
      }
   }

   /*
    * Modifica un párrafo editable de un documento de expediente.
    */
   public void modificarParrafoDocumento(TrParrafo datosParrafo) throws TrException
   {
      // Updates one paragraph in place. Its owning document and L_EDITABLE flag are first read
      // from the database: the document drives the permission check, and the flag decides whether
      // the change is allowed.
      String methodName = "modificarParrafoDocumento(TrParrafo)";

      if (log.isInfoEnabled())
      {
         log.info("into " + methodName, methodName);
      }
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      PreparedStatement pstmt = null;
      ResultSet rs = null;
      // `docExp` starts with a null key and keeps it when no paragraph row matches the given key.
      TpoPK docExp = new TpoPK();
      String edit = null;
      int nError = 0;

      if (comprobarRoles("TR_R_USUARIO"))
      {
         // A null argument is replaced by an empty TrParrafo before the lookup.
         if (datosParrafo == null)
         {
            datosParrafo = new TrParrafo();
         }

         try
         {
            Connection conn = obtenerConexion();
            StringBuffer query = new StringBuffer("SELECT DOEX_X_DOEX as X_DOEX, ");
            query.append("L_EDITABLE ");
            query.append("FROM TR_PARRAFOS_DOCEXPS ");
            query.append("WHERE X_PADO = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
            pstmt.setBigDecimal(1, datosParrafo.getREFPARRDOC().getPkVal());
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            rs = pstmt.executeQuery();
            if (rs.next())
            {
               // DOEX_X_DOEX is aliased to X_DOEX in the query, which is the name read here.
               docExp.setPkVal(rs.getBigDecimal("X_DOEX"));
               edit = rs.getString("L_EDITABLE");
            }
            rs.close();
            pstmt.close();

            // A null key means the paragraph was not found, which is reported as error -20027
            // through `gestionError`.
            if (docExp.getPkVal() == null)
            {
               nError = -20027;
               throw gestionError(-20027L);
            }

            // Comprobamos los permisos sobre el documento.
            if (comprobarPermisos.equals("S"))
            {
               comprobarPermisosDoc(docExp, "E", "I", "S");
            }
            else
            {
               comprobarNoPermisosDoc(docExp, "I", "S");
            }

            // Only rows whose L_EDITABLE is present and not "N" may change; a null flag or "N"
            // gives error -20026.
            if (edit == null || edit.equals("N"))
            {
               nError = -20026;
               throw gestionError(-20026L);
            }

            // Every content column is rewritten, including the type key and the image. L_EDITABLE
            // and DOEX_X_DOEX are left out, so this method can neither move a paragraph to another
            // document nor change its editable flag.
            StringBuffer queryUpdate = new StringBuffer("UPDATE TR_PARRAFOS_DOCEXPS ");
            queryUpdate.append("SET T_ETIQUETA = ?, ");
            queryUpdate.append("B_PARRAFO = ?, N_ORDEN = ?, ");
            queryUpdate.append("V_ALINEACION = ?, V_ESTILO = ?, ");
            queryUpdate.append("V_ESTILO_ETIQ = ?, TIPA_X_TIPA = ?, ");
            queryUpdate.append("B_IMAGEN = ?, T_FORMATO = ?, T_NOMB_FICHERO = ? ");
            queryUpdate.append("WHERE X_PADO = ?");
            pstmt = TrUtil.createPreparedStatement(conn, queryUpdate, log.isInfoEnabled());
            pstmt.setString(1, datosParrafo.getETIQUETA());

            // Same default-charset encoding as the insert methods. Text and a type key must be
            // present.
            pstmt.setBytes(2, datosParrafo.getPARRAFO().getBytes());
            pstmt.setLong(3, datosParrafo.getORDEN());
            pstmt.setString(4, datosParrafo.getALINEACION());
            pstmt.setString(5, datosParrafo.getESTILO());
            pstmt.setString(6, datosParrafo.getESTILOETIQ());
            pstmt.setBigDecimal(7, datosParrafo.getTIPOPARRAFO().getREFTIPOPARR().getPkVal());

            // Insertamos la imagen.
            pstmt.setBytes(8, datosParrafo.getIMAGEN());
            pstmt.setString(9, datosParrafo.getFORMATO());
            pstmt.setString(10, datosParrafo.getNOMBREFICHERO());

            pstmt.setBigDecimal(11, datosParrafo.getREFPARRDOC().getPkVal());
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            pstmt.executeUpdate();
            pstmt.close();
            if (this.autoCommit)
            {
               conn.commit();
            }
         }
         catch (TrException ex)
         {
            if (log.isErrorEnabled())
            {
               log.error(ex);
            }
            throw ex;
         }
         catch (Exception ex)
         {
            if (log.isErrorEnabled())
            {
               log.error(ex);
            }
            throw new TrException(ex.getMessage());
         }
         finally
         {
            devolverConexion();
         }
      }
   }

   /*
    * Inicia, reinicia o detiene las caducidades asociadas a la transición y notifica los avisos pendientes.
    */
   protected void tramitarCaducidades(TpoPK idDefProc, TpoPK idTrans, TpoPK idExp, Timestamp fecha) throws TrException
   {
      // Runs three passes on one connection under one savepoint. First, each current expiry
      // defined for this procedure definition and transition is started or restarted on the file.
      // Second, the active expiries that this transition limits are stopped. Third, the
      // transition's pending notices are delivered and marked done. Each pass posts messages
      // through `enviarMensajeStma`, and nothing is committed here.
      String methodName = "tramitarCaducidades(TpoPK, TpoPK, TpoPK, Timestamp)";

      if (log.isInfoEnabled())
      {
         log.info("into " + methodName, methodName);
         final StringBuffer string = new StringBuffer("Parameter :: ");
         string.append("idDefProc : ").append(idDefProc);
         string.append(", idTrans : ").append(idTrans);
         string.append(", idExp : ").append(idExp);
         string.append(", fecha : ").append(fecha);
         log.info(string.toString(), methodName);
      }

      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      Savepoint salvCadu = null;
      // Formats the date shown in the message text as day/month/year.
      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

      // A null `fecha` means now. It is both the start date of each expiry and the base for its
      // limit.
      if (fecha == null)
         fecha = new Timestamp(System.currentTimeMillis());

      try
      {
         conn = obtenerConexion();

         salvCadu = conn.setSavepoint();

         StringBuffer query = new StringBuffer("SELECT C.X_CADU, C.V_UNIDAD, C.N_UNIDADES, ");
         query.append("C.C_ABREVIATURA, C.D_DESCRIPCION ");
         query.append("FROM TR_CADUCIDADES C ");
         query.append("WHERE C.TIEV_X_TIEV = ? ");
         query.append("AND C.TRAN_X_TRAN = ? ");
         // Only expiries with L_VIGENTE 'S' are started. TIEV_X_TIEV is compared with the
         // procedure-definition key and TRAN_X_TRAN with the transition key.
         query.append("AND C.L_VIGENTE = 'S'");
         pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
         pstmt.setBigDecimal(1, idDefProc.getPkVal());
         pstmt.setBigDecimal(2, idTrans.getPkVal());
         if (log.isInfoEnabled())
         {
            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
         }
         rs = pstmt.executeQuery();

         while (rs.next())
         {

            String vUnidad = rs.getString("V_UNIDAD");
            // `getInt` reads a null N_UNIDADES as 0 before it reaches the limit calculation.
            int nUnidades = rs.getInt("N_UNIDADES");
            Timestamp fechaLimite = null;
            BigDecimal xCadu = rs.getBigDecimal("X_CADU");

            // The inherited `calculaCaducidad` takes "A", the unit and count of this row, and
            // `fecha`, with two null arguments. Its result becomes F_LIMITE on both the insert
            // path and the update path.
            fechaLimite = super.calculaCaducidad("A", vUnidad, nUnidades, fecha, null, null);

            StringBuffer query2 = new StringBuffer("SELECT CE.X_CAEX ");
            query2.append("FROM TR_CADUCIDADES_EXPS CE ");
            query2.append("WHERE CE.CADU_X_CADU = ? ");
            query2.append("AND CE.EXPE_X_EXPE = ? ");
            query2.append("AND CE.L_ACTIVA ='S'");
            PreparedStatement pstmtCadExp = TrUtil.createPreparedStatement(conn, query2, log.isInfoEnabled());
            pstmtCadExp.setBigDecimal(1, xCadu);
            pstmtCadExp.setBigDecimal(2, idExp.getPkVal());
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmtCadExp).getQueryString(), methodName);
            }
            ResultSet rsCadExp = pstmtCadExp.executeQuery();
            BigDecimal caduExp = null;
            // Only the first active row for this expiry and file is used, and its key decides
            // between insert and restart.
            if (rsCadExp.next())
            {
               caduExp = rsCadExp.getBigDecimal("X_CAEX");
            }
            rsCadExp.close();
            pstmtCadExp.close();

            PreparedStatement pstmtUpd = null;

            // With no active row, a new active row is inserted with a TR_S_CAEX key, start `fecha`
            // and the computed limit, and a "started" message goes to `strUsuario`.
            if (caduExp == null)
            {
               StringBuffer queryInsert = new StringBuffer("INSERT INTO TR_CADUCIDADES_EXPS(CADU_X_CADU, ");
               queryInsert.append("EXPE_X_EXPE, L_ACTIVA, X_CAEX, F_INICIO, F_LIMITE) ");
               queryInsert.append("VALUES (?, ?,'S',?,?, ?)");
               pstmtUpd = TrUtil.createPreparedStatement(conn, queryInsert, log.isInfoEnabled());
               pstmtUpd.setBigDecimal(1, xCadu);
               pstmtUpd.setBigDecimal(2, idExp.getPkVal());
               // This key comes from the inherited `obtenerValorSecuencia`, whereas the paragraph
               // methods call it on `conexion`.
               pstmtUpd.setBigDecimal(3, obtenerValorSecuencia("TR_S_CAEX"));
               pstmtUpd.setTimestamp(4, fecha);
               pstmtUpd.setTimestamp(5, fechaLimite);
               if (log.isInfoEnabled())
               {
                  log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
               }
               pstmtUpd.executeUpdate();
               pstmtUpd.close();

               /*
                * Se incluye una notificación para indicar que el contador de la caducidad ha comenzado en mensajes al
                * usuario.
                */
               enviarMensajeStma(new StringBuffer().append("CON FECHA \"").append(sdf.format(fecha)).append(
                       "\", EL SISTEMA ").append("HA EMPEZADO A CONTAR EL TIEMPO PARA LA CADUCIDAD \"").append(
                       rs.getString("C_ABREVIATURA")).append("-").append(rs.getString("D_DESCRIPCION"))
                       .append("\" DE ESTE EXPEDIENTE.").toString(), "B", strUsuario, idExp);
            }
            else
            {
               // Si ya había, la reiniciamos
               StringBuffer queryUpdate = new StringBuffer("UPDATE TR_CADUCIDADES_EXPS ");
               // When the row already exists, only its start and limit are reset, and the row
               // stays active under its existing key.
               queryUpdate.append("SET F_INICIO = ?, F_LIMITE = ? ");
               queryUpdate.append("WHERE X_CAEX = ?");
               pstmtUpd = TrUtil.createPreparedStatement(conn, queryUpdate, log.isInfoEnabled());
               pstmtUpd.setTimestamp(1, fecha);
               pstmtUpd.setTimestamp(2, fechaLimite);
               pstmtUpd.setBigDecimal(3, caduExp);
               if (log.isInfoEnabled())
               {
                  log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
               }
               pstmtUpd.executeUpdate();
               pstmtUpd.close();

               // Eliminamos los registros de límites modificados
               StringBuffer queryDelete = new StringBuffer("DELETE FROM TR_MODIFICACIONES_CADUCIDADES ");
               // Deleting the TR_MODIFICACIONES_CADUCIDADES rows of this expiry means earlier
               // limit changes do not carry over past the restart. A "restarted" message is posted
               // afterwards.
               queryDelete.append("WHERE CAEX_X_CAEX = ?");
               pstmtUpd = TrUtil.createPreparedStatement(conn, queryDelete, log.isInfoEnabled());
               pstmtUpd.setBigDecimal(1, caduExp);
               if (log.isInfoEnabled())
               {
                  log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
               }
               pstmtUpd.executeUpdate();
               pstmtUpd.close();

               /*
                * Se incluye una notificación para indicar que el contador de la caducidad ha sido reiniciado en
                * mensajes al usuario.
                */
               enviarMensajeStma(new StringBuffer().append("CON FECHA \"").append(sdf.format(fecha)).append(
                       "\", EL SISTEMA ").append("HA REINICIADO LA CUENTA DEL TIEMPO PARA LA CADUCIDAD \"").append(
                       rs.getString("C_ABREVIATURA")).append("-").append(rs.getString("D_DESCRIPCION"))
                       .append("\" DE ESTE EXPEDIENTE.").toString(), "B", strUsuario, idExp);
            }
         }
         rs.close();
         pstmt.close();

         // Miramos si tenemos alguna caducidad que detener
         StringBuffer query2 = new StringBuffer("SELECT DISTINCT C.X_CADU, C.C_ABREVIATURA, ");
         query2.append("C.D_DESCRIPCION, LITERAL ");
         query2.append("FROM TR_LIMITES_CADUCIDADES LC, ");
         query2.append("TR_CADUCIDADES_EXPS CE, ");
         query2.append("TR_CADUCIDADES C ");
         query2.append("LEFT OUTER JOIN  ");
         query2
                 .append("(SELECT CADU_X_CADU, ', LA CUAL SE ENCONTRABA FUERA DE PLAZO'::text as LITERAL ");
         query2.append("FROM TR_CADUCIDADES_EXPS ");
         query2.append("WHERE F_LIMITE < ? ");
         query2.append("AND EXPE_X_EXPE = ?) CEF ");
         query2.append("on (CEF.CADU_X_CADU = C.X_CADU)");
         query2.append("WHERE C.X_CADU = LC.CADU_X_CADU ");
         query2.append("AND C.TIEV_X_TIEV = ? ");
         query2.append("AND LC.TRAN_X_TRAN = ? ");
         query2.append("AND C.X_CADU = CE.CADU_X_CADU ");
         query2.append("AND CE.EXPE_X_EXPE = ? ");
         query2.append("AND CE.L_ACTIVA = 'S'");
         pstmt = TrUtil.createPreparedStatement(conn, query2, log.isInfoEnabled());
         // Binding follows the text order: first the subquery's date and file, then procedure
         // definition, transition and file for the outer filter.
         pstmt.setTimestamp(1, fecha);
         pstmt.setBigDecimal(2, idExp.getPkVal());
         pstmt.setBigDecimal(3, idDefProc.getPkVal());
         pstmt.setBigDecimal(4, idTrans.getPkVal());
         pstmt.setBigDecimal(5, idExp.getPkVal());

         if (log.isInfoEnabled())
         {
            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
         }

         rs = pstmt.executeQuery();
         while (rs.next())
         {
            // Desactivamos la caducidad
            StringBuffer queryUpdate = new StringBuffer("UPDATE TR_CADUCIDADES_EXPS ");
            // Deactivation filters by file and expiry key, so every active row of that expiry on
            // the file becomes 'N', not only one.
            queryUpdate.append("SET L_ACTIVA='N' WHERE EXPE_X_EXPE = ? ");
            queryUpdate.append("AND L_ACTIVA = 'S' AND CADU_X_CADU = ?");
            PreparedStatement pstmtUpd = TrUtil.createPreparedStatement(conn, queryUpdate, log.isInfoEnabled());
            pstmtUpd.setBigDecimal(1, idExp.getPkVal());
            pstmtUpd.setBigDecimal(2, rs.getBigDecimal("X_CADU"));
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
            }
            pstmtUpd.executeUpdate();
            pstmtUpd.close();

            // A null LITERAL appends nothing, leaving the message without the overdue clause.
            String literal = rs.getString("LITERAL");
            enviarMensajeStma(new StringBuffer().append("CON FECHA \"").append(sdf.format(fecha)).append(
                    "\", EL SISTEMA ").append("HA DEJADO DE CONTAR EL TIEMPO PARA LA CADUCIDAD \"").append(
                    rs.getString("C_ABREVIATURA")).append("-").append(rs.getString("D_DESCRIPCION"))
                    .append("\" DE ESTE EXPEDIENTE").append(literal == null ? "" : literal).toString(),
                    "B", strUsuario, idExp);
         }
         rs.close();
         pstmt.close();

         // Finalmente, avisos
         // Se notifican los avisos del trámite que todavía no se hayan realizado
         // y se graban como realizados
         StringBuffer query3 = new StringBuffer("SELECT DISTINCT AC.X_AVCA, AC.USUA_C_USU_CRE, ");
         query3.append("T.T_ETIQUETA, T.D_TRANSICION, C.C_ABREVIATURA, ");
         query3.append("C.D_DESCRIPCION, AC.USUA_C_USU_AVI ");
         query3.append("FROM TR_CADUCIDADES C, TR_CADUCIDADES_EXPS CE, ");
         query3.append("TR_AVISOS_CADUCIDADES AC, TR_TRANSICIONES T ");
         query3.append("WHERE C.X_CADU = CE.CADU_X_CADU ");
         query3.append("AND CE.X_CAEX = AC.CAEX_X_CAEX ");
         query3.append("AND AC.TRAN_X_TRAN = T.X_TRAN ");
         query3.append("AND AC.TRAN_X_TRAN = ? ");
         query3.append("AND CE.EXPE_X_EXPE = ? ");
         query3.append("AND CE.L_ACTIVA = 'S' AND AC.L_REALIZADO = 'N'");
         pstmt = TrUtil.createPreparedStatement(conn, query3, log.isInfoEnabled());
         pstmt.setBigDecimal(1, idTrans.getPkVal());
         pstmt.setBigDecimal(2, idExp.getPkVal());
         if (log.isInfoEnabled())
         {
            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
         }
         rs = pstmt.executeQuery();
         while (rs.next())
         {
            // Incluimos el aviso en los mensajes al usuario
            enviarMensajeStma(new StringBuffer().append("EL USUARIO \"").append(rs.getString("USUA_C_USU_CRE"))
                    .append("\" ").append("PROGRAMÓ ESTE AVISO PARA USTED EN EL TRÁMITE \"").append(
                            rs.getString("T_ETIQUETA")).append("-").append(rs.getString("D_TRANSICION")).append(
                            "\" EN RELACIÓN CON LA CADUCIDAD \"").append(rs.getString("C_ABREVIATURA")).append("-")
                    .append(rs.getString("D_DESCRIPCION")).append("\" DE ESTE EXPEDIENTE").toString(),
                    "B", rs.getString("USUA_C_USU_AVI"), idExp);

            // Indicamos que éste además está realizado.
            StringBuffer queryUpdate = new StringBuffer("UPDATE TR_AVISOS_CADUCIDADES ");
            queryUpdate.append("SET L_REALIZADO = 'S' WHERE X_AVCA = ?");
            PreparedStatement pstmtUpd = TrUtil.createPreparedStatement(conn, queryUpdate, log.isInfoEnabled());
            // The update targets the single notice by X_AVCA, read from the current row before the
            // cursor moves on.
            pstmtUpd.setBigDecimal(1, rs.getBigDecimal("X_AVCA"));

            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
            }

            pstmtUpd.executeUpdate();
            pstmtUpd.close();
         }
         rs.close();
         pstmt.close();
      }
      catch (SQLException ex)
      {
         // Only a SQLException rolls back to `salvCadu`. The rollback discards every pass's
         // changes together, and its own failure replaces the original error.
         if (log.isErrorEnabled())
         {
            log.error(ex);
         }
         try
         {
            conn.rollback(salvCadu);
         }
         catch (SQLException e)
         {
            throw new TrException(e.getMessage());
         }
         throw new TrException(ex.getMessage());
      }
      finally
      {
         // The connection is returned on every path, and no commit is made here, so the caller
         // decides when the changes become permanent.
         devolverConexion();
      }
   }

   /*
    * Deshace las caducidades iniciadas por la transición y reactiva las que ésta había detenido.
    */
   protected void deshacerCaducidades(TpoPK idDefProc, TpoPK idTrans, TpoPK idExp, Timestamp fecha) throws TrException
   {
      // Reverses the expiry work of a transition. First, the active file expiries started by it
      // are deleted together with their modifications and notices. Then expiries that this
      // transition had stopped are reactivated one row each. Both passes post messages, and
      // nothing is committed here.
      String methodName = "deshacerCaducidades(TpoPK, TpoPK, TpoPK, Timestamp)";
      if (log.isInfoEnabled())
      {
         log.info("into " + methodName, methodName);
      }
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      Savepoint salvCadu = null;

      // Null keys are replaced by empty TpoPK objects, so their null values are bound. Comparisons
      // with NULL never hold in SQL, so the queries match no rows instead of failing on a null
      // reference.
      if (idDefProc == null)
         idDefProc = new TpoPK();
      if (idTrans == null)
         idTrans = new TpoPK();
      if (idExp == null)
         idExp = new TpoPK();
      try
      {
         conn = obtenerConexion();
         salvCadu = conn.setSavepoint();

         // Selects active rows of expiries defined for this procedure definition and transition,
         // the same set the first pass of `tramitarCaducidades` starts.
         StringBuffer query = new StringBuffer("SELECT CE.X_CAEX,C.C_ABREVIATURA,C.D_DESCRIPCION ");
         query.append("FROM TR_CADUCIDADES C, TR_CADUCIDADES_EXPS CE ");
         query.append("WHERE C.TIEV_X_TIEV = ? ");
         query.append("AND C.TRAN_X_TRAN = ? ");
         query.append("AND CE.CADU_X_CADU = C.X_CADU ");
         query.append("AND CE.EXPE_X_EXPE = ? ");
         query.append("AND CE.L_ACTIVA = 'S'");
         pstmt = TrUtil.createPreparedStatement(conn, query, log.isInfoEnabled());
         pstmt.setBigDecimal(1, idDefProc.getPkVal());
         pstmt.setBigDecimal(2, idTrans.getPkVal());
         pstmt.setBigDecimal(3, idExp.getPkVal());
         if (log.isInfoEnabled())
         {
            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
         }
         rs = pstmt.executeQuery();
         log.debug("Query executed correctly.", methodName);
         // Se buscan las caducidades que deshacer
         while (rs.next())
         {
            PreparedStatement pstmtUpd = null;
            BigDecimal xCaex = rs.getBigDecimal("X_CAEX");
            // Hay que eliminar el registro de las modificaciones de la caducidad
            log.debug("We are going to deleting from TR_MODIFICACIONES_CADUCIDADES table", methodName);
            // Rows that refer to this X_CAEX in TR_MODIFICACIONES_CADUCIDADES and
            // TR_AVISOS_CADUCIDADES are deleted before the TR_CADUCIDADES_EXPS row itself. No such
            // row is then left pointing at a deleted key.
            StringBuffer queryDelete = new StringBuffer("DELETE FROM TR_MODIFICACIONES_CADUCIDADES ");
            queryDelete.append("WHERE CAEX_X_CAEX = ?");
            pstmtUpd = TrUtil.createPreparedStatement(conn, queryDelete, log.isInfoEnabled());
            pstmtUpd.setBigDecimal(1, xCaex);
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
            }
            pstmtUpd.executeUpdate();
            log.debug("Delete finalized correctly.", methodName);
            pstmtUpd.close();
            // Los avisos
            log.debug("We are going to deleting from TR_AVISOS_CADUCIDADES table", methodName);
            StringBuffer queryDelete2 = new StringBuffer("DELETE FROM TR_AVISOS_CADUCIDADES ");
            queryDelete2.append("WHERE CAEX_X_CAEX = ?");
            pstmtUpd = TrUtil.createPreparedStatement(conn, queryDelete2, log.isInfoEnabled());
            pstmtUpd.setBigDecimal(1, xCaex);
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
            }
            pstmtUpd.executeUpdate();
            log.debug("Delete finalized correctly.", methodName);
            pstmtUpd.close();
            // Y finalmente el registro de la caducidad
            log.debug("We are going to deleting from TR_CADUCIDADES_EXPS", methodName);
            // The expiry row is deleted, not just marked inactive, so it is not counted by the
            // reactivation pass below.
            StringBuffer queryDelete3 = new StringBuffer("DELETE FROM TR_CADUCIDADES_EXPS ");
            queryDelete3.append("WHERE X_CAEX = ?");
            pstmtUpd = TrUtil.createPreparedStatement(conn, queryDelete3, log.isInfoEnabled());
            pstmtUpd.setBigDecimal(1, xCaex);
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmtUpd).getQueryString(), methodName);
            }
            pstmtUpd.executeUpdate();
            log.debug("Delete finalized correctly.", methodName);
            pstmtUpd.close();

            /*
             * Se incluye una notificación para indicar que la caducidad ha sido desactivada en mensajes al usuario.
             */
            enviarMensajeStma(new StringBuffer().append("EL SISTEMA ACABA DE DESACTIVAR LA CADUCIDAD \"").append(
                    rs.getString("C_ABREVIATURA")).append("-").append(rs.getString("D_DESCRIPCION")).append(
                    "\" DE ESTE EXPEDIENTE").toString(), "B", strUsuario, idExp);
         }
         rs.close();
         pstmt.close();

         // Ahora se buscan las caducidades que hay que
         // volver a activar
         StringBuffer query2 = new StringBuffer("SELECT DISTINCT C.X_CADU,C.C_ABREVIATURA, ");
         query2.append("C.D_DESCRIPCION, LITERAL ");
         query2.append("FROM TR_LIMITES_CADUCIDADES LC, ");
         query2.append("TR_CADUCIDADES_EXPS CE, ");
         query2.append("TR_CADUCIDADES C ");
         query2.append("LEFT OUTER JOIN ");
         query2.append("(SELECT CADU_X_CADU, ");
         query2.append("', LA CUAL SE ENCONTRABA FUERA DE PLAZO'::text as LITERAL ");
         query2.append("FROM TR_CADUCIDADES_EXPS WHERE F_LIMITE < ? ");
         query2.append("AND EXPE_X_EXPE = ?) CEF on (CEF.CADU_X_CADU = C.X_CADU)");
         query2.append("WHERE C.X_CADU = LC.CADU_X_CADU ");
         query2.append("AND C.TIEV_X_TIEV = ? ");
         query2.append("AND C.L_VIGENTE = 'S' ");
         query2.append("AND LC.TRAN_X_TRAN = ? ");
         query2.append("AND CE.CADU_X_CADU = C.X_CADU ");
         query2.append("AND CE.EXPE_X_EXPE = ? ");
         query2.append("AND CE.L_ACTIVA = 'N'");

         pstmt = TrUtil.createPreparedStatement(conn, query2, log.isInfoEnabled());
         // Unlike `tramitarCaducidades`, a null `fecha` is not replaced here. F_LIMITE < NULL is
         // never true, so LITERAL then stays null.
         pstmt.setTimestamp(1, fecha);
         pstmt.setBigDecimal(2, idExp.getPkVal());
         pstmt.setBigDecimal(3, idDefProc.getPkVal());
         pstmt.setBigDecimal(4, idTrans.getPkVal());
         pstmt.setBigDecimal(5, idExp.getPkVal());

         if (log.isInfoEnabled())
         {
            log.info(((LoggableStatement) pstmt).getQueryString(), methodName);
         }
         rs = pstmt.executeQuery();
         log.debug("Query finalized correctly.", methodName);
         while (rs.next())
         {
            PreparedStatement pstmtAux = null;
            ResultSet rsAux = null;
            int max = 0;
            // The highest inactive X_CAEX for the expiry and file is the row reactivated. Example:
            // inactive rows 12 and 40 for one expiry give 40, and 12 stays inactive.
            StringBuffer query3 = new StringBuffer("SELECT MAX(X_CAEX) as M ");
            query3.append("FROM TR_CADUCIDADES_EXPS ");
            query3.append("WHERE CADU_X_CADU = ? ");
            query3.append("AND EXPE_X_EXPE = ? AND L_ACTIVA = 'N'");
            pstmtAux = TrUtil.createPreparedStatement(conn, query3, log.isInfoEnabled());
            pstmtAux.setBigDecimal(1, rs.getBigDecimal("X_CADU"));
            pstmtAux.setBigDecimal(2, idExp.getPkVal());
            if (log.isInfoEnabled())
            {
               log.info(((LoggableStatement) pstmtAux).getQueryString(), methodName);
            }
            rsAux = pstmtAux.executeQuery();
            // An aggregate without GROUP BY always returns exactly one row, so `next()` is not
            // tested. A SQL NULL maximum reads as 0 through `getInt`.
            rsAux.next();
            max = rsAux.getInt("M");
            rsAux.close();
            pstmtAux.close();
            // Zero means no inactive row was found, so the expiry is skipped without an update or
            // a message.
            if (max > 0)
            {
               StringBuffer queryUpdate = new StringBuffer("UPDATE  TR_CADUCIDADES_EXPS ");
               queryUpdate.append("SET L_ACTIVA = 'S' ");
               queryUpdate.append("WHERE X_CAEX = ?");
               pstmtAux = TrUtil.createPreparedStatement(conn, queryUpdate, log.isInfoEnabled());
               // The key found above is bound with `setInt`, matching how it was read.
               pstmtAux.setInt(1, max);
               if (log.isInfoEnabled())
               {
                  log.info(((LoggableStatement) pstmtAux).getQueryString(), methodName);
               }
               pstmtAux.executeUpdate();
               pstmtAux.close();

               /*
                * Se incluye una notificación para indicar que la cuenta de tiempo para la caducidad ha sido
                * reactivada en mensajes al usuario.
                */
               String literal = rs.getString("LITERAL");
               enviarMensajeStma(new StringBuffer().append(
                       "EL SISTEMA ACABA DE VOLVER A ACTIVAR LA CUENTA DE TIEMPO PARA LA CADUCIDAD \"").append(
                       rs.getString("C_ABREVIATURA")).append(" - ").append(rs.getString("D_DESCRIPCION")).append(
                       "\" DE ESTE ").append("EXPEDIENTE").append(literal == null ? "" : literal).toString(),
                       "B", strUsuario, idExp);
            }
         }
         rs.close();
         pstmt.close();
      }
      catch (SQLException ex)
      {
         // On SQLException both passes are rolled back together to `salvCadu`. A failed rollback
         // reports its own error instead.
         if (log.isErrorEnabled())
         {
            log.error(ex);
         }
         try
         {
            conn.rollback(salvCadu);
         }
         catch (SQLException e)
         {
            throw new TrException(e.getMessage());
         }
         throw new TrException(ex.getMessage());
      }
      finally
      {
         devolverConexion();
      }
   }

   /*
    * Obtiene los datos de registro del documento de expediente.
    */
   public final TrRegistroDocumento obtenerDatosRegistroDocumento(TpoPK idDocExpte) throws TrException
   {
      // Reads the registry columns of one TR_DOCUMENTOS_EXPEDIENTES row into a
      // TrRegistroDocumento. The result is null when a check returns false or no row matches.
      // Unlike the other public methods, this one logs nothing on entry.
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      PreparedStatement pstmt = null;

      ResultSet rs = null;

      TrRegistroDocumento datReg = null;

      if (comprobarRoles("TR_R_USUARIO"))
      {

         if (comprobarDocExp(idDocExpte, null))
         {

            try
            {
               Connection conn = obtenerConexion();

               pstmt = conn.prepareStatement(
                       "SELECT DE.N_REG_SALIDA, DE.F_SALIDA, DE.T_REMITENTE, DE.T_OFICINA_SAL, DE.T_ASUNTO, DE.T_DESTINATARIO, DE.N_REG_ENTRADA, DE.F_ENTRADA, DE.T_OFICINA_ENT, B_REGISTRO " +
                       "FROM TR_DOCUMENTOS_EXPEDIENTES DE " +
                       "WHERE X_DOEX = ?");

               pstmt.setBigDecimal(1, idDocExpte.getPkVal());

               rs = pstmt.executeQuery();

               if (rs.next())
               {
                  // The result object is created only when a row exists, so null tells the caller
                  // there was no row.
                  datReg = new TrRegistroDocumento();

                  datReg.setNUMREGSALIDA(rs.getString("N_REG_SALIDA"));
                  datReg.setFECHASALIDA(rs.getTimestamp("F_SALIDA"));
                  datReg.setREMITENTE(rs.getString("T_REMITENTE"));
                  datReg.setOFICINASALIDA(rs.getString("T_OFICINA_SAL"));
                  datReg.setASUNTO(rs.getString("T_ASUNTO"));
                  datReg.setDESTINATARIO(rs.getString("T_DESTINATARIO"));
                  datReg.setNUMREGENTRADA(rs.getString("N_REG_ENTRADA"));
                  datReg.setFECHAENTRADA(rs.getTimestamp("F_ENTRADA"));
                  datReg.setOFICINAENTRADA(rs.getString("T_OFICINA_ENT"));

                  final InputStream inputRegistro = rs.getBinaryStream("B_REGISTRO");

                  String registro = null;
                  // B_REGISTRO is decoded with the default charset only when present. A null
                  // column leaves REGISTRO unset rather than explicitly set to null.
                  if (inputRegistro != null)
                  {
                     registro = new String(TrUtil.inputStreamToByte(inputRegistro));
                  }

                  if (registro != null)
                  {
                     datReg.setREGISTRO(registro);
                  }
               }
               rs.close();
               pstmt.close();
            }
            catch (SQLException ex)
            {
               if (log.isErrorEnabled())
               {
                  log.error(ex);
               }
               throw new TrException(ex.getMessage());
            }
            catch (Exception ex)
            {
               if (log.isErrorEnabled())
               {
                  log.error(ex);
               }
               throw new TrException(ex.getMessage());
            }
            finally
            {
               devolverConexion();
            }
         }
      }

      return datReg;

   }

   /*
    * Modifica los datos de registro del documento de expediente.
    */
   public final void modificarDatosRegistroDocumento(TpoPK idDocExpte, TrRegistroDocumento datosRegistro)
           throws TrException
   {
      // Overwrites every registry column of the document with the values in `datosRegistro`, null
      // fields included. The permission calls pass null where the paragraph methods pass "I" and
      // "S". No savepoint is taken.
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      PreparedStatement pstmt = null;

      if (comprobarRoles("TR_R_USUARIO"))
      {

         if (comprobarDocExp(idDocExpte, "N"))
         {

            // Comprobamos los permisos sobre el documento.
            if (comprobarPermisos.equals("S"))
            {
               comprobarPermisosDoc(idDocExpte, "E", null, null);
            }
            else
            {
               comprobarNoPermisosDoc(idDocExpte, null, null);
            }

            try
            {
               Connection conn = obtenerConexion();

               pstmt = conn
                       .prepareStatement("UPDATE TR_DOCUMENTOS_EXPEDIENTES SET "
                               + "N_REG_SALIDA = ?, F_SALIDA = ?, T_REMITENTE = ?, T_OFICINA_SAL = ?, "
                               + "T_ASUNTO = ?, T_DESTINATARIO = ?, N_REG_ENTRADA = ?, F_ENTRADA = ?, "
                               + "T_OFICINA_ENT = ?, B_REGISTRO = ? WHERE X_DOEX = ?");

               pstmt.setString(1, datosRegistro.getNUMREGSALIDADOC());
               pstmt.setTimestamp(2, datosRegistro.getFECHASALIDA());
               pstmt.setString(3, datosRegistro.getREMITENTE());
               pstmt.setString(4, datosRegistro.getOFICINASALIDA());
               pstmt.setString(5, datosRegistro.getASUNTO());
               pstmt.setString(6, datosRegistro.getDESTINATARIO());
               pstmt.setString(7, datosRegistro.getNUMREGENTRADADOC());
               pstmt.setTimestamp(8, datosRegistro.getFECHAENTRADA());
               pstmt.setString(9, datosRegistro.getOFICINAENTRADA());

               final String registro = datosRegistro.getREGISTRO();

               // A null registry text is bound as a null byte array. Otherwise it is stored as
               // default-charset bytes, which `obtenerDatosRegistroDocumento` decodes the same
               // way.
               if (registro != null)
               {
                  pstmt.setBytes(10, registro.getBytes());
               }
               else
               {
                  pstmt.setBytes(10, null);
               }

               // The document key is the last placeholder, after the ten SET columns.
               pstmt.setBigDecimal(11, idDocExpte.getPkVal());

               pstmt.executeUpdate();
               pstmt.close();

               if (this.autoCommit)
               {
                  conn.commit();
               }
            }
            catch (SQLException ex)
            {
               if (log.isErrorEnabled())
               {
                  log.error(ex);
               }
               throw new TrException(ex.getMessage());
            }
            finally
            {
               devolverConexion();
            }
         }
      }
   }

   /*
    * Evalúa la expresión en base de datos. Devuelve 1 si se cumple y 0 en caso contrario.
    */
   protected int evaluarExpresionCompleja(String expresion) throws TrException
   {
      // The expression is appended after `SELECT 1 WHERE`, so it must be a single SQL boolean
      // condition. PostgreSQL allows a SELECT without FROM, which returns one row when the
      // condition is true and none when it is false or null. Example: "2 > 1" gives 1, "1 = 0"
      // gives 0. No role or document check runs here.
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      PreparedStatement pstmt = null;

      ResultSet rs = null;

      int resultado = 0;

      try
      {
         final Connection conn = obtenerConexion();

         log.debug("Ejecutamos expresión compleja: SELECT 1 WHERE " + expresion);

         pstmt = conn.prepareStatement("SELECT 1 WHERE " + expresion);

         rs = pstmt.executeQuery();

         // Only whether a row exists matters; the selected value is never read.
         if (rs.next())
         {
            resultado = 1;
         }

         rs.close();

         pstmt.close();

      }
      catch (final SQLException ex)
      {
         if (log.isErrorEnabled())
         {
            log.error(ex);
         }

         throw new TrException(ex.getMessage());
      }
      finally
      {
         devolverConexion();
      }

      return resultado;
   }

   /*
    * Obtiene los otros datos de una definición de procedimiento (P), interesado (I) o expediente (E).
    */
   public String obtenerOtrosDatos(TpoPK id, String tipo) throws TrException
   {
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      if ((tipo == null) || (id == null))
         throw gestionError(20126L);

      String datos = null;

      try
      {
         // The returned Connection is not kept. The DAOs are built on the `conexion` field, and
         // `devolverConexion` in finally balances this call.
         obtenerConexion();

         // Each branch first validates the key with its own check and then reads through a DAO. On
         // the read path, `comprobarDefProcedimiento` gets false and `comprobarExpediente` gets
         // null.
         if (tipo.equalsIgnoreCase("P"))
         {
            // Definición del procedimiento
            comprobarDefProcedimiento(id, false);
            TrDefProcedimientoDAOPost defProcDAO = new TrDefProcedimientoDAOPost(this.conexion);
            datos = defProcDAO.obtenerOtrosDatosDefProc(id);
         }
         else if (tipo.equalsIgnoreCase("I"))
         {
            // Interesado
            comprobarInteresado(id);
            TrInteresadoDAOPost inteDAO = new TrInteresadoDAOPost(this.conexion);
            datos = inteDAO.obtenerOtrosDatosInteresado(id);
         }
         else if (tipo.equalsIgnoreCase("E"))
         {
            // Expediente
            comprobarExpediente(id, null);
            TrExpedienteDAOPost expDAO = new TrExpedienteDAOPost(this.conexion);
            datos = expDAO.obtenerOtrosDatosExpediente(id);
         }
         else
         {
            throw gestionError(20126L);
         }
      }
      catch (TrException ex)
      {
         // A TrException is logged and passed on unchanged. Any other exception is rewrapped as
         // TrException without being logged.
         if (log.isErrorEnabled())
         {
            log.error(ex);
         }
         throw ex;
      }
      catch (Exception ex)
      {
         throw new TrException(ex.getMessage());
      }
      finally
      {
         devolverConexion();
      }

      return datos;
   }

   /*
    * Actualiza los otros datos de una definición de procedimiento (P), interesado (I) o expediente (E).
    */
   public void actualizarOtrosDatos(TpoPK id, String tipo, String contenido) throws TrException
   {
      // Uses the same dispatch and error 20126 as `obtenerOtrosDatos`, but runs under a savepoint.
      // A TrException from a check, or any other exception, rolls back to the savepoint before it
      // is rethrown.
      if (conexion == null)
         throw new TrException("Se ha perdido la conexión");

      if ((tipo == null) || (id == null))
         throw gestionError(20126L);

      Connection conn = null;
      Savepoint salvado = null;

      try
      {
         conn = obtenerConexion();
         salvado = conn.setSavepoint();

         // On the update path, `comprobarDefProcedimiento` gets true and `comprobarExpediente`
         // gets "N", where the read path passes false and null.
         if (tipo.equalsIgnoreCase("P"))
         {
            comprobarDefProcedimiento(id, true);
            TrDefProcedimientoDAOPost defProcDAO = new TrDefProcedimientoDAOPost(this.conexion);
            defProcDAO.actualizarOtrosDatosDefProc(id, contenido);
         }
         else if (tipo.equalsIgnoreCase("I"))
         {
            comprobarInteresado(id);
            TrInteresadoDAOPost inteDAO = new TrInteresadoDAOPost(this.conexion);
            inteDAO.actualizarOtrosDatosInteresado(id, contenido);
         }
         else if (tipo.equalsIgnoreCase("E"))
         {
            comprobarExpediente(id, "N");
            TrExpedienteDAOPost expDAO = new TrExpedienteDAOPost(this.conexion);
            expDAO.actualizarOtrosDatosExpediente(id, contenido);
         }
         else
         {
            throw gestionError(20126L);
         }
      }
      catch (TrException ex)
      {
         try
         {
            // The rollback happens only once both the connection and the savepoint exist. If
            // `obtenerConexion` or `setSavepoint` failed, the exception is rethrown without a
            // rollback.
            if (conn != null && salvado != null) conn.rollback(salvado);
         }
         catch (SQLException e)
         {
            throw new TrException(e.getMessage());
         }
         throw ex;
      }
      catch (Exception ex)
      {
         try
         {
            if (conn != null && salvado != null) conn.rollback(salvado);
         }
         catch (SQLException e)
         {
            throw new TrException(e.getMessage());
         }
         throw new TrException(ex.getMessage());
      }
      finally
      {
         devolverConexion();
      }

      // The commit goes through the inherited `commit()` rather than `conn.commit()`. It runs
      // after `devolverConexion` and only on success, because every failure path has already
      // thrown.
      if (this.autoCommit)
      {
         commit();
      }

   }

   /*
    * Obtiene los párrafos del tipo de documento indicado; null si no hay ninguno.
    */
   public TrParrafoTipoDocumento[] obtenerParrafosTipoDocumento(TpoPK idTipoDocumento, ClausulaWhere where,
           ClausulaOrderBy orderBy) throws TrException
   {
      // Hands the query to TrParrafoTipoDocumentoDAOPost on `conexion`. A false role check and an
      // empty or null DAO result both give null, never a zero-length array.
      TrParrafoTipoDocumento[] arrayParr = null;

      try
      {
         obtenerConexion();

         if (comprobarRoles("TR_R_USUARIO"))
         {
            TrParrafoTipoDocumentoDAOPost parrafoDAO = new TrParrafoTipoDocumentoDAOPost(conexion);

            arrayParr = parrafoDAO.obtenerParrafoTipoDocumento(idTipoDocumento, where, orderBy);

            // A zero-length array from the DAO is turned into null, matching
            // `obtenerParrafosDocumento`.
            if ((arrayParr == null) || (arrayParr.length == 0))
            {
               arrayParr = null;
            }
         }
      }
      catch (TrException ex)
      {
         // Only TrException is caught, and it is rethrown as is; the finally block still returns
         // the connection.
         throw ex;
      }
      finally
      {
         devolverConexion();
      }

      return arrayParr;

   }

}
