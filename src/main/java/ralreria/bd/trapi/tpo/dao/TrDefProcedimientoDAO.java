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
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que se encarga de las operaciones de base de datos de la tabla
 * TR_TIPOS_EVOLUCIONES (definiciones de procedimiento) y de su bloqueo.
 * <p>
 * Los otros datos (B_OTROS_DATOS) dependen del tipo de base de datos y los
 * tratan las clases hijas TrDefProcedimientoDAOOra y TrDefProcedimientoDAOPost.
 */
public class TrDefProcedimientoDAO implements Serializable {

  private static final long serialVersionUID = -2190563398842170431L;

  /** Conexion de base de datos (la usan también las clases hijas). */
  protected Conexion conexion = null;

  /** Log de la clase */
  protected Log log = new Log(getClass().getName());

  /**
   * Constructor de la clase a partir de una conexion de base de datos.
   *
   * @param pConexion conexi&oacute;n de base de datos
   */
  public TrDefProcedimientoDAO(Conexion pConexion) {
    this.conexion = pConexion;
  }

  /**
   * Devuelve el valor de la clave de un organismo, o null si no lo hay.
   */
  private static BigDecimal pkOrganismo(TrOrganismo org) {
    return (org == null || org.getREFORGANISMO() == null) ? null : org.getREFORGANISMO().getPkVal();
  }

  /**
   * Inserta una definici&oacute;n de procedimiento en la base de datos. La clave se
   * toma de la secuencia TR_S_TIEV.
   *
   * @param defProc definici&oacute;n de procedimiento a insertar
   * @return clave primaria de la nueva definici&oacute;n, o 0 si no se insert&oacute;
   * @throws TrException
   */
  public TpoPK insertarDefProcedimiento(TrDefProcedimiento defProc) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    TpoPK idDefProc = new TpoPK(BigDecimal.valueOf(0));

