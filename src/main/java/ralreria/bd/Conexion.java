/*
 * Wraps one JDBC Connection and opens it through a driver class and URL, through
 * GestorPoolConexiones, or through a JNDI DataSource. The driver class and URL must be set
 * (CreadorConexion does this) before establecerConexion is called. Each establecer method turns
 * auto-commit off, so work is ended with commit or rollback and the connection is released with
 * kill. Most failures come back as false or null rather than being thrown; the sequence lookup and
 * the Oracle check wrap their errors in TrException instead. Vendor-specific behaviour is chosen
 * from the product name in the connection metadata, with branches for Oracle and PostgreSQL.
 */
package ralreria.bd;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import ralreria.bd.pool.GestorPoolConexiones;
import ralreria.bd.sec.OraSecuencia;
import ralreria.bd.sec.PostgreSQLSecuencia;
import ralreria.exception.TrException;
import ralreria.util.Log;


public class Conexion implements Serializable{

	private static final long serialVersionUID = -6540405512206106133L;
	private Connection conexion;
	private ParametrosConexion parametrosConexion;
	private String strClassDriver;
	private String strUrlDriver;
	private Log log = new Log(getClass().getName());

	/**
	 * Vendor error code that the handlers below log as a rejected user or password; any other code
	 * is logged with the exception message.
	 */
	private static final int ERROR_USER_PASSWORD = 1017;

	public Conexion() {
		conexion = null;
		parametrosConexion = null;
		strClassDriver = "";
		strUrlDriver = "";
	}

	/**
	 * Adopts a connection opened elsewhere without changing its auto-commit mode; a null argument
	 * is refused and leaves the current connection in place.
	 */
	public boolean setConexion(Connection conn) {
		if (conn == null) {
			return false;
		} else {
			conexion = conn;
			return true;
		}
	}

	public Connection getConexion() {
		return conexion;
	}

