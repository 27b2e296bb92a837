/*
 * Reads, inserts, updates and deletes rows of TR_NORMATIVAS, using the JDBC connection held by the
 * shared Conexion wrapper and running one prepared statement per method. Every method checks that
 * the wrapper is non-null, builds the SQL in a StringBuffer and binds parameters in column order
 * with a running index. It then executes, closes the statement and returns. On any exception it
 * closes resources through RecursosBDUtil and rethrows them as a TrException that keeps the cause.
 * The lookup joins a caller-supplied WHERE and ORDER BY with an optional key filter, and the
 * insert draws its key from the TR_S_NORM sequence before writing.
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
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase encargada de realizar el acceso a la Base de Datos
 * de la tabla de BBDD TR_NORMATIVAS<br>
 * @see ralreria.bd.trapi.tpo.TrNormativa
 */
public final class TrNormativaDAO implements Serializable
{
	private static final long serialVersionUID = -8917312990989537824L;

	/** Conexión a la base de datos */
	private Conexion conexion = null;

	/** Logger */
	private final Log log = new Log(getClass().getName());

	/** Constructor */
	public TrNormativaDAO(Conexion c)
	{
		// The wrapper is stored as given with no null check; a null is only detected later, when
		// each method throws TrException before using the database.
		this.conexion = c;
	}

