/*
 * Reads and writes rows of the TR_TRANSICIONES table through JDBC prepared statements on the
 * connection held by a Conexion wrapper. Every data method follows the same steps: it fails with
 * TrException if the wrapper is null, builds the SQL in a StringBuffer, binds parameters by
 * position with a running index, executes, closes the statement, and on any exception closes
 * resources and rewraps the error as TrException. Inserts take their key from the TR_S_TRAN
 * sequence and write it back into the transition. Reads join TR_FASES twice to rebuild the start
 * and end phases as TrFase objects. Other methods look up a matching transition by its own fields,
 * turn a missing key into an error from TrErrorDAO, or repoint TR_EXPEDIENTES_EN_FASE rows from
 * one transition to another.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 *  DAO de la clase TrTransicion.
 */ 
public final class TrTransicionDAO implements Serializable
{
  private static final long serialVersionUID = -2019219716954423007L;

  /**
   * Shared by every method; when it is null, each method throws "Se ha perdido la conexión" before
   * touching the database.
   */
  private Conexion conexion = null;
  /**
   * Debug level also matters beyond logging: the same flag is passed to
   * TrUtil.createPreparedStatement, and the debug blocks cast the statement to LoggableStatement
   * to print the bound SQL.
   */
  private final Log log = new Log(this.getClass().getName());

  /**
   * The wrapper is stored without checks, so a null is only reported when a method is first
   * called.
   */
  public TrTransicionDAO (Conexion conexion)
  {
    this.conexion = conexion;
  }

  /**
   * Inserta una transición.
   * @param trans Transición que se desea insertar.
   * @return La referencia de la transición insertada con su nuevo código.
   * @exception TrException Excepción espercífica del tramitador.
   */
  public TpoPK insertarTransicion (TrTransicion trans) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;  
    // Starts at zero so that a caller gets a key of zero, not null, when the insert affects no
    // rows.
    TpoPK idTrans = new TpoPK(BigDecimal.valueOf(0));
    
    try
    {
      String methodName = "insertarTransicion(TrTransicion, TpoPK, TpoPK)";
      if (log.isInfoEnabled())
      {
        log.info(new StringBuffer().append("Dentro del método ").
                                   append(methodName).toString(), methodName);
        StringBuffer sb = new StringBuffer("Parámetros :: ");
        sb.append("trans : ").append(trans);
        log.info(sb.toString(), methodName);
      }
      // Obtiene el valor de la secuencia para el código de la transición
      idTrans.setPkVal(conexion.obtenerValorSecuencia("TR_S_TRAN"));
      
      // At this point idTrans holds the sequence value that becomes X_TRAN and, on success, the
      // transition's own reference.
      if (log.isDebugEnabled())
      {
        log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TRAN\")", methodName);
        log.debug(new StringBuffer().append("Valor de la secuencia: ").append(idTrans).toString(), methodName);
      }
      // Construcción de la sentencia SQL para la inserción de la transición
      StringBuffer query = new StringBuffer("INSERT INTO ");
      // The 13 columns listed here must stay in step with the 13 placeholders and with the bind
      // calls below, which run index from 1 (X_TRAN) to 13 (T_ETIQ_LARGA).
      query.append("TR_TRANSICIONES (X_TRAN, T_ETIQUETA, N_ORDEN, D_TRANSICION, ");
      query.append("V_TIPO, L_VALIDA, FASE_X_FASE_INI, FASE_X_FASE_FIN, ");
      query.append("TRAN_X_TRAN, TIAC_X_TIAC,D_FECHA, L_INFORMAR,  T_ETIQ_LARGA) ");
      query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      
      // Establecer los valores de la inserción
      pstmt.setBigDecimal(index++,idTrans.getPkVal());
      pstmt.setString(index++, trans.getETIQUETA());

      // setInt cannot carry a null, so a missing order is bound as a null BigDecimal instead.
      if (trans.getORDEN() != null)
      {
        pstmt.setInt(index++, trans.getORDEN().intValue());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }

      pstmt.setString(index++, trans.getDESCRIPCION());
      // Tipo and valida go through TrUtil.comprobarNulo with "N" and "S", the same pairs that
      // modificarTransicion uses, so both methods store a field that is not set in the same way.
      pstmt.setString(index++, TrUtil.comprobarNulo(trans.getTIPO(), "N"));
      pstmt.setString(index++, TrUtil.comprobarNulo(trans.getVALIDA(), "S"));
      
