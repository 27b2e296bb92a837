package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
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
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrExpedienteFase;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.bd.trapi.tpo.TrUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase con la lógica de acceso a datos necesaria para
 * los métodos que afectan a la tabla TR_EXPEDIENTES_EN_FASE.
 */
public class TrExpedienteFaseDAO implements Serializable {

  // *************************************************************************
  // *                 CAMPOS ESTÁTICOS                                      *
  // *************************************************************************
  
  /**
   * Identificador de serialización de la clase.
   */
  private static final long serialVersionUID = -4492734703155541906L;

  // *************************************************************************
  // *                 ATRIBUTOS PRIVADOS                                    *
  // *************************************************************************

  /**
   * Objeto con el que vamos a establecer la conexión con la base de datos
   */
  private Conexion conexion = null;

  /**
   * Logger
   */
  private final Log log = new Log(this.getClass().getName());

  // *************************************************************************
  // *                 CONSTRUCTORES                                         *
  // *************************************************************************

  /**
   * Constructor de la clase
   * @param conexion Conexion
   */
  public TrExpedienteFaseDAO(final Conexion conexion) {
    this.conexion = conexion;
  }  // ()

  // *************************************************************************
  // *                 MÉTODOS PÚBLICOS                                      *
  // *************************************************************************

  /**
   * obtenerExpedientesFase
   * <p>Devuelve la evolución de un expediente con todas las propiedades de las fases del mismo.
   * @param where arbol de condiciones ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @return El array de objetos TrExpedienteFase con las propiedades de todas las
   * <br>fases por las que ha pasado un expediente.
   * @throws TrException si se produce algún error.
   */
  public TrExpedienteFase[] obtenerExpedientesFase(ClausulaWhere where,
    ClausulaOrderBy orderBy) throws TrException {

    // The connection is checked first so that a lost connection is reported as a TrException
    // rather than a NullPointerException.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    ArrayList evolucion = new ArrayList();
    
    String strWhere = "";
    String strOrderBy = "";
    
    TrExpedienteFase[] arrayExp = null;

    final String methodName = "obtenerExpedientesFase(ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
    }
    
    try {

      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",
          methodName);
      }
      
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
          methodName);
      }
        
      StringBuffer query = new StringBuffer("SELECT");
      query.append(" TR_EXPEDIENTES_EN_FASE.X_EXEF");
      query.append(",TR_EXPEDIENTES_EN_FASE.FASE_X_FASE");
      query.append(",TR_EXPEDIENTES_EN_FASE.EXEF_X_EXEF");
      query.append(",TR_EXPEDIENTES_EN_FASE.TRAN_X_TRAN");
      query.append(",TR_EXPEDIENTES_EN_FASE.F_ENTRADA");
      query.append(",TR_EXPEDIENTES_EN_FASE.F_LIMITE");
      query.append(",TR_EXPEDIENTES_EN_FASE.F_SALIDA");
      query.append(",TR_EXPEDIENTES_EN_FASE.T_OBSERVACIONES");
      query.append(",TR_EXPEDIENTES_EN_FASE.USUA_C_USUARIO");
      query.append(",TR_EXPEDIENTES_EN_FASE.USUA_C_USUA_BLQ");
      query.append(",TR_EXPEDIENTES_EN_FASE.TIEV_X_TIEV");
      query.append(",TR_EXPEDIENTES_EN_FASE.L_ABIERTA_EVENTO");
      // The trailing space separates FROM from strWhere. Unlike obtenerExpediente, there is no
      // extra key placeholder, so all filtering comes from the where tree. A null or empty tree
      // returns every row of the table.
      query.append(" FROM TR_EXPEDIENTES_EN_FASE ");
      query.append(strWhere);
      query.append(strOrderBy);
      
      int indice = 1;

      pstmt = TrUtil.createPreparedStatement(conn, query,
        log.isDebugEnabled());
      // Only the where-clause values are bound here. The returned index is not used because no
      // further placeholders follow.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            
      // The cast holds only because the statement was created as loggable under the same debug
      // flag.
      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      
      rs = pstmt.executeQuery();

      // Se recorre la lista de fases emprendidas por el expediente
      while (rs.next()) {
        // Related rows are represented by stub objects that carry only their key or user code. No
        // other properties of the phase, transition, user or procedure are loaded by this query.
        TrExpedienteFase expedienteFase = new TrExpedienteFase();
        // Se añaden los valores de las columnas al objeto
        expedienteFase.setREFEXPXFAS(new TpoPK(rs.getBigDecimal("X_EXEF")));

        TrFase fase = new TrFase();
        fase.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
        expedienteFase.setFASE(fase);
        
        // The parent entry key is wrapped even when EXEF_X_EXEF is NULL, so the reference itself
        // is never null.
        expedienteFase.setREFEXPXFASPADRE(new TpoPK(rs.getBigDecimal("EXEF_X_EXEF")));
        
        TrTransicion transicion = new TrTransicion();
        transicion.setREFTRANSICION(new TpoPK(rs.getBigDecimal("TRAN_X_TRAN")));
        expedienteFase.setTRANSICION(transicion);
        
        expedienteFase.setFECHAENTRADA(rs.getTimestamp("F_ENTRADA"));
        expedienteFase.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
        expedienteFase.setFECHASALIDA(rs.getTimestamp("F_SALIDA"));
        expedienteFase.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
        
        // The user and the blocking user each get their own TrUsuario, even when the column is
        // NULL, so callers can read the code without a null check on the object.
        TrUsuario usuario = new TrUsuario();
        usuario.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
        expedienteFase.setUSUARIO(usuario);
        
        TrUsuario usuarioBloq = new TrUsuario();
        usuarioBloq.setCODUSUARIO(rs.getString("USUA_C_USUA_BLQ"));
        expedienteFase.setUSUARIOBLQ(usuarioBloq);
        
        TrDefProcedimiento defproc = new TrDefProcedimiento();
        defproc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
        expedienteFase.setDEFPROC(defproc);
        
        expedienteFase.setABIERTAEVENTO(rs.getString("L_ABIERTA_EVENTO"));
        
        log.debug(expedienteFase.toString(), methodName);

        evolucion.add(expedienteFase);
      }  // while

      rs.close();
      pstmt.close();

      // rellenar y devolver el array de expedientes en fase
      arrayExp = new TrExpedienteFase[evolucion.size()];
      // With no matching rows the result is a zero-length array, never null.
      arrayExp = (TrExpedienteFase [])evolucion.toArray(arrayExp);
      
      return arrayExp;
      
    }  // try  
    catch (Exception ex) {
      if (log.isErrorEnabled()) {
        // Any failure is rethrown as TrException with the original message and cause, so callers
        // only need to handle that type.
        log.error(ex);
      }  // if

      // Se lanza la excepción
      throw new TrException(ex.getMessage(), ex);
    }  // catch
    finally {
      // Se liberan los recursos aunque se haya producido un error
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }  // finally

  }  // obtenerExpedientesFase

}  // class
