/*
 * Reads and writes the B_OTROS_DATOS text column of TR_TIPOS_EVOLUCIONES, found by X_TIEV, as an
 * Oracle CLOB, using the connection handed to the superclass constructor. A write first sets the
 * column to an empty LOB, or to NULL, and then selects it back to stream the text into the
 * returned locator. A read converts the selected CLOB to a String. Both methods check the
 * connection, log their input and wrap every exception in TrException.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

/**
 * DAO de Tipos de Evoluciones para Oracle.
 */
public final class TrDefProcedimientoDAOOra extends  TrDefProcedimientoDAO implements Serializable {

  private static final long serialVersionUID = -5028969223654488598L;

  /**
   * Atributo para gestion de errores
   */
  private final Log log = new Log(this.getClass().getName());

  /**
   * Constructor.
   * 
   * @param conexion Conexión a la BBDD.
   */
  public TrDefProcedimientoDAOOra(final Conexion conexion) {
    // Only the connection is passed up. This subclass adds no state beyond its own logger.
    super(conexion);

  }

  /**
   * Método que inserta o actualiza los otros datos configurados en la definición de procedimiento.
   *
   * @param idDefProc Identificador del tipo de evolución.
   * @param otrosDatos Otros datos.
   */
  public void actualizarOtrosDatosDefProc(TpoPK idDefProc, String otrosDatos)
  throws TrException {
    

    if (conexion == null)
        throw new TrException("Se ha perdido la conexión");
      
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    String methodName = "actualizarOtrosDatosDefProc(TpoPK,String)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDefProc : ").append(idDefProc);
      sb.append("otrosDatos : ").append(otrosDatos);
      log.info(sb.toString(), methodName);
    }

    try {
      // Only one of two fixed SQL literals is put into the statement text, so the text itself
      // never carries the caller's data. EMPTY_CLOB() gives the column an empty LOB that can be
      // written through its locator afterwards.
      String empty = otrosDatos != null ? " EMPTY_CLOB() " : " NULL ";
      pstmt = conn.prepareStatement(
      "UPDATE TR_TIPOS_EVOLUCIONES "
          + "SET B_OTROS_DATOS = " + empty + "WHERE X_TIEV = ? ");
      pstmt.setBigDecimal(1, idDefProc.getPkVal());
      // The UPDATE must run before the SELECT below, because the locator read there is the empty
      // CLOB this statement has just stored.
      pstmt.executeUpdate();

      // A null otrosDatos stops after the update, leaving the column NULL with no second query.
      if (otrosDatos != null) {
        PreparedStatement pstmtClob = conn.prepareStatement(
            "SELECT B_OTROS_DATOS "
            + "FROM TR_TIPOS_EVOLUCIONES "
            + "WHERE X_TIEV = ?");
        try {
          pstmtClob.setBigDecimal(1,idDefProc.getPkVal());
          ResultSet rsClob = pstmtClob.executeQuery();
          try {
            // If no row has that X_TIEV, the update changed nothing and nothing is written here
            // either, with no error raised.
            if (rsClob.next()) {
              Clob clob = rsClob.getClob(1);
              // The text goes through the locator into the row's CLOB. The result set and
              // statement are closed in nested finally blocks, so each is released even if this
              // write throws.
              TrUtil.stringToClob(clob, otrosDatos);
            }
          } finally {
            rsClob.close();
          }
        } finally {
          pstmtClob.close();
        }
      }

      // The update statement stays open until after the CLOB write; on an error the finally closes it.
      pstmt.close();

    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }

  }//actualizarOtrosDatosDefProc

  /**
   * Método que obtiene los otros datos de tipos eventos.
   *
   * @param idDefProc Identificador del tipo de evolución.
   */
  public String obtenerOtrosDatosDefProc(TpoPK idDefProc)
  throws TrException {
    
    if (conexion == null)
        throw new TrException("Se ha perdido la conexión");
      
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    String otros = null;

    String methodName = "obtenerOtrosDatosDefProc(TpoPK)";

    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDefProc : ").append(idDefProc);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("SELECT ");
      query.append("B_OTROS_DATOS ");
      query.append("FROM TR_TIPOS_EVOLUCIONES ");
      query.append(" WHERE ");
      query.append("X_TIEV = ?  ");
      if (log.isDebugEnabled()) {
        log.debug(query.toString(), methodName);
      }

      pstmt = conn.prepareStatement(query.toString());
      pstmt.setBigDecimal(1, idDefProc.getPkVal());

      rs = pstmt.executeQuery();

      // If several rows match, the last one read wins. With no match the method returns null.
      while (rs.next()) {
        otros = TrUtil.clobToString(conexion, rs.getClob("B_OTROS_DATOS"));
      }

      rs.close();
      pstmt.close();

    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }

    return otros;
  }//obtenerOtrosDatosDefProc


}//class TrDefProcedimientoDAOOra
