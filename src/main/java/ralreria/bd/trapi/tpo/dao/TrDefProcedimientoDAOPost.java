/*
 * Reads and writes the B_OTROS_DATOS column of TR_TIPOS_EVOLUCIONES, found by X_TIEV, as raw bytes
 * for Postgres, through the connection handed to the superclass constructor. A write turns the
 * text into bytes and stores them with one UPDATE. A read turns the column's binary stream back
 * into a String. Both methods check the connection, log their input and wrap every exception in
 * TrException.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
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
 * DAO de Tipos de Evoluciones para Postgres.
 */
public final class TrDefProcedimientoDAOPost extends  TrDefProcedimientoDAO implements Serializable {

  private static final long serialVersionUID = 159527720181495213L;

  /**
   * Atributo para gestion de errores
   */
  private final Log log = new Log(this.getClass().getName());

  /**
   * Constructor.
   * 
   * @param conexion Conexión a la BBDD.
   */
  public TrDefProcedimientoDAOPost(final Conexion conexion) {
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
      // getBytes() uses the platform default charset, as does new String(byte[]) on the read path,
      // so the two directions match only while that default is the same. A null otrosDatos passes
      // a null array.
      byte[] clob = otrosDatos!=null?otrosDatos.getBytes():null;
      StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_EVOLUCIONES ");
      query.append("SET ");
      query.append("B_OTROS_DATOS   = ? ");
      query.append("WHERE X_TIEV = ?");
      if (log.isDebugEnabled()) {
        log.debug(query.toString(), methodName);
      }
      pstmt = conn.prepareStatement(query.toString());
      pstmt.setBytes(1,clob);
      pstmt.setBigDecimal(2, idDefProc.getPkVal());
      // A single statement is enough here, unlike the Oracle variant, because the bytes are bound
      // directly. A key with no row changes nothing and raises no error.
      pstmt.executeUpdate();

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

      // If several rows match, the last one read wins. With no match, otros stays null.
      while (rs.next()) {
          // When the conversion gives null, otros is left null and is not turned into an empty
          // string.
          byte[] aBytes = TrUtil.inputStreamToByte(rs.getBinaryStream("B_OTROS_DATOS"));
          if (aBytes!=null){
        	  otros = new String(aBytes);
          }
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


}//class TrDefProcedimientoDAOPost