	/**
	 * Método encargado de recuperar las normativas
	 * @param idNorm Id de la Normativa
	 * @param where Condiciones de WHERE
	 * @param orderBy Condiciones de ORDER BY
	 * @throws TrException
	 * @return TrNormativa[] Datos de las Normativas recuperadas
	 */
	public TrNormativa[] obtenerNormativa(TpoPK idNorm, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException
	{
		if ( conexion == null )
		{
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		String strWhere = "";
		String strOrderBy = "";
		TrNormativa[] arrayNorm = null;

		// A null key is replaced by an empty TpoPK so getPkVal can be called below without a
		// NullPointerException; what the key filter then matches depends on the value that empty
		// TpoPK reports.
		if(idNorm == null)
		{
			idNorm = new TpoPK();
		}

		final String methodName = "obtenerNormativa(TpoPK, ClausulaWhere, ClausulaOrderBy)";

		if ( log.isInfoEnabled() )
		{
			log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idNorm : ").append(idNorm);

			log.info(sb.toString(), methodName);
		}

		try
		{
			// Generamos el String del WHERE, a partir del objeto que
			// encapsula la clausula WHERE que se le ha pasado
			ArrayList listaParametros = new ArrayList();
			// generarWhere returns the WHERE text and fills listaParametros with its bind values,
			// which are bound before the key values because their placeholders come earlier in the
			// SQL.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);

			if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}

			// Generamos el String del ORDER BY, a partir del objeto que
			// encapsula la clausula ORDER BY que se le ha pasado
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

			if ( log.isDebugEnabled() )
			{
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}


			StringBuffer query = new StringBuffer("SELECT X_NORM, ");
			query.append("TINO_X_TINO, ");
			query.append("TIPU_X_TIPU, ");
			query.append("D_NORMATIVA, ");
			query.append("F_VIGOR, ");
			query.append("T_TITULO, ");
			query.append("N_NUMERO, ");
			query.append("C_NIWA, ");
			query.append("F_PUBLICACION, ");
			query.append("N_PUBLICACION, ");
			query.append("N_ANIO, ");
			query.append("AMLE_X_AMLE ");
			query.append("FROM TR_NORMATIVAS ");


			query.append(strWhere);
			// An empty generated WHERE makes the key filter open its own WHERE; otherwise the
			// filter is joined with AND, so non-empty where text must already carry its WHERE
			// keyword. With no conditions the SQL ends "FROM TR_NORMATIVAS  WHERE (X_NORM = ? OR ?
			// IS NULL) " plus the ORDER BY text.
			query.append(strWhere.equals("")?" WHERE ":" AND ");
			// The same key value fills both placeholders: when it is null the IS NULL branch is
			// true for every row, so all rows pass; otherwise only the row with that X_NORM
			// matches.
			query.append("(X_NORM = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			// The index runs across all binds; with two where parameters at positions 1 and 2, the
			// index returned by establecerParametrosWhere places the key at positions 3 and 4.
			int indice = 1;

			// Cargamos la sentencia SQL que queremos ejecutar
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			//Establecemos los parámetros del select
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
			pstmt.setBigDecimal(indice++, idNorm.getPkVal());
			pstmt.setBigDecimal(indice++, idNorm.getPkVal());

			// Escribimos sentencia en el log
			if ( log.isDebugEnabled() )
			{
				// The cast expects that createPreparedStatement, given true, returned a
				// LoggableStatement; it runs only when debug is on, the same flag passed when the
				// statement was created.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			// Ejecutamos la consulta
			rs = pstmt.executeQuery();

			// Each row becomes one TrNormativa; getLong and getInt return 0 for SQL NULL, so null
			// N_NUMERO, N_PUBLICACION or N_ANIO arrive as 0, while null foreign keys reach new
			// TpoPK as null.
			while(rs.next())
			{
				TrNormativa  norma = new TrNormativa();
				norma.setREFNORMATIVA(new TpoPK(rs.getBigDecimal("X_NORM")));
				norma.setDESCNORMATIVA(rs.getString("D_NORMATIVA"));
				norma.setFECHAVIGOR(rs.getTimestamp("F_VIGOR"));
				norma.setTITULO(rs.getString("T_TITULO"));
				norma.setNUMERO(new Long(rs.getLong("N_NUMERO")));
				norma.setCODWANDA(rs.getString("C_NIWA"));
				norma.setFECHAPUBLI(rs.getTimestamp("F_PUBLICACION"));
				norma.setNUMPUBLI(new Long(rs.getLong("N_PUBLICACION")));
				norma.setANYO(new Integer(rs.getInt("N_ANIO")));
				norma.setREFAMBITOLEY(new TpoPK(rs.getBigDecimal("AMLE_X_AMLE")));
				norma.setREFTIPONORMA(new TpoPK(rs.getBigDecimal("TINO_X_TINO")));
				norma.setREFTIPOPUBLI(new TpoPK(rs.getBigDecimal("TIPU_X_TIPU")));

				lst.add(norma);

			}
			// These closes run only on the success path; the catch block closes the same resources
			// through RecursosBDUtil.
			rs.close();
			pstmt.close();

			// toArray fills and returns the presized array, so an empty result yields a
			// zero-length array, not null.
			arrayNorm = new TrNormativa[lst.size()];
			arrayNorm = (TrNormativa[]) lst.toArray(arrayNorm);

			return arrayNorm;

		}
		catch (Exception ex)
		{
			// Any failure, from SQL errors to a failed cast, closes what is open and is rethrown
			// as TrException wrapping the original exception.
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Método encargado de insertar una normativa
	 * @param normativa Objeto con los datos de la Normativa.
	 * @throws TrException
	 * @return TpoPK Id de la normativa insertado.
	 */
	public TpoPK insertarNormativa(TrNormativa normativa) throws TrException
	{
		if (conexion == null)
		{
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n = 0;
		// Starts at zero and is returned as zero when the insert affects no row, so callers detect
		// that case by the key value rather than by an exception.
		TpoPK idNorm = new TpoPK(BigDecimal.valueOf(0));

		final String methodName = "insertarNormativa(TrNormativa)";

		if (log.isInfoEnabled())
		{
			log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("normativa : ").append(normativa);

			log.info(sb.toString(), methodName);
		}

		try
		{
			// Obtener nuevo ID para la normativa
			// Obtenemos el valor de la secuencia
			idNorm.setPkVal(conexion.obtenerValorSecuencia("TR_S_NORM"));

			if (log.isDebugEnabled())
			{
				log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_NORM\")", methodName);
				log.debug(new StringBuffer("Valor de la secuencia: ").append(idNorm).toString(), methodName);
			}

			// Column order must match the twelve placeholders and the bind sequence below: new
			// key, type and publication-type references, description, title, numbers, dates, year,
			// scope reference and C_NIWA.
			StringBuffer query = new StringBuffer("INSERT INTO TR_NORMATIVAS (X_NORM, ");
			query.append("TINO_X_TINO, TIPU_X_TIPU, ");
			query.append("D_NORMATIVA, T_TITULO, N_NUMERO, N_PUBLICACION,  ");
			query.append("F_VIGOR, F_PUBLICACION, N_ANIO , AMLE_X_AMLE, C_NIWA ) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?) ");

			// Cargamos la sentencia SQL que queremos ejecutar
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int index = 1;
			pstmt.setBigDecimal(index++, idNorm.getPkVal());
			// References come from nested objects; a null nested object or reference throws
			// NullPointerException, which the catch turns into TrException.
			pstmt.setBigDecimal(index++, normativa.getTIPONORMA().getREFTIPONORM().getPkVal());
			pstmt.setBigDecimal(index++, normativa.getTIPOPUBLI().getREFTIPOPUB().getPkVal());
			pstmt.setString(index++, normativa.getDESCNORMATIVA());
			pstmt.setString(index++, normativa.getTITULO());
			pstmt.setLong(index++, normativa.getNUMERO());
			pstmt.setLong(index++, normativa.getNUMPUBLI());
			pstmt.setTimestamp(index++, normativa.getFECHAVIGOR());
			pstmt.setTimestamp(index++, normativa.getFECHAPUBLI());
			pstmt.setInt(index++, normativa.getANYO());
			pstmt.setBigDecimal(index++, normativa.getAMBITOLEY().getREFAMBITOLEY().getPkVal());
			pstmt.setString(index++, normativa.getCODWANDA());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			// Ejecutamos la sentencia SQL
			n = pstmt.executeUpdate();
			pstmt.close();

			// Si se inserta se devuelve el código de la normativa
			if(n > 0)
			{
				if (log.isDebugEnabled())
				{
					log.debug(new StringBuffer("return ").append(idNorm).toString(), methodName);
				}

				// On success the new key is also written into the caller's object, so that object
				// and the return value share the same TpoPK instance.
				normativa.setREFNORMATIVA(idNorm);

				return idNorm;
			}
			else
			{
				// The sequence value was already stored in idNorm, so it is reset to zero to
				// report that no row was written.
				idNorm.setPkVal(BigDecimal.valueOf(0));
			}
		}
		catch (Exception e)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
			{
				log.error(e);
			}
			throw new TrException(e.getMessage(), e);
		}

		if (log.isDebugEnabled())
		{
			log.debug(new StringBuffer("return ").append(idNorm).toString(), methodName);
		}

		return idNorm;
	}

	/**
	 * Método encargado de modificar los datos de una Normativa.
	 * @param normativa Datos de la Normativa para su modificación.
	 * @throws TrException
	 * @return int Número de filas modificadas.
	 */
	public int modificarNormativa(TrNormativa normativa) throws TrException
	{
		if ( conexion == null )
		{
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		final String methodName = "modificarNormativa(TrNormativa)";

		if ( log.isInfoEnabled() )
		{
			log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("normativa : ").append(normativa);

			log.info(sb.toString(), methodName);
		}

		try
		{
			StringBuffer query = new StringBuffer("UPDATE TR_NORMATIVAS ");
			query.append("SET TINO_X_TINO = ?, ");
			query.append("TIPU_X_TIPU = ?, ");
			query.append("D_NORMATIVA = ?, ");
			query.append("T_TITULO = ?, ");
			query.append("N_NUMERO = ?, ");
			query.append("N_PUBLICACION = ?, ");
			query.append("F_VIGOR = ?, ");
			query.append("F_PUBLICACION = ?, ");
			query.append("N_ANIO = ?, ");
			query.append("AMLE_X_AMLE = ?, ");
			query.append("C_NIWA = ? ");
			// X_NORM appears only in the WHERE clause, so the update can never change a row's key.
			query.append("WHERE X_NORM = ?");


			// Cargamos la sentencia SQL que queremos ejecutar
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int index = 1;
			pstmt.setBigDecimal(index++, normativa.getTIPONORMA().getREFTIPONORM().getPkVal());
			pstmt.setBigDecimal(index++, normativa.getTIPOPUBLI().getREFTIPOPUB().getPkVal());
			pstmt.setString(index++, normativa.getDESCNORMATIVA());
			pstmt.setString(index++, normativa.getTITULO());
			pstmt.setLong(index++, normativa.getNUMERO());
			pstmt.setLong(index++, normativa.getNUMPUBLI());
			pstmt.setTimestamp(index++, normativa.getFECHAVIGOR());
			pstmt.setTimestamp(index++, normativa.getFECHAPUBLI());
			pstmt.setInt(index++, normativa.getANYO());
			pstmt.setBigDecimal(index++, normativa.getAMBITOLEY().getREFAMBITOLEY().getPkVal());
			pstmt.setString(index++, normativa.getCODWANDA());
			// The key is bound last because its placeholder is the twelfth; a null REFNORMATIVA
			// throws NullPointerException, wrapped as TrException.
			pstmt.setBigDecimal(index++, normativa.getREFNORMATIVA().getPkVal());


			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			// Ejecutamos la consulta
			int n = pstmt.executeUpdate();
			pstmt.close();

			// Returns the count of updated rows; 0 means no row has that key and raises no error.
			return n;
		}
		catch (Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if ( log.isErrorEnabled() )
			{
				log.error(ex);
			}

			throw new TrException(ex.getMessage(),ex);
		}
	}

	/**
	 * Método encargado de eliminar una normativa.
	 * @param idNorm ID de la normativa a eliminar.
	 * @throws TrException
	 * @return int Número de filas eliminadas.
	 */
	public int eliminarNormativa(TpoPK idNorm) throws TrException
	{
		if ( conexion == null )
		{
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		final String methodName = "eliminarNormativa(TpoPK)";

		if ( log.isInfoEnabled() )
		{
			log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);

			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idNorm : ").append(idNorm);

			log.info(sb.toString(), methodName);
		}

		try
		{
			StringBuffer query = new StringBuffer("DELETE FROM TR_NORMATIVAS ");
			query.append("WHERE X_NORM = ?");


			// Cargamos la sentencia SQL que queremos ejecutar
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int index = 1;
			// Zero rows deleted is returned as 0 without error; a null idNorm fails here with
			// NullPointerException, rethrown as TrException.
			pstmt.setBigDecimal(index++, idNorm.getPkVal());


			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			// Ejecutamos la consulta
			int n = pstmt.executeUpdate();
			pstmt.close();

			return n;
		}
		catch (Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if ( log.isErrorEnabled() )
			{
				log.error(ex);
			}

			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Updates only C_NIWA for the row whose X_NORM equals the key, leaving other columns
	 * untouched, and returns the affected row count, which is 0 when the key is absent.
	 */
	public int actualizarCodWandaNormativa(TpoPK idNormativa, String codWanda) throws TrException
	{
		if ( this.conexion == null )
		{
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;

		final String methodName = "actualizarCodWandaNormativa(TpoPK, String)";

		if ( this.log.isInfoEnabled() )
		{
			log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idNormativa : ").append(idNormativa);
			sb.append("codWanda : ").append(codWanda);

			log.info(sb.toString(), methodName);
		}

		try
		{
			StringBuffer query = new StringBuffer("UPDATE TR_NORMATIVAS ");
			query.append("SET  ");
			query.append("C_NIWA = ? ");
			query.append("WHERE X_NORM = ?");


			// Cargamos la sentencia SQL que queremos ejecutar
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int index = 1;
			pstmt.setString(index++, codWanda);
			// Parameter order follows the SQL: the new C_NIWA value first, then the key for the
			// WHERE clause.
			pstmt.setBigDecimal(index++, idNormativa.getPkVal());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			// Ejecutamos la consulta
			int n = pstmt.executeUpdate();
			pstmt.close();

			return n;
		}
		catch (Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if ( log.isErrorEnabled() )
			{
				log.error(ex);
			}

			throw new TrException(ex.getMessage(),ex);
		}
	}

}
