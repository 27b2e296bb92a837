/*
 * Stores and reads rows of TR_FIRMANTES_DEFINIDOS through the Conexion wrapper it is given. Insert
 * takes a new key from the TR_S_FIDE sequence, update and delete find a row by X_FIDE, and the
 * query turns rows back into TrFirmanteDefinido objects. Each method first checks that the wrapper
 * is set, then builds its SQL in a StringBuffer and binds parameters by position. At debug level
 * it logs the rendered SQL through LoggableStatement and closes the statement itself on success.
 * On any exception it closes resources through RecursosBDUtil, logs the error and rethrows it
 * wrapped in TrException.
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
import ralreria.bd.trapi.tpo.TrFirmanteDefinido;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrFirmanteDefinidoDAO implements Serializable
{	
	private static final long serialVersionUID = 5752144651236353033L;
	
	/** Dato miembro Conexion */
	private Conexion conexion = null;
	
	/** Dato miembro de Log */
	private final Log log = new Log(getClass().getName());
		
	/**
	 * Constructor.
	 */
	public TrFirmanteDefinidoDAO(Conexion conexion) 
	{
		this.conexion = conexion;
	}

	/**
	 * Inserta firmantes definidos.
	 * 
	 * @param firmanteDefinido Firmantes definidos.
	 * @return PK del firmante definido insertado, pk cero si no se inserto
	 * @throws TrException Si se produce algún error.
	 */
	public TpoPK insertarFirmanteDefinido(TrFirmanteDefinido firmanteDefinido) throws TrException
	{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
							
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		// Starts at zero so that an insert that affects no rows returns a zero key, as the
		// contract states.
		TpoPK idFirDef = new TpoPK(java.math.BigDecimal.valueOf(0L));
		String methodName = "insertarFirmanteDefinido(TrFirmanteDefinido)";
		if (log.isInfoEnabled())
		{		
			log.info("Dentro del m\u00e9todo " + methodName, methodName);	
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("firmanteDefinido : " + firmanteDefinido);
			log.info(sb.toString(), methodName);		 
		}
		
		// The key is read from the sequence before the INSERT is built, so the same value can be
		// bound as X_FIDE and returned to the caller.
		try
		{
			//obteniendo secuencias
			idFirDef.setPkVal(conexion.obtenerValorSecuencia("TR_S_FIDE"));

			if (log.isDebugEnabled())
			{
				log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_FIDE\")",methodName);
				log.debug("Valor de la secuencia: " + idFirDef, methodName);
			}
			
			StringBuffer query = new StringBuffer("INSERT INTO TR_FIRMANTES_DEFINIDOS ");
			query.append("(X_FIDE, V_TIPO, ");
			query.append("TEDI_X_TEDI, FIDE_X_FIDE, PTUO_X_PUTR, ");
			query.append("PTUO_X_UORG, F_INI_VIG, F_FIN_VIG) ");
			query.append("VALUES ");
			query.append(" (?,?,?,?,?,?,?,?)");
	
			// The debug flag is passed here, and every later cast to LoggableStatement happens
			// only under the same isDebugEnabled check.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			// Bind order must follow the column list above, X_FIDE through F_FIN_VIG, eight
			// placeholders in all.
			int index = 1;
			pstmt.setBigDecimal(index++, idFirDef.getPkVal());
			pstmt.setString(index++, TrUtil.comprobarNulo(firmanteDefinido.getTIPO(), "P"));
			// The text, work post and organism references are dereferenced without checks, so each
			// must be set; a null here raises an exception that surfaces as TrException.
			pstmt.setBigDecimal(index++, firmanteDefinido.getTEXTODISPOSICION().getREFTEXTODISP().getPkVal());
			// The delegate reference is optional; when it is absent, FIDE_X_FIDE is bound as SQL
			// NULL.
			if (firmanteDefinido.getREFDELEGSUST() != null)
				pstmt.setBigDecimal(index++, firmanteDefinido.getREFDELEGSUST().getPkVal());
			else
				pstmt.setBigDecimal(index++, null);
			pstmt.setString(index++, firmanteDefinido.getPTOTRABAJO().getCODPTOTRAB());
			pstmt.setBigDecimal(index++, firmanteDefinido.getORGANISMO().getREFORGANISMO().getPkVal());
			pstmt.setTimestamp(index++, firmanteDefinido.getFECHAINIVIG());
			pstmt.setTimestamp(index++, firmanteDefinido.getFECHAFINVIG());
												
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);		
				
			// A single-row INSERT ... VALUES reports 1 on success, which takes the return path
			// below.
			int n = pstmt.executeUpdate();
			pstmt.close();				
			if (n > 0)
			{
				if (log.isDebugEnabled())
					log.debug("return " + idFirDef, methodName);									
				// The new key is written back into the caller's object, so that object can be
				// passed straight to modificarFirmanteDefinido or eliminarFirmanteDefinido.
				firmanteDefinido.setREFFIRMDEF(idFirDef);
				return idFirDef;	
			}
			else
			{
				idFirDef.setPkVal(BigDecimal.valueOf(0));
			}
		}
		catch (Exception ex)
		{			
			// pstmt is still null here if the sequence fetch or statement creation failed.
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
		
			throw new TrException(ex.getMessage(), ex);			
		}		

		if (log.isDebugEnabled())
			log.debug("return " + idFirDef, methodName);									

		return idFirDef;
	}
	
	/**
	 * Modifica firmantes definidos.
	 * 
	 * @param firmanteDefinido Firmantes definidos.
	 * @return row count
	 * @throws TrException Si se produce algún error.
	 */
	public int modificarFirmanteDefinido(TrFirmanteDefinido firmanteDefinido) throws TrException
	{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
							
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		String methodName = "modificarFirmanteDefinido(TrFirmanteDefinido)";
		if (log.isInfoEnabled())
		{		
			log.info("Dentro del m\u00e9todo " + methodName, methodName);	
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("firmanteDefinido : " + firmanteDefinido);
			log.info(sb.toString(), methodName);		 
		}
		
		try
		{
			// Every non-key column is overwritten, so a field left unset on the object, such as an
			// end date, is stored as NULL rather than kept.
			StringBuffer query = new StringBuffer("UPDATE TR_FIRMANTES_DEFINIDOS ");
			query.append("SET V_TIPO = ?, ");
			query.append("F_INI_VIG = ?, ");
			query.append("F_FIN_VIG = ?, ");
			query.append("TEDI_X_TEDI = ?, ");
			query.append("FIDE_X_FIDE = ?, ");
			query.append("PTUO_X_PUTR = ?, ");
			query.append("PTUO_X_UORG = ? ");
			query.append("WHERE  X_FIDE = ?");
					
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			// Bind order differs from the insert: type and dates come first, then the references,
			// and the key comes last for the WHERE clause.
			int index = 1;
			pstmt.setString(index++, TrUtil.comprobarNulo(firmanteDefinido.getTIPO(), "P"));
			pstmt.setTimestamp(index++, firmanteDefinido.getFECHAINIVIG());
			pstmt.setTimestamp(index++, firmanteDefinido.getFECHAFINVIG());
			pstmt.setBigDecimal(index++, firmanteDefinido.getTEXTODISPOSICION().getREFTEXTODISP().getPkVal());
			if (firmanteDefinido.getREFDELEGSUST() != null)
				pstmt.setBigDecimal(index++, firmanteDefinido.getREFDELEGSUST().getPkVal());
			else
				pstmt.setBigDecimal(index++, null);
			pstmt.setString(index++, firmanteDefinido.getPTOTRABAJO().getCODPTOTRAB());
			pstmt.setBigDecimal(index++, firmanteDefinido.getORGANISMO().getREFORGANISMO().getPkVal());
			// REFFIRMDEF must hold the row's key, as set by insertarFirmanteDefinido or by the
			// query method.
			pstmt.setBigDecimal(index++, firmanteDefinido.getREFFIRMDEF().getPkVal());
												
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);		
				
			int n = pstmt.executeUpdate();
			pstmt.close();				
			
			// Returns 0, without an exception, when no row has that key.
			return n;
		}
		catch (Exception ex)
		{			
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
		
			throw new TrException(ex.getMessage(), ex);			
		}		

	}
	
	/**
	 * Elimina firmante definido.
	 * 
	 * @param idFirDef PK del firmante definido.
	 * @return row count
	 * @throws TrException Si se produce algún error.
	 */
	public int eliminarFirmanteDefinido(TpoPK idFirDef) throws TrException
	{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
							
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		String methodName = "eliminarFirmanteDefinido(TpoPK)";
		if (log.isInfoEnabled())
		{		
			log.info("Dentro del m\u00e9todo " + methodName, methodName);	
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idFirDef : " + idFirDef);
			log.info(sb.toString(), methodName);		 
		}
		
		try
		{
			StringBuffer query = new StringBuffer("DELETE FROM TR_FIRMANTES_DEFINIDOS ");
			query.append("WHERE X_FIDE = ?");
	
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	
			// idFirDef must not be null; a null key fails here and is rethrown as TrException.
			pstmt.setBigDecimal(1, idFirDef.getPkVal());
			
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);		
				
			int n = pstmt.executeUpdate();
			pstmt.close();				
			
			// 0 means no row had that key; 1 means the row was deleted.
			return n;
		}
		catch (Exception ex)
		{			
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
		
			throw new TrException(ex.getMessage(), ex);			
		}		

	}
	
	/**
	 * Obtiene uno o todos los firmantes definidos.
	 * 
	 * @param idFirDef PK del firmante definido.
	 * @param where Clausula WHERE adicional.
	 * @param orderBy Clausula ORDER BY.
	 * @return Un array de firmantes definidos.
	 * @throws TrException Si se produce algún error.
	 */
	public TrFirmanteDefinido[] obtenerFirmanteDefinido(
		TpoPK idFirDef, ClausulaWhere where, ClausulaOrderBy orderBy)
			throws TrException
	{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexi\u00f3n");
							
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrFirmanteDefinido[] arrayFirmDef = null;
			
		// A missing key is replaced by an empty TpoPK so the two binds below can call getPkVal
		// without a null check.
		if (idFirDef == null)
			idFirDef = new TpoPK();

		String methodName = "obtenerFirmanteDefinido(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled())
		{		
			log.info("Dentro del m\u00e9todo " + methodName, methodName);	
			StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
			sb.append("idFirDef : " + idFirDef);
			log.info(sb.toString(), methodName);		 
		}
		
		try
		{
			ArrayList listaParametros = new ArrayList();
			// generarWhere fills listaParametros with the values for its placeholders, which are
			// bound later in the same order.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
 			
			if (log.isDebugEnabled())
				log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)",methodName);
				 							
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
				
			if (log.isDebugEnabled())
				log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
				 					
			StringBuffer query = new StringBuffer("SELECT X_FIDE, ");
			query.append("V_TIPO, ");
			query.append("F_INI_VIG, ");
			query.append("F_FIN_VIG, ");
			query.append("TEDI_X_TEDI, ");
			query.append("FIDE_X_FIDE, ");
			query.append("PTUO_X_PUTR, ");
			query.append("PTUO_X_UORG ");
			query.append("FROM TR_FIRMANTES_DEFINIDOS ");
			query.append(strWhere);
			// A non-empty strWhere is followed by AND, so it must already carry its own WHERE
			// keyword; an empty one gets WHERE added here.
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");
			// The key is bound twice. When it is null, "? IS NULL" holds for every row, so all
			// rows that pass the extra WHERE are returned. With a key such as 42, only the row
			// with X_FIDE = 42 matches.
			query.append("(X_FIDE = ? OR ? IS NULL) ");
			// ORDER BY must come last, after both filters.
			query.append(strOrderBy);

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			
			// The extra WHERE parameters are bound first because their placeholders come first in
			// the SQL. The call returns the next free index, for example 3 after two parameters,
			// which the key binds then use.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idFirDef.getPkVal());
			pstmt.setBigDecimal(indice++, idFirDef.getPkVal());			
				
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);				
				
			rs = pstmt.executeQuery();
		
			while (rs.next())
			{
				TrFirmanteDefinido firmDef = new TrFirmanteDefinido();
				firmDef.setREFFIRMDEF(new TpoPK(rs.getBigDecimal("X_FIDE")));
				firmDef.setTIPO(rs.getString("V_TIPO"));
				firmDef.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
				firmDef.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));
				firmDef.setREFTEXTODISP(new TpoPK(rs.getBigDecimal("TEDI_X_TEDI")));
				// A NULL column still produces a TpoPK object, so callers must test the wrapped
				// value, not the reference, to find a missing delegate.
				firmDef.setREFDELEGSUST(new TpoPK(rs.getBigDecimal("FIDE_X_FIDE")));
				firmDef.setCODPTOTRAB(rs.getString("PTUO_X_PUTR"));
				firmDef.setREFORGANISMO(new TpoPK(rs.getBigDecimal("PTUO_X_UORG")));

				lst.add(firmDef);
			}
			rs.close();
			pstmt.close();	
			// No matching rows gives a zero-length array, never null.
			arrayFirmDef = new TrFirmanteDefinido[lst.size()];
			arrayFirmDef = (TrFirmanteDefinido[])lst.toArray(arrayFirmDef);
			return arrayFirmDef;
		}
		catch (Exception ex)
		{			
			// rs is still null if the failure happened before executeQuery returned.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
		
			throw new TrException(ex.getMessage(), ex);			
		}		
	}
		
}