    String methodName = "insertarDefProcedimiento(TrDefProcedimiento)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("defProc : ").append(defProc);
      log.info(sb.toString(), methodName);
    }

    try {
      idDefProc.setPkVal(conexion.obtenerValorSecuencia("TR_S_TIEV"));
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TIEV\")", methodName);
        log.debug("Valor de la secuencia: " + idDefProc, methodName);
      }

      StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_EVOLUCIONES ");
      query.append("(X_TIEV, C_ABREVIATURA, D_DESCRIPCION, STMA_X_STMA, L_INFORMAR, L_VIGENTE, ");
      query.append("V_CATEGORIA, T_DESCRIPCION_AMP, TIEV_X_TIEV, UORG_X_UORG, UORG_X_UORG_COMP, ");
      query.append("UORG_X_UORG_RES, UORG_X_UORG_TRAM, C_NIWA, T_COMENTARIOS) ");
      query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int n = 1;
      pstmt.setBigDecimal(n++, idDefProc.getPkVal());
      n = establecerDatos(pstmt, n, defProc);

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      int insertados = pstmt.executeUpdate();
      pstmt.close();
      if (insertados > 0) {
        if (log.isDebugEnabled()) {
          log.debug("return " + idDefProc, methodName);
        }
        defProc.setREFDEFPROC(idDefProc);
        return idDefProc;
      } else
        idDefProc.setPkVal(BigDecimal.valueOf(0));
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
    if (log.isDebugEnabled()) {
      log.debug("return " + idDefProc, methodName);
    }
    return idDefProc;
  }

  /**
   * Enlaza los valores de las columnas no clave en el orden de la inserci&oacute;n y de la
   * modificaci&oacute;n, empezando en el &iacute;ndice n. Devuelve el siguiente &iacute;ndice libre.
   * El sistema es obligatorio; INFORMAR vale 'N' y VIGENTE 'S' si llegan a null.
   */
  private int establecerDatos(PreparedStatement pstmt, int n, TrDefProcedimiento defProc) throws Exception {
    pstmt.setString(n++, defProc.getABREVIATURA());
    pstmt.setString(n++, defProc.getDESCRIPCION());
    pstmt.setBigDecimal(n++, defProc.getSTMA().getREFSTMA().getPkVal());
    pstmt.setString(n++, TrUtil.comprobarNulo(defProc.getINFORMAR(), "N"));
    pstmt.setString(n++, TrUtil.comprobarNulo(defProc.getVIGENTE(), "S"));
    pstmt.setString(n++, defProc.getCATEGORIA());
    pstmt.setString(n++, defProc.getDESCRIPCIONAMP());
    pstmt.setBigDecimal(n++, defProc.getREFDEFPROCPADRE() == null ? null : defProc.getREFDEFPROCPADRE().getPkVal());
    pstmt.setBigDecimal(n++, pkOrganismo(defProc.getORGANISMO()));
    pstmt.setBigDecimal(n++, pkOrganismo(defProc.getORGCOMPETENTE()));
    pstmt.setBigDecimal(n++, pkOrganismo(defProc.getORGRESUELVE()));
    pstmt.setBigDecimal(n++, pkOrganismo(defProc.getORGTRAMITA()));
    pstmt.setString(n++, defProc.getCODWANDA());
    pstmt.setString(n++, defProc.getCOMENTARIOS());
    return n;
  }

  /**
   * Actualiza una definici&oacute;n de procedimiento. El usuario de bloqueo no se
   * modifica aqu&iacute; (ver bloquearDefProcedimiento).
   *
   * @param defProc definici&oacute;n de procedimiento con su clave
   * @return n&uacute;mero de registros modificados
   * @throws TrException
   */
  public int modificarDefProcedimiento(TrDefProcedimiento defProc) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    String methodName = "modificarDefProcedimiento(TrDefProcedimiento)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("defProc : ").append(defProc);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_EVOLUCIONES ");
      query.append("SET C_ABREVIATURA = ?, D_DESCRIPCION = ?, STMA_X_STMA = ?, L_INFORMAR = ?, ");
      query.append("L_VIGENTE = ?, V_CATEGORIA = ?, T_DESCRIPCION_AMP = ?, TIEV_X_TIEV = ?, ");
      query.append("UORG_X_UORG = ?, UORG_X_UORG_COMP = ?, UORG_X_UORG_RES = ?, ");
      query.append("UORG_X_UORG_TRAM = ?, C_NIWA = ?, T_COMENTARIOS = ? ");
      query.append("WHERE X_TIEV = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int n = establecerDatos(pstmt, 1, defProc);
      pstmt.setBigDecimal(n++, defProc.getREFDEFPROC().getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      int modificados = pstmt.executeUpdate();
      pstmt.close();
      return modificados;
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
  }

  /**
   * Elimina una definici&oacute;n de procedimiento.
   *
   * @param idDefProc clave de la definici&oacute;n
   * @return n&uacute;mero de registros eliminados
   * @throws TrException
   */
  public int eliminarDefProcedimiento(TpoPK idDefProc) throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;

    String methodName = "eliminarDefProcedimiento(TpoPK)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDefProc : ").append(idDefProc);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_EVOLUCIONES ");
      query.append("WHERE X_TIEV = ?");
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      pstmt.setBigDecimal(1, idDefProc.getPkVal());
      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      int eliminados = pstmt.executeUpdate();
      pstmt.close();
      return eliminados;
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
    }
  }

  /**
   * Obtiene las definiciones de procedimiento con la clave dada (todas si es null)
   * que cumplen el where, con su sistema.
   *
   * @param idDefProc clave de la definici&oacute;n (opcional)
   * @param where condici&oacute;n where
   * @param orderBy ordenaci&oacute;n
   * @return array de TrDefProcedimiento, vac&iacute;o si no hay ninguna
   * @throws TrException
   */
  public TrDefProcedimiento[] obtenerDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrDefProcedimiento[] arrayDefProc = null;

    if (idDefProc == null)
      idDefProc = new TpoPK();

    String methodName = "obtenerDefProcedimiento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idDefProc : ").append(idDefProc);
      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT X_TIEV, C_ABREVIATURA, D_DESCRIPCION, STMA_X_STMA, ");
      query.append("L_INFORMAR, L_VIGENTE, V_CATEGORIA, T_DESCRIPCION_AMP, TIEV_X_TIEV, UORG_X_UORG, ");
      query.append("UORG_X_UORG_COMP, UORG_X_UORG_RES, UORG_X_UORG_TRAM, C_NIWA, T_COMENTARIOS, ");
      query.append("USUA_C_USUA_BLQ, C_SISTEMA, D_SISTEMA ");
      query.append("FROM TR_TIPOS_EVOLUCIONES, GN_SISTEMAS ");
      query.append(strWhere);
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      query.append("(X_TIEV = ? OR ? IS NULL) AND STMA_X_STMA = X_STMA ");
      query.append(strOrderBy);

      int indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());

      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();
      while (rs.next()) {
        TrDefProcedimiento defProc = new TrDefProcedimiento();
        defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("X_TIEV")));
        defProc.setABREVIATURA(rs.getString("C_ABREVIATURA"));
        defProc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        defProc.setINFORMAR(rs.getString("L_INFORMAR"));
        defProc.setVIGENTE(rs.getString("L_VIGENTE"));
        defProc.setCATEGORIA(rs.getString("V_CATEGORIA"));
        defProc.setDESCRIPCIONAMP(rs.getString("T_DESCRIPCION_AMP"));
        defProc.setCODWANDA(rs.getString("C_NIWA"));
        defProc.setCOMENTARIOS(rs.getString("T_COMENTARIOS"));
        defProc.setUSUARIOBLQ(rs.getString("USUA_C_USUA_BLQ"));
        // Las referencias opcionales solo se crean si la columna tiene valor.
        BigDecimal valor = rs.getBigDecimal("TIEV_X_TIEV");
        if (valor != null) defProc.setREFDEFPROCPADRE(new TpoPK(valor));
        valor = rs.getBigDecimal("UORG_X_UORG");
        if (valor != null) defProc.setREFORGANISMO(new TpoPK(valor));
        valor = rs.getBigDecimal("UORG_X_UORG_COMP");
        if (valor != null) defProc.setREFORGCOMP(new TpoPK(valor));
        valor = rs.getBigDecimal("UORG_X_UORG_RES");
        if (valor != null) defProc.setREFORGRES(new TpoPK(valor));
        valor = rs.getBigDecimal("UORG_X_UORG_TRAM");
        if (valor != null) defProc.setREFORGTRAM(new TpoPK(valor));

        TrSistema stma = new TrSistema();
        stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
        stma.setCODSTMA(rs.getString("C_SISTEMA"));
        stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
        defProc.setSTMA(stma);

        lst.add(defProc);
      }
      rs.close();
      pstmt.close();

      arrayDefProc = new TrDefProcedimiento[lst.size()];
      arrayDefProc = (TrDefProcedimiento[]) lst.toArray(arrayDefProc);
      return arrayDefProc;
    } catch (Exception ex) {
      if (log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    } finally {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }
  }

	/**
	 * Devuelve el usuario que tiene bloqueada la definici&oacute;n (o null) y su nombre en
	 * <code>nombre</code>; lo hace el DAO de definiciones del API de usuario.
	 */
	public String obtenerUsuarioBloqueo(TpoPK idDefProc, TpoString nombre) throws TrException {
		return new ralreria.bd.trapi.trapiui.tpo.dao.TrDefProcedimientoDAO(conexion).obtenerUsuarioBloqueo(idDefProc, nombre);
	}

	/**
	 * Bloquea la definici&oacute;n y las que cuelgan de sus transiciones para <code>usuario</code>.
	 */
	public void bloquearDefProcedimiento(TpoPK idDefProc, String usuario) throws TrException {
		new ralreria.bd.trapi.trapiui.tpo.dao.TrDefProcedimientoDAO(conexion).bloquearDefProcedimiento(idDefProc, usuario);
	}

	/**
	 * Desbloquea la definici&oacute;n y las que cuelgan de sus transiciones.
	 */
	public void desbloquearDefProcedimiento(TpoPK idDefProc) throws TrException {
		new ralreria.bd.trapi.trapiui.tpo.dao.TrDefProcedimientoDAO(conexion).desbloquearDefProcedimiento(idDefProc);
	}

	/**
	 * Inserta o actualiza los otros datos (B_OTROS_DATOS) de la definici&oacute;n. La columna es
	 * CLOB en Oracle y bytea en PostgreSQL, así que lo implementan las clases hijas
	 * TrDefProcedimientoDAOOra y TrDefProcedimientoDAOPost.
	 *
	 * @param idDefProc Identificador del tipo de evolución.
	 * @param otrosDatos Otros datos.
	 * @throws TrException siempre en esta clase
	 */
	public void actualizarOtrosDatosDefProc(TpoPK idDefProc, String otrosDatos) throws TrException {
		throw new TrException("El método actualizarOtrosDatosDefProc(TpoPK,String) debe ser implementado en la clase hija");
	}

	/**
	 * Obtiene los otros datos (B_OTROS_DATOS) de la definici&oacute;n; lo implementan las clases
	 * hijas TrDefProcedimientoDAOOra y TrDefProcedimientoDAOPost.
	 *
	 * @param idDefProc Identificador del tipo de evolución.
	 * @throws TrException siempre en esta clase
	 */
	public String obtenerOtrosDatosDefProc(TpoPK idDefProc) throws TrException {
		throw new TrException("El método obtenerOtrosDatosDefProc(TpoPK) debe ser implementado en la clase hija");
	}
}
