/*
 * Reads and writes rows of the TR_BLOQUES table through a shared Conexion, moving data between
 * those rows and TrBloque objects. insertarBloque takes a new key from the TR_S_BLOQ sequence,
 * writes the row and stores the key back into the bloque. modificarBloque and eliminarBloque act
 * on one row by X_BLOQ and return the affected row count. The two obtenerBloque overloads run a
 * SELECT built from a caller-supplied where clause, an order-by clause and optional key filters.
 * Each data method checks the connection first; on any exception it logs, closes its statement and
 * result set, and rethrows as TrException with the cause attached.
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
import ralreria.bd.trapi.tpo.TrBloque;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrBloqueDAO implements Serializable
{
	private static final long serialVersionUID = 7520936883541548454L;
	/**
	 * Set only by the constructor; if it is null, every data method throws TrException before it
	 * touches the database.
	 */
	private Conexion conexion = null;
	/**
	 * Created once per DAO instance. Its debug level also decides whether TrUtil builds a
	 * statement that can be cast to LoggableStatement to log the bound SQL.
	 */
	private final Log log = new Log(getClass().getName());

	public TrBloqueDAO(Conexion conexion)
	{
		this.conexion = conexion;
	}

	/* ----------------------------------------------------------------
		TPO_TABLA:	TR_BLOQUES
	 *--------------------------------------------------------------*/

	/* ----------------------------------------------------------------
		MÉTODO:		insertarBloque
		ENTRADA:	TrBloque bloque
		SALIDA:		TpoPK idBlq
		OBJETIVO:	Inserta un registro en TR_BLOQUES
		OBSERVACIONES:
	 *--------------------------------------------------------------*/
	public TpoPK insertarBloque(TrBloque bloque) throws TrException
	{
		//Si se ha perdido la conexión
		if (conexion == null)
		{
			throw new TrException("Se ha perdido la conexión");
		}
		
		// The connection is fetched outside the try and is never closed in this class. Only
		// statements and result sets are released here.
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n = 0;
		// Starts at 0, which is also the value returned when the INSERT affects no rows.
		TpoPK idBlq = new TpoPK (BigDecimal.valueOf(0));

		String methodName = "insertarBloque(TrBloque)";

		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName,methodName);      
      
			StringBuffer sb = new StringBuffer ("Parámetros :: "); 
      sb.append("bloque : ").append(bloque);
			log.info(sb.toString(),methodName);
		}
		
		try
		{
			//Obtener el valor de secuencia para idBlq
			idBlq.setPkVal(conexion.obtenerValorSecuencia("TR_S_BLOQ"));
			
      if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_BLOQ\")",methodName);
				log.debug("Valor de la secuencia: " +idBlq,methodName);
      }
      
			//Obtener la sentencia
			StringBuffer query = new StringBuffer("INSERT INTO TR_BLOQUES ");
			query.append("(X_BLOQ,C_NOMBRE,D_DESCRIPCION,V_TIPO,STMA_X_STMA,L_INFORMAR) ");			
			query.append("VALUES (?,?,?,?,?,?)");
			pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled()); 

			int index = 1;
			pstmt.setBigDecimal(index++,idBlq.getPkVal());
			pstmt.setString(index++,bloque.getNOMBRE());
			pstmt.setString(index++,bloque.getDESCRIPCION());
			// A missing tipo is written as "F" and a missing informar flag as "N" through
			// comprobarNulo. The UPDATE applies the same defaults.
			pstmt.setString(index++,TrUtil.comprobarNulo(bloque.getTIPO(),"F"));
			// The bloque must carry a TrSistema with a REFSTMA key. A null anywhere in that chain
			// raises an exception, which the catch turns into TrException.
			pstmt.setBigDecimal(index++, ((bloque.getSTMA()).getREFSTMA()).getPkVal());
			pstmt.setString(index++,TrUtil.comprobarNulo(bloque.getINFORMAR(),"N"));

			if (log.isDebugEnabled())
			{			
				log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			}
			
			n = pstmt.executeUpdate();
			// Closed here on success; on failure the catch closes it through RecursosBDUtil.
			pstmt.close();
			
			// For example, if the sequence yields 42 and one row is inserted, bloque gets
			// reference 42 and 42 is returned. The stored reference is what modificarBloque later
			// binds for its WHERE.
			if (n > 0)
			{
				if (log.isDebugEnabled())
				{
					log.debug("return "+idBlq,methodName);
				}
				bloque.setREFBLOQUE(idBlq);
				return idBlq;
			}
			else
			{
				// Reset to 0 so that callers can test for zero; bloque's reference is left
				// untouched in this case.
				idBlq.setPkVal(BigDecimal.valueOf(0));
			}

		}//TRY
		catch (Exception ex)
		{ 
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			// Any failure (SQL, null data or a bad cast) ends up as a TrException carrying the
			// original message and cause.
			throw new TrException (ex.getMessage(),ex);
		}
		
		if (log.isDebugEnabled())
		{
			log.debug("return "+idBlq,methodName);
		}
		return idBlq;
	}

	/* ----------------------------------------------------------------
		MÉTODO:		modificarBloque
		ENTRADA:	TrBloque bloque
		SALIDA:		int n
		OBJETIVO:	Modifica un registro en TR_BLOQUES
		OBSERVACIONES:
	 *---------------------------------------------------------------*/
	public int modificarBloque(TrBloque bloque) throws TrException
	{
		//Si se ha perdido la conexión
		if (conexion == null)
		{
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n = 0;

		String methodName = "modificarBloque(TrBloque)";

		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName,methodName);      
      
			StringBuffer sb = new StringBuffer ("Parámetros :: ");
      sb.append("bloque : ").append(bloque);
			log.info(sb.toString(),methodName);
      
		}

		try
		{
			// Placeholders are bound in the order written here, with the key in WHERE last;
			// reordering columns means reordering the setters below.
			StringBuffer query = new StringBuffer("UPDATE TR_BLOQUES ");
			query.append("SET C_NOMBRE = ?, ");
			query.append("D_DESCRIPCION = ?, ");
			query.append("V_TIPO = ? , ");
			query.append("STMA_X_STMA = ? , ");
			query.append("L_INFORMAR = ? ");
			query.append("WHERE X_BLOQ = ?");
			pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled()); 

			int index = 1;
			pstmt.setString(index++,bloque.getNOMBRE());
			pstmt.setString(index++,bloque.getDESCRIPCION());
			pstmt.setString(index++,TrUtil.comprobarNulo(bloque.getTIPO(),"F"));
			pstmt.setBigDecimal(index++, ((bloque.getSTMA()).getREFSTMA()).getPkVal());
			pstmt.setString(index++,TrUtil.comprobarNulo(bloque.getINFORMAR(),"N"));
			// The bloque must already hold its key, for example from insertarBloque or
			// obtenerBloque. The returned count is 0 when no row has that X_BLOQ.
			pstmt.setBigDecimal(index++, (bloque.getREFBLOQUE()).getPkVal());
			
			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			}

			n = pstmt.executeUpdate();
			pstmt.close();

		}//TRY
		catch (Exception ex)
		{
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw new TrException (ex.getMessage(),ex);
		}
		
		return n;
	}

	/* ----------------------------------------------------------------
		MÉTODO:		eliminarBloque
		ENTRADA:	TpoPK idBlq
		SALIDA:		int n
		OBJETIVO:	Elimina un registro en TR_BLOQUES
		OBSERVACIONES:
	 *---------------------------------------------------------------*/
	public int eliminarBloque(TpoPK idBlq) throws TrException
	{
		//Si se ha perdido la conexión
		if (conexion == null)
		{
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n = 0;

		String methodName = "eliminarBloque(TpoPK)";

		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName,methodName);      
      
			StringBuffer sb = new StringBuffer ("Parámetros :: ");
      sb.append("idBlq : ").append(idBlq);
			log.info(sb.toString(),methodName);
		}

		try
		{
			StringBuffer query = new StringBuffer("DELETE FROM TR_BLOQUES ");
			query.append("WHERE X_BLOQ = ?");
			
			pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled()); 

			int index = 1;
			// A null idBlq fails here and is rethrown as TrException. A key with no row simply
			// returns 0.
			pstmt.setBigDecimal(index++, idBlq.getPkVal());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			}

			n = pstmt.executeUpdate();
			pstmt.close();

		}//TRY
		catch (Exception ex)
		{ 
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			throw new TrException (ex.getMessage(),ex);
		}
		
		return n;

	}

	/* ----------------------------------------------------------------
		MÉTODO:		obtenerBloque
		ENTRADA:	TpoPK idBlq, ClausulaWhere where, ClausulaOrderBy orderBy
		SALIDA:		TrBloque[] arrayBlq
		OBJETIVO:	Obtiene los registros de TR_BLOQUES
		OBSERVACIONES:
	 *---------------------------------------------------------------*/
	public TrBloque[] obtenerBloque(TpoPK idBlq, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		//Si se ha perdido la conexión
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
		TrBloque[] arrayBlq = null;

		
		// Replaced with an empty TpoPK so that getPkVal can be called below. When that value is
		// null, the "? IS NULL" test lets every block through.
		if (idBlq == null) 
    { 
      idBlq = new TpoPK(); 
    }

		String methodName = "obtenerBloque(TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName,methodName);      
      
			StringBuffer sb = new StringBuffer ("Parámetros :: ");
      sb.append("idBlq : ").append(idBlq);
			log.info(sb.toString(),methodName);
		}

    try
		{
      //Montar la cláusula where
      ArrayList listaParametros = new ArrayList();
      // generarWhere fills listaParametros with the values for the placeholders inside strWhere.
      // They are bound first because the generated clause comes first in the SQL.
      strWhere = GeneradorWhere.generarWhere(where,listaParametros);

      if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
			}

		  //Montar la cláusula orderBy
		  strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
		  
       if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
			}

			//Obtener la sentencia
			StringBuffer query = new StringBuffer("SELECT X_BLOQ, C_NOMBRE, ");
			query.append("D_DESCRIPCION, ");
			query.append("V_TIPO,");
			query.append("L_INFORMAR, ");
			query.append("STMA_X_STMA, ");
			query.append("X_STMA, ");
			query.append("C_SISTEMA, ");
			query.append("D_SISTEMA ");
			query.append("FROM TR_BLOQUES, ");
			query.append("GN_SISTEMAS ");
			query.append(strWhere);
			// A non-empty generated clause must therefore start with its own WHERE keyword, since
			// only " AND " is added after it.
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");
			// The same key is bound twice. With key 7 the test is "X_BLOQ = 7 OR 7 IS NULL",
			// giving only block 7; with a null key both sides become NULL and the second test is
			// true for all rows.
			query.append("(X_BLOQ = ? OR ? IS NULL) AND ");
			// Joins each block to its system row. Blocks whose STMA_X_STMA has no match in
			// GN_SISTEMAS are not returned.
			query.append("STMA_X_STMA = X_STMA ");
			query.append(strOrderBy);

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled()); 
			// Returns the next free index. With two where parameters it returns 3, so the block
			// key goes to positions 3 and 4.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// param x_blq
			pstmt.setBigDecimal(indice++, idBlq.getPkVal());
			pstmt.setBigDecimal(indice++, idBlq.getPkVal());
			
			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			}

			rs = pstmt.executeQuery();
		 
			while (rs.next())
			{
				TrBloque blq = new TrBloque();
				blq.setREFBLOQUE(new TpoPK(rs.getBigDecimal("X_BLOQ")));
				blq.setNOMBRE(rs.getString("C_NOMBRE"));
				blq.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				blq.setTIPO(rs.getString("V_TIPO"));
				blq.setINFORMAR(rs.getString("L_INFORMAR"));
				
				TrSistema stma = new TrSistema();
				// The system key comes from STMA_X_STMA; thanks to the join it equals X_STMA.
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				stma.setCODSTMA(rs.getString("C_SISTEMA"));
				stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
				blq.setSTMA(stma);
				
				lst.add(blq);
			 }
        
			rs.close();
			pstmt.close();
			
			// With no matching rows this gives a zero-length array rather than null.
			arrayBlq = new TrBloque[lst.size()];
			arrayBlq = (TrBloque[])lst.toArray(arrayBlq);
	 
		} 
		catch (Exception ex)
		{ 
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			throw new TrException (ex.getMessage(),ex);
		}

		return arrayBlq;
	}

	/**
	 * Returns blocks that appear as the start or end of a permitted transition linked to
	 * TR_BLOQPERS_X_TIPOS_EVOLS. Here a null idBlq or idDDP drops that filter from the SQL instead
	 * of binding NULL.
	 */
	public TrBloque[] obtenerBloque(TpoPK idBlq, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		//Si se ha perdido la conexión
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
		TrBloque[] arrayBlq = null;

		String methodName = "obtenerBloque(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled())
		{
			log.info("Dentro del método "+methodName,methodName);      
      
			StringBuffer sb = new StringBuffer ("Parámetros :: ");
      sb.append("idBlq : ").append(idBlq);
			log.info(sb.toString(),methodName);
		}

    try
		{
      //Montar la cláusula where
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where,listaParametros);

      if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
			}

		  //Montar la cláusula orderBy
		  strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
		  
       if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
			}

			//Obtener la sentencia
			StringBuffer query = new StringBuffer("SELECT DISTINCT");
			query.append(" TR_BLOQUES.X_BLOQ");
			query.append(",TR_BLOQUES.C_NOMBRE");
			query.append(",TR_BLOQUES.D_DESCRIPCION");
			query.append(",TR_BLOQUES.STMA_X_STMA");
			query.append(",TR_BLOQUES.V_TIPO");
			query.append(",TR_BLOQUES.L_INFORMAR");
			query.append(" FROM TR_BLOQUES");
			query.append(",TR_BLOQUES_PERMITIDOS");
			query.append(",TR_BLOQPERS_X_TIPOS_EVOLS");
			query.append(strWhere);
			query.append((strWhere.equals("")) ? " WHERE " : " AND ");
			query.append(" ( TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI = TR_BLOQUES.X_BLOQ");
			query.append(" OR TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN = TR_BLOQUES.X_BLOQ)");
			query.append(" AND TR_BLOQUES_PERMITIDOS.FASE_X_FASE = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_FASE");
			// Plain equality never matches two NULLs in SQL, so a transition with no start block
			// needs the explicit IS NULL pair. The end block has no such branch, so a NULL end
			// never matches.
			query.append(" AND (TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLOQ_INI");
			query.append(" OR (TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI IS NULL AND TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLOQ_INI IS NULL))");
			query.append(" AND TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLOQ_FIN");
			// The optional conditions are appended in the same order as the binding below.
			// Changing one without the other would shift the parameter positions.
			if ( idBlq != null )
			{
				query.append(" AND TR_BLOQUES.X_BLOQ = ?");
			}
			if ( idDDP != null )
			{
				query.append(" AND TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
			}
			query.append(strOrderBy);

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled()); 
			// Positions follow the SQL text. With one where parameter and both keys, they are 1
			// for the where value, 2 for idBlq and 3 for idDDP; if idBlq is null, idDDP moves to
			// 2.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			// param x_blq
			if ( idBlq != null )
			{
				pstmt.setBigDecimal(indice++, idBlq.getPkVal());
			}
			// idDDP
			if ( idDDP != null )
			{
				pstmt.setBigDecimal(indice++, idDDP.getPkVal());
			}
			
			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);
			}

			rs = pstmt.executeQuery();
		 
			while (rs.next())
			{
				TrBloque blq = new TrBloque();
				blq.setREFBLOQUE(new TpoPK(rs.getBigDecimal("X_BLOQ")));
				blq.setNOMBRE(rs.getString("C_NOMBRE"));
				blq.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				blq.setTIPO(rs.getString("V_TIPO"));
				blq.setINFORMAR(rs.getString("L_INFORMAR"));
				
				// GN_SISTEMAS is not joined in this query, so the system carries only its key, and
				// code and description stay at TrSistema's defaults.
				TrSistema stma = new TrSistema();
				stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
				blq.setSTMA(stma);
				
				lst.add(blq);
			 }
        
			rs.close();
			pstmt.close();
			
			arrayBlq = new TrBloque[lst.size()];
			arrayBlq = (TrBloque[])lst.toArray(arrayBlq);
	 
		} 
		catch (Exception ex)
		{ 
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			// Closes whatever was opened before the failure; the result set may still be null if
			// executeQuery was never reached.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			throw new TrException (ex.getMessage(),ex);
		}

		return arrayBlq;
	}

	/* ----------------------------------------------------------------
		FINAL DE LA CLASE
	 *---------------------------------------------------------------*/
}