      // A foreign key is bound only when both the object and its reference exist; a phase object
      // without a reference is stored as a NULL column.
      if (trans.getFASEINI() != null && trans.getFASEINI().getREFFASE() != null)
      {
        pstmt.setBigDecimal(index++, trans.getFASEINI().getREFFASE().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }
      if (trans.getFASEFIN() != null && trans.getFASEFIN().getREFFASE() != null)
      {
        pstmt.setBigDecimal(index++, trans.getFASEFIN().getREFFASE().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }
      // The parent transition is referenced directly by its TpoPK, with no wrapping object to
      // check.
      if (trans.getREFTRANSPADRE() != null)
      {
        pstmt.setBigDecimal(index++, trans.getREFTRANSPADRE().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }
      // The act type key comes from the nested TIPOACTO object, so a transition with no TIPOACTO
      // or no reference inside it gets NULL in TIAC_X_TIAC.
      if (trans.getTIPOACTO() != null && trans.getTIPOACTO().getREFTIPOACTO() != null)
      {
        pstmt.setBigDecimal(index++, trans.getTIPOACTO().getREFTIPOACTO().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }

      // D_FECHA is bound eleventh because the column list puts it after TIAC_X_TIAC, not beside
      // D_TRANSICION.
      pstmt.setString(index++, trans.getDESCFECHA());
      pstmt.setString(index++, TrUtil.comprobarNulo(trans.getINFORMAR(),"N"));
      pstmt.setString(index++,trans.getETIQLARGA());
      
      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      
      // Ejecuta la inserción
      int n = pstmt.executeUpdate();
      // Closed here on the normal path; the catch block closes it instead if executeUpdate or a
      // bind call throws.
      pstmt.close();

      // A positive count means the row exists, so the new key is written back into trans and
      // returned at once.
      if (n > 0)
      {
        if (log.isDebugEnabled())
        {
          log.debug(new StringBuffer().append("return ").append(idTrans).toString(), methodName);
        }
        trans.setREFTRANSICION(idTrans);
        return idTrans;
      }
      else
      {
        // Puts the key back to zero so that a failed insert never hands out the sequence value
        // that was used up.
        idTrans.setPkVal(BigDecimal.valueOf(0));
      }
    }
    catch (Exception ex)
    {
      // No result set is open during an update, hence the null second argument.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      // Callers only ever see TrException; the original message and cause are kept.
      throw new TrException(ex.getMessage(), ex);
    }
    // Reached only when executeUpdate reported no inserted rows.
    if (log.isDebugEnabled())
    {
     StringBuffer strOut = new StringBuffer("return ");
     strOut.append("idTrans : ").append(idTrans);
     log.debug(strOut.toString());
    }
    return idTrans;
  }

  /**
   * Modifica los datos de una transición.
   * @param trans Transición que se desea modificar.
   * @return Número de filas modificadas.
   * @exception TrException Excepción espercífica del tramitador.
   */
  public int modificarTransicion (TrTransicion trans) throws TrException
  {
    // Same connection guard as the other methods, done before any statement is prepared.
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    
    try
    {
      String methodName = "modificarTransicion(TrTransicion)";
      if (log.isInfoEnabled())
      {
        log.info(new StringBuffer().append("Dentro del método ").
                                   append(methodName).toString(), methodName);
        StringBuffer sb = new StringBuffer("Parámetros :: ");
        sb.append("trans : ").append(trans);
        log.info(sb.toString(), methodName);
      }
      
      // Construcción de la sentencia SQL para la modificación de una transición
      StringBuffer queryUpd = new StringBuffer("UPDATE TR_TRANSICIONES ");
      // The SET order differs from the insert's column order (D_FECHA is fourth here), and the
      // binds below follow this order, not the insert's.
      queryUpd.append("SET T_ETIQUETA = ?, ");
      queryUpd.append("D_TRANSICION = ?, ");
      queryUpd.append("N_ORDEN = ?, ");
      queryUpd.append("D_FECHA = ?, ");
      queryUpd.append("V_TIPO = ?, ");
      queryUpd.append("L_VALIDA = ?, ");
      queryUpd.append("FASE_X_FASE_INI = ?, ");
      queryUpd.append("FASE_X_FASE_FIN = ?, ");
      queryUpd.append("TRAN_X_TRAN = ?, ");
      queryUpd.append("TIAC_X_TIAC = ?, ");
      queryUpd.append("L_INFORMAR = ?, ");
      queryUpd.append("T_ETIQ_LARGA = ? ");
      // The key is the last placeholder, so it is bound thirteenth, after T_ETIQ_LARGA.
      queryUpd.append("WHERE X_TRAN = ?");
      pstmt = TrUtil.createPreparedStatement(conn, queryUpd, log.isDebugEnabled());

      int index = 1;

      // Establecer los valores de la sentencia
      pstmt.setString(index++, trans.getETIQUETA());
      pstmt.setString(index++, trans.getDESCRIPCION());

      if (trans.getORDEN() != null)
      {
        pstmt.setInt(index++, trans.getORDEN().intValue());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }

      pstmt.setString(index++,trans.getDESCFECHA());
      pstmt.setString(index++, TrUtil.comprobarNulo(trans.getTIPO(),"N"));
      pstmt.setString(index++, TrUtil.comprobarNulo(trans.getVALIDA(),"S"));
      // Phase, parent and act type keys use the same rule as the insert: NULL unless both the
      // object and its reference are present.
      if (trans.getFASEINI() != null && trans.getFASEINI().getREFFASE() != null)
      {
        pstmt.setBigDecimal(index++, trans.getFASEINI().getREFFASE().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }
      if (trans.getFASEFIN() != null && trans.getFASEFIN().getREFFASE() != null)
      {
        pstmt.setBigDecimal(index++, trans.getFASEFIN().getREFFASE().getPkVal());
      }
      else
      {
        pstmt.setBigDecimal(index++, null);
      }
      if (trans.getREFTRANSPADRE() != null)
        pstmt.setBigDecimal(index++, trans.getREFTRANSPADRE().getPkVal());
      else
        pstmt.setBigDecimal(index++, null);

      if (trans.getTIPOACTO() != null && trans.getTIPOACTO().getREFTIPOACTO() != null)
        pstmt.setBigDecimal(index++, trans.getTIPOACTO().getREFTIPOACTO().getPkVal());
      else
        pstmt.setBigDecimal(index++, null);

      pstmt.setString(index++, TrUtil.comprobarNulo(trans.getINFORMAR(), "N"));
      pstmt.setString(index++, trans.getETIQLARGA());
      // trans must carry its own reference; if it is null, the NullPointerException is caught
      // below and surfaces as TrException.
      pstmt.setBigDecimal(index++, trans.getREFTRANSICION().getPkVal());
      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      int n = pstmt.executeUpdate();
      pstmt.close();
      // Zero when no row has that key, so callers can tell a missing transition from an updated
      // one.
      return n;
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }
  
  /**
   * Elimina una transición.
   * @param idTrans Referencia de la transición que se desea eliminar.
   * @return Número de filas eliminadas.
   * @exception TrException Excepción espercífica del tramitador.
   */
  public int eliminarTransicion (TpoPK idTrans) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    try
    {
      String methodName = "eliminarTransicion(TpoPK)";
      if (log.isInfoEnabled())
      {
        log.info(new StringBuffer().append("Dentro del método ").
                                   append(methodName).toString(), methodName);
        StringBuffer sb = new StringBuffer("Parámetros :: ");
        sb.append("idTrans : ").append(idTrans);
        log.info(sb.toString(), methodName);
      }
      // Deletes by primary key only; a null idTrans fails at the bind and comes out as
      // TrException.
      StringBuffer q = new StringBuffer("DELETE FROM TR_TRANSICIONES ");
      q.append("WHERE X_TRAN = ?");
      pstmt = TrUtil.createPreparedStatement(conn, q, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idTrans.getPkVal());
      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      int n = pstmt.executeUpdate();
      pstmt.close();
      // Returns the database's count, normally 0 or 1 since X_TRAN is the key.
      return n;
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
   * Obtiene los datos de una o varias transiciones.
   * @param idTrans Referencia de la transición que se desea obtener.
   * @param where Cláusula where.
   * @param orderBy Cláusula order by.
   * @return Vector de transiciones con todos sus datos.
   * @exception TrException Excepción específica del tramitador.
   */
  public TrTransicion[] obtenerTransicion (TpoPK idTrans,
                                           ClausulaWhere where,
                                           ClausulaOrderBy orderBy) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = ""; 
    String strOrderBy = ""; 
    TrTransicion[] arrayTrans = null;
    // An empty TpoPK stands in for a missing reference; its value feeds the "? IS NULL" test, so
    // the X_TRAN filter is dropped only if getPkVal returns null.
    if (idTrans == null)
    {
      idTrans = new TpoPK();
    }
    String methodName = "obtenerTransicion(TpoPK, ClausulaWhere, ClausulaOrderBy)";

    if (log.isInfoEnabled())
    {
      log.info(new StringBuffer().append("Dentro del método ").
               append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idTrans : ").append(idTrans);
      log.info(sb.toString(), methodName);
    }
    
    try
    {
      // generarWhere fills this list with the values of the caller's conditions; they are bound
      // later by establecerParametrosWhere, so their placeholders come before the key
      // placeholders.
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where,listaParametros);
      
      if (log.isDebugEnabled())
      {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }
      
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      
      if (log.isDebugEnabled())
      {
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      // Construcción de la sentencia SQL para la consulta de una transición
      StringBuffer query = new StringBuffer("SELECT TR_TRANSICIONES.X_TRAN, ");
      query.append("TR_TRANSICIONES.T_ETIQUETA, ");
      query.append("TR_TRANSICIONES.N_ORDEN, ");
      query.append("TR_TRANSICIONES.D_TRANSICION, ");
      query.append("TR_TRANSICIONES.D_FECHA, ");
      query.append("TR_TRANSICIONES.V_TIPO, ");
      query.append("TR_TRANSICIONES.L_VALIDA, ");
      query.append("TR_TRANSICIONES.TRAN_X_TRAN, ");
      query.append("TR_TRANSICIONES.TIAC_X_TIAC, ");
      query.append("TR_TRANSICIONES.L_INFORMAR, ");
      query.append("TR_TRANSICIONES.T_ETIQ_LARGA, ");
      // Both joins read the same TR_FASES columns, so each gets an INI or FIN suffix to keep the
      // result set names apart.
      query.append(" FINI.X_FASE as  REFFINI,");
      query.append(" FINI.META_X_META as METAFINI,");
      query.append(" FINI.STMA_X_STMA as STMAFINI,");
      query.append(" FINI.C_NOMBRE as NOMBFINI,");
      query.append(" FINI.D_DESCRIPCION as DESCFINI,");
      query.append(" FINI.L_INFORMAR as INFFINI,");
      query.append(" FINI.N_ORDEN as ORDENFINI,");
      query.append(" FINI.TIEV_X_TIEV as TIEVFINI,");
      query.append(" FINI.T_AUXILIAR as AUXFINI,");
      query.append(" FFIN.X_FASE as  REFFFIN,");
      query.append(" FFIN.META_X_META as METAFFIN,");
      query.append(" FFIN.STMA_X_STMA as STMAFFIN,");
      query.append(" FFIN.C_NOMBRE as NOMBFFIN,");
      query.append(" FFIN.D_DESCRIPCION as DESCFFIN,");
      query.append(" FFIN.L_INFORMAR as INFFFIN,");
      query.append(" FFIN.N_ORDEN as ORDENFFIN,");
      query.append(" FFIN.TIEV_X_TIEV as TIEVFFIN,");
      query.append(" FFIN.T_AUXILIAR as AUXFFIN");
      // Outer joins keep transitions that have no start or end phase; for those rows all columns
      // of that phase alias come back NULL.
      query.append(" FROM TR_TRANSICIONES LEFT OUTER JOIN TR_FASES FINI");
      query.append(" ON TR_TRANSICIONES.FASE_X_FASE_INI = FINI.X_FASE");
      query.append(" LEFT OUTER JOIN TR_FASES FFIN");
      query.append(" ON TR_TRANSICIONES.FASE_X_FASE_FIN = FFIN.X_FASE ");
      
      query.append(strWhere);
      // If generarWhere returned text, the key test is added with AND, otherwise it opens the
      // clause: an empty strWhere gives "... X_FASE  WHERE (TR_TRANSICIONES.X_TRAN = ? OR ? IS
      // NULL)".
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // The same key fills both placeholders: with a value, only that row matches; with null, the
      // second test is true and every row passes.
      query.append("(TR_TRANSICIONES.X_TRAN = ? OR ? IS NULL) ");

      // ORDER BY is appended after the key test so that it stays at the end of the statement.
      query.append(strOrderBy);
      
      int indice = 1;
      
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      // Returns the next free index; with two where parameters it returns 3, so the key is bound
      // to positions 3 and 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt,indice, listaParametros);
      pstmt.setBigDecimal(indice++, idTrans.getPkVal());
      pstmt.setBigDecimal(indice++, idTrans.getPkVal());
      
      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();
      while (rs.next())
      {
        TrTransicion trans = new TrTransicion();
          
        trans.setREFTRANSICION(new TpoPK(rs.getBigDecimal("X_TRAN")));
        trans.setETIQUETA(rs.getString("T_ETIQUETA"));
        BigDecimal orden = rs.getBigDecimal("N_ORDEN");

        if (orden != null)
        {
          // N_ORDEN is read as BigDecimal to detect NULL, then cut to int with intValue.
          trans.setORDEN(new Integer(orden.intValue()));
        }
        
        trans.setDESCRIPCION(rs.getString("D_TRANSICION"));
        trans.setDESCFECHA(rs.getString("D_FECHA"));
        trans.setTIPO(rs.getString("V_TIPO"));
        trans.setVALIDA(rs.getString("L_VALIDA"));
        
        // A null key means the outer join found no start phase, and FASEINI is left unset on the
        // transition.
        BigDecimal fIni = rs.getBigDecimal("REFFINI");
        if (fIni != null)
        {
          TrFase faseIni = new TrFase();
          faseIni.setREFFASE(new TpoPK(fIni));
          // Meta and system references are wrapped even when the column is NULL, unlike the event
          // type, which is set only when present.
          faseIni.setREFMETAFASE(new TpoPK(rs.getBigDecimal("METAFINI")));
          faseIni.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAFINI")));
          faseIni.setNOMBRE(rs.getString("NOMBFINI"));
          faseIni.setDESCRIPCION(rs.getString("DESCFINI"));
          faseIni.setINFORMAR(rs.getString("INFFINI"));
          BigDecimal ord = rs.getBigDecimal("ORDENFINI");
          if (ord != null)
            faseIni.setORDEN(new Integer(ord.intValue()));
          BigDecimal tiev = rs.getBigDecimal("TIEVFINI");
          if (tiev != null)
          {
            faseIni.setREFDEFPROC(new TpoPK(tiev));
          }
          faseIni.setTEXTOAUXILIAR(rs.getString("AUXFINI"));
          trans.setFASEINI(faseIni);
        }
        // The end phase is rebuilt the same way from the FFIN columns.
        BigDecimal fFin = rs.getBigDecimal("REFFFIN");
        if (fFin != null) {
          TrFase faseFin = new TrFase();
          faseFin.setREFFASE(new TpoPK(fFin));
          faseFin.setREFMETAFASE(new TpoPK(rs.getBigDecimal("METAFFIN")));
          faseFin.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAFFIN")));
          faseFin.setNOMBRE(rs.getString("NOMBFFIN"));
          faseFin.setDESCRIPCION(rs.getString("DESCFFIN"));
          faseFin.setINFORMAR(rs.getString("INFFFIN"));
          BigDecimal ord = rs.getBigDecimal("ORDENFFIN");
          if (ord != null)
            faseFin.setORDEN(new Integer(ord.intValue()));
          BigDecimal tiev = rs.getBigDecimal("TIEVFFIN");
          if (tiev != null)
          {
            faseFin.setREFDEFPROC(new TpoPK(tiev));
          }
          faseFin.setTEXTOAUXILIAR(rs.getString("AUXFFIN"));
          trans.setFASEFIN(faseFin);
        }
        // Parent and act type references are set only when their column is not NULL, so the
        // getters stay null otherwise.
        BigDecimal transPadre = rs.getBigDecimal("TRAN_X_TRAN");
        if (transPadre != null)
        {
          trans.setREFTRANSPADRE(new TpoPK(transPadre));
        }
        BigDecimal tipoActo = rs.getBigDecimal("TIAC_X_TIAC");
        if (tipoActo != null)
        {
          trans.setREFTIPOACTO(new TpoPK(tipoActo));
        }
        trans.setINFORMAR(rs.getString("L_INFORMAR"));
        trans.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));
        lst.add(trans);
      }
      rs.close();
      pstmt.close();
      // An empty result gives a zero-length array, not null.
      arrayTrans = new TrTransicion[lst.size()];
      arrayTrans = (TrTransicion[])lst.toArray(arrayTrans);    
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    return arrayTrans;
  }
  
  /**
   * Comprueba si existe una transición.
   * @param trans Objeto transicion que se desea comprobar.
   * @return La referencia de la transición si existe en caso contrario null.
   * @exception TrException Excepción espercífica del tramitador.
   */
  public TpoPK existeTransicion (TrTransicion trans) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    TpoPK idTran = null;
    
    try
    {
      String methodName = "existeTransicion(TrTransicion)";
      if (log.isInfoEnabled())
      {
        log.info(new StringBuffer().append("Dentro del método ").append(methodName).toString(), methodName);
        StringBuffer sb = new StringBuffer("Parámetros :: ");
        sb.append("trans : ").append(trans);
        log.info(sb.toString(), methodName);
      }
      
      // Construcción de la sentencia SQL para la consulta
      StringBuffer queryTran = new StringBuffer("SELECT X_TRAN ");
      queryTran.append("FROM TR_TRANSICIONES ");
      // Tipo, valida and etiqueta must match exactly; unlike insertarTransicion they are bound as
      // given, so a null here matches no row, since "= NULL" is never true in SQL.
      queryTran.append("WHERE (V_TIPO = ?) ");
      queryTran.append("AND (L_VALIDA = ?) ");
      queryTran.append("AND (T_ETIQUETA = ?) ");
      // The pattern "col = ? OR (col IS NULL AND ? IS NULL)" makes a null key match a NULL column,
      // which plain equality would not.
      queryTran.append("AND (FASE_X_FASE_INI = ? ");
      queryTran.append("OR (FASE_X_FASE_INI IS NULL ");
      queryTran.append("AND ? IS NULL)) ");
      queryTran.append("AND (FASE_X_FASE_FIN = ? ");
      queryTran.append("OR (FASE_X_FASE_FIN IS NULL ");
      queryTran.append("AND ? IS NULL)) ");
      queryTran.append("AND (TRAN_X_TRAN = ? ");
      queryTran.append("OR (TRAN_X_TRAN IS NULL ");
      queryTran.append("AND ? IS NULL))");
      pstmt = TrUtil.createPreparedStatement(conn, queryTran, log.isDebugEnabled());
      int index = 1;
      // Establecer los valores para hacer la consulta
      pstmt.setString(index++, trans.getTIPO());
      pstmt.setString(index++, trans.getVALIDA());
      pstmt.setString(index++, trans.getETIQUETA());
      // Each key is bound twice, once for the equality and once for the IS NULL test, giving nine
      // parameters in all.
      pstmt.setBigDecimal(index++, (trans.getFASEINI() != null && trans.getFASEINI().getREFFASE() != null) ? trans.getFASEINI().getREFFASE().getPkVal() : null);
      pstmt.setBigDecimal(index++, (trans.getFASEINI() != null && trans.getFASEINI().getREFFASE() != null) ? trans.getFASEINI().getREFFASE().getPkVal() : null);
      pstmt.setBigDecimal(index++, (trans.getFASEFIN() != null && trans.getFASEFIN().getREFFASE() != null) ? trans.getFASEFIN().getREFFASE().getPkVal() : null);
      pstmt.setBigDecimal(index++, (trans.getFASEFIN() != null && trans.getFASEFIN().getREFFASE() != null) ? trans.getFASEFIN().getREFFASE().getPkVal() : null);
      pstmt.setBigDecimal(index++, (trans.getREFTRANSPADRE() != null) ? trans.getREFTRANSPADRE().getPkVal() : null);
      pstmt.setBigDecimal(index++, (trans.getREFTRANSPADRE() != null) ? trans.getREFTRANSPADRE().getPkVal() : null);
      
      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();
      // Only the first row is read; if several match, the query has no ORDER BY, so which key
      // comes back is up to the database.
      if (rs.next())
      {
        idTran = new TpoPK(rs.getBigDecimal("X_TRAN"));
      }
      rs.close();
      pstmt.close();
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled())
    {
      StringBuffer strOut = new StringBuffer("return ");
      strOut.append(idTran);
      log.debug(strOut.toString());
    }
    // Null when no transition matches.
    return idTran;
  }

  
  /**
   * Ajusta los expedientes en fase que dependen de una transición, pasándolos a otra transición.
   * @param idTransicion Referencia de la transición.
   * @param idTransicionAjuste Referencia de la transición actual a la que se ajustarán los expedientes
   * @return Número de filas modificadas.
   * @exception TrException Excepción espercífica del tramitador.
   */
   public int ajustarTransicionExpedientesFase (TpoPK idTransicion,TpoPK idTransicionAjuste) throws TrException
   {
     if (conexion == null)
     {
       throw new TrException("Se ha perdido la conexión");
     }
     Connection conn = conexion.getConexion();
     PreparedStatement pstmt = null;
     try
     {
       String methodName = "ajustarTransicionExpedientesFase(TpoPK,TpoPK)";
       if (log.isInfoEnabled())
       {
         log.info(new StringBuffer().append("Dentro del método ").
                                    append(methodName).toString(), methodName);
         StringBuffer sb = new StringBuffer("Parámetros :: ");
         sb.append("idTransicion : ").append(idTransicion);
         sb.append("idTransicionAjuste : ").append(idTransicionAjuste);
         log.info(sb.toString(), methodName);
       }
       // Moves every expediente-in-phase row pointing at idTransicion over to idTransicionAjuste.
       StringBuffer q = new StringBuffer("UPDATE TR_EXPEDIENTES_EN_FASE ");
       q.append(" SET TRAN_X_TRAN = ?");    
       q.append(" WHERE TRAN_X_TRAN = ?");
       pstmt = TrUtil.createPreparedStatement(conn, q, log.isDebugEnabled());
       // The new transition fills the SET placeholder and the old one the WHERE placeholder;
       // swapping them would move rows the wrong way.
       pstmt.setBigDecimal(1, idTransicionAjuste.getPkVal());
       pstmt.setBigDecimal(2, idTransicion.getPkVal());
       if (log.isDebugEnabled())
       {
               
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
       }
       int n = pstmt.executeUpdate();
       pstmt.close();
       // Zero when no expedientes referenced the old transition.
       return n;

     }
     catch (Exception ex)
     {
       RecursosBDUtil.cerrarRecursos(pstmt, null);
       if (log.isErrorEnabled())
       {
         log.error(ex);
       }
       throw new TrException(ex.getMessage(), ex);
     }
   }
     /**
   * Comprueba si existe una transicion.
   * @param idTrans Referencia de la transición que se desea obtener.
   * @return true si la transición existe; en caso de que no exista se produce una excepción.
   * @exception TrException Excepción específica del tramitador.
   */
  public boolean comprobarTransicion(TpoPK idTrans) throws TrException
  {
    if (conexion == null)
    {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    // As in obtenerTransicion, a null reference is replaced by an empty TpoPK before binding.
    if (idTrans == null)
    {
      idTrans = new TpoPK();
    }
    boolean existe = false;
    String methodName = "comprobarTransicion(TpoPK)";

    if (log.isInfoEnabled())
    {
      log.info(new StringBuffer().append("Dentro del método ").
               append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idTrans : ").append(idTrans);
      log.info(sb.toString(), methodName);
    }
    
    try
    {
      StringBuffer query = new StringBuffer("SELECT X_TRAN ");
        query.append(" FROM TR_TRANSICIONES");
      query.append(" WHERE");
      query.append(" X_TRAN = ?");
     
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idTrans.getPkVal());

      if (log.isDebugEnabled())
      {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();
      // The loop only sets the flag, so one match or many give the same result.
      while (rs.next())
      {
        existe = true;
      }
      rs.close();
      pstmt.close();
      // Comprobar si la transición existe y lanzar la excepción correspondiente
      if (!existe)
      {
       // The error for code -20098 comes from TrErrorDAO; because the throw sits inside the try,
       // the catch below logs it and wraps it in a new TrException with the same message.
       TrErrorDAO errorDAO = new TrErrorDAO(conexion);
       throw errorDAO.gestionError(-20098L); 
      }
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if (log.isErrorEnabled())
      {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    // Only reached when the row exists, so the method returns true or throws.
    return existe;
  }
}