	/**
	 * Returns true only when a connection is open. On a caught failure the connection reference is
	 * reset to null, but the parameters stay stored because they are saved first.
	 */
	public boolean establecerConexion(ParametrosConexion param) {

		log.debug("Intentamos crear la conexión");

		if (param == null) {
			return false;
		}
		try {
			this.parametrosConexion = param;
			// Loads and initialises the driver class with the thread's context class loader when
			// one is set, falling back to the caller's loader otherwise.
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader != null)
				Class.forName(getClassDriver(), true, loader);
			else
				Class.forName(getClassDriver());

			if (!param.isUsaPool()) {
				log.debug("No estamos usando pool, creamos la conexión estática");
				this.conexion = DriverManager.getConnection(getUrlDriver(), param.getStrUsuario(), param.getStrClave());
			} else {
				log.debug("Usamos pool de conexiones con properties");
				String perfil = param.getPerfilConexion();
				String usuario = param.getStrUsuario();
				String clave = param.getStrClave();
				int max = param.getMaxConexionesActivas();
				long espera = param.getMaxEsperaConexion();
				int ociosas = param.getMaxConexionesOciosas();

				// Registers the pool for this profile with the URL and limits before borrowing
				// from it under the same profile and credentials.
				GestorPoolConexiones.addPoolPerfil(perfil, this.getUrlDriver(), usuario, clave, max, espera, ociosas);
				this.conexion = GestorPoolConexiones.getConnectionPool(param.getPerfilConexion(), 
						param.getStrUsuario(), param.getStrClave());
			}
			log.debug("Conexión creada correctamente");
			
			// Applies to both the direct and the pooled path, so nothing is persisted until commit
			// is called.
			this.conexion.setAutoCommit(false);
			return true;
		} catch (TrException ex) {
			if (ex.getErrorCode() == ERROR_USER_PASSWORD) {
				log.debug("El usuario o la clave son incorrectas.");
			} else {
				log.debug("Se ha producido el siguiente error en la conexión:'" + ex.getMessage() + "'.");
			}
			this.conexion = null;
			return false;
		} catch (java.sql.SQLException ex) {
			if (ex.getErrorCode() == ERROR_USER_PASSWORD) {
				log.debug("El usuario o la clave son incorrectas.");
			} else {
				log.debug("Se ha producido el siguiente error en la conexión:'" + ex.getMessage() + "'.");
			}
			this.conexion = null;
			return false;
		} catch (java.lang.ClassNotFoundException ex) {
			log.debug("Se ha producido el siguiente error en la conexión:'" + ex.getMessage() + "'.");
			ex.printStackTrace();
			this.conexion = null;
			return false;
		}
	}

	/**
	 * Looks the DataSource up by JNDI name. Any failure returns false, and unlike
	 * establecerConexion the previous connection reference is not reset to null.
	 */
	public boolean establecerPooledConexion(String strPerfil) {
		try {
			log.debug("Establecemos la conexión con datasource: "+strPerfil);
			Context ctx = new InitialContext();
			javax.sql.DataSource ds = null;

			ds = (DataSource) ctx.lookup(strPerfil);
			this.conexion = ds.getConnection();
			conexion.setAutoCommit(false);
			log.debug("Se estableció la conexión con el DataSource "+strPerfil);

		} catch (Exception ex) {
			log.debug("No se estableció la conexión con el datasource: "+strPerfil);
			log.error(ex.getMessage());
			return false;
		}
		return true;
	}
	
	
	
	/**
	 * Same lookup, but borrows the connection with the given user and password.
	 */
	public boolean establecerPooledConexion(String strPerfil, String strUsr, String strPwd) {
		try {
			log.debug("Establecemos la conexión con datasource: "+strPerfil);
			Context ctx = new InitialContext();
			javax.sql.DataSource ds = null;

			ds = (DataSource) ctx.lookup(strPerfil);
			this.conexion = ds.getConnection(strUsr, strPwd);
			conexion.setAutoCommit(false);
			log.debug("Se estableció la conexión con el DataSource "+strPerfil);

		} catch (Exception ex) {
			log.debug("No se estableció la conexión con el datasource: "+strPerfil);
			log.error(ex.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Closes the connection if it is still open and always drops the reference, even when close
	 * fails, so a later establecer call starts fresh.
	 */
	public void kill() {
		try {
			if (this.conexion != null && !this.conexion.isClosed()) {
				this.conexion.close();
			}
		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
		}
		this.conexion = null;
	}

	public void setParametrosConexion(ParametrosConexion parametrosConexion) {
		this.parametrosConexion = parametrosConexion;
	}

	public ParametrosConexion getParametrosConexion() {
		return parametrosConexion;
	}

	/**
	 * False means either that there is no connection or that the driver rejected the commit; the
	 * exception is only printed.
	 */
	public boolean commit() {
		if (this.conexion == null)
			return false;
		try{
			this.conexion.commit();
			return true;
		}catch(java.sql.SQLException ex){
			ex.printStackTrace();
			return false;
		}
	}

	public boolean rollback() {
		if (this.conexion == null)
			return false;

		try{
			this.conexion.rollback();
			return true;
		}catch(java.sql.SQLException ex){
			ex.printStackTrace();
			return false;
		}
	}

	public void setClassDriver(String strClassDriver) {
		this.strClassDriver = strClassDriver;
	}

	public String getClassDriver() {
		return this.strClassDriver;
	}

	public void setUrlDriver(String strUrlDriver) {
		this.strUrlDriver = strUrlDriver;
	}

	public String getUrlDriver() {
		return this.strUrlDriver;
	}
	
	/**
	 * A false result is ambiguous: a missing connection and a driver error also give false.
	 */
	public boolean getAutoCommit(){
		if (this.conexion != null){
			try{
				return this.conexion.getAutoCommit();
			}catch(java.sql.SQLException ex){
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Does nothing when there is no connection and silently ignores driver errors.
	 */
	public void setAutoCommit(boolean b){
		if (this.conexion != null){
			try{
				this.conexion.setAutoCommit(b);
			}catch(java.sql.SQLException ex){
				return;
			}
		}
	}
	

	
	/**
	 * Delegates to the vendor helper chosen by product name. For products other than Oracle and
	 * PostgreSQL it returns null, and any error surfaces as TrException.
	 */
	public BigDecimal obtenerValorSecuencia(String seq)  throws TrException 
	{
		BigDecimal id = null;
		if (conexion == null){
			throw new TrException("Se ha perdido la conexi\u00f3n");
		}
		try {
			String tipoBD = conexion.getMetaData().getDatabaseProductName();			
			tipoBD = tipoBD.toUpperCase();
			if(tipoBD.equalsIgnoreCase("ORACLE")) {
				id = OraSecuencia.obtenerValorSecuencia(conexion, seq);
			}
			else if(tipoBD.equalsIgnoreCase("POSTGRESQL")) {			
				id = PostgreSQLSecuencia.obtenerValorSecuencia(conexion, seq);
			}
			return id;
		} catch (Exception ex) {
			throw new TrException(ex.getMessage(), ex);
		} 		
	}

	/**
	 * Reads the server's current time with a vendor-specific query. Errors, including a missing
	 * connection, are logged and give null, as does a query that returns no row. The statement and
	 * result set are closed in every case.
	 */
	public Timestamp obtenerFechaBD(){
		Timestamp fecha = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String query = null;
			String tipoBD = this.conexion.getMetaData().getDatabaseProductName();

			if(tipoBD.equalsIgnoreCase("ORACLE")){
				query = "SELECT SYSDATE FROM DUAL";
			}
			else if (tipoBD.equalsIgnoreCase("POSTGRESQL")){
				query = "SELECT now()"; 
			}
			
			pstmt = this.conexion.prepareStatement(query);
			rs = pstmt.executeQuery();

			if (rs.next()){
				fecha = rs.getTimestamp(1);
			}
		}catch (Exception ex) {
			log.error("Error al obtener la fecha de BD: "+ex.getMessage());
		}finally{
			if(rs != null){
				try{ rs.close();
				}catch(SQLException e){ log.warn("Error al cerrar el ResultSet"); }
			}
			if(pstmt != null){
				try{ pstmt.close();
				}catch(SQLException e){ log.warn("Error al cerrar el PreparedStatement"); }
			}
		}		
		return fecha;
	}
	
	/**
	 * A missing connection or a metadata failure is wrapped in TrException rather than being
	 * reported as false.
	 */
	public boolean isOracle() throws TrException{
		boolean isOra = false;
		try {
			String tipoBD = conexion.getMetaData().getDatabaseProductName();			
			tipoBD = tipoBD.toUpperCase();
			if(tipoBD.equalsIgnoreCase("ORACLE")) {
				isOra = true;
			}
			return isOra;
		} catch (Exception ex) {
			throw new TrException(ex.getMessage(), ex);
		} 
	}
}
