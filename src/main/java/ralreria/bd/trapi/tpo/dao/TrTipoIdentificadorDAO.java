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
import ralreria.bd.trapi.tpo.TrTipoIdentificador;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase para crear, modificar, eliminar y encontrar todos los objetos
 * Tipo de Identificador.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TrTipoIdentificadorDAO implements Serializable{


	private static final long serialVersionUID = 7550267100061490640L;

	/**
	 * Conexi\u00f3n a la base de datos
	 */
	private Conexion conexion = null;

	/**
	 * Log
	 */
	private final Log log = new Log(getClass().getName());

/**
 * Constructor
 *
 **/
	public TrTipoIdentificadorDAO(Conexion conexion){
		// Every method of this DAO runs on this Conexion and checks it for null before each
		// operation.
		this.conexion = conexion;
	}

	/**
	 * Crea un nuevo tipo de identificador.
	 *
	 * @param tipoIdent Tipo de identificador que se desea crear
	 *
	 * @return C\u00f3digo con el que se dio de alta el registro si termina de forma normal.
	 *							null en caso contrario.
	 * @exception TrException Si se produce algún error
	 */
	public String insertarTipoIdentificador(TrTipoIdentificador tipoIdent) throws TrException{
		// The check comes before the connection is requested, so a DAO built without a Conexion
		// fails with TrException instead of a NullPointerException.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		// variable con el nombre del m\u00e9todo para el log.
		final String methodName = "insertarTipoIdentificador(TrTipoIdentificador)";

		if (log.isInfoEnabled()){
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("tipoIdent : ").append(tipoIdent);
			log.info(sb.toString(), methodName);
		}

		try{

			StringBuffer query = new StringBuffer("INSERT INTO GN_TIPOS_IDENTIFICADOR ");
			query.append("(C_ABREVIATURA, D_TIPO_IDENT, V_TIPO_IDENT,C_NIWA,L_OBSOLETO) ");
			query.append("VALUES (?,?,?,?,?)");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			String cod = null;
			// Si no se indica c\u00f3digo, se obtiene de la secuencia
			if(tipoIdent.getCODTIPOIDENT()==null){
				BigDecimal aux = conexion.obtenerValorSecuencia("GN_S_TIID_ABREV");
				if(aux!=null)
					cod = aux.toString();
			}
			else{
				cod = tipoIdent.getCODTIPOIDENT();
			}
			int index = 1;
			pstmt.setString(index++, cod);
			pstmt.setString(index++, tipoIdent.getDESCRIPCION());
			// Null type and obsolete values become "F" and "N". These match the defaults applied
			// in modificarTipoIdentificador.
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoIdent.getTIPOIDENT(), "F"));
			pstmt.setString(index++, tipoIdent.getCODWANDA());
			pstmt.setString(index++, TrUtil.comprobarNulo(tipoIdent.getOBSOLETO(), "N"));
			//Para que se muestre la query completa que se va a ejecutar, cuando estamos en modo debug.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

			int n = pstmt.executeUpdate();
			pstmt.close();
			// The code is returned only when a row was inserted, so a caller learns a
			// sequence-generated code only through this return value.
			if (n > 0){
                if(log.isDebugEnabled()){
                    log.debug("return " + cod, methodName);
                }
				return cod;
			}
			if(log.isDebugEnabled()){
                log.debug("return null", methodName);
            }
			return null;
		}catch (Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			// Any failure, whether SQL, sequence or binding, reaches the caller as a TrException
			// that keeps the original as its cause.
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Actualiza los datos del tipo de identificador cuyo c\u00f3digo se pasa como par\u00e1metro.
	 *
	 * @param tipoIdent TrTipoIdentificador nuevos para los datos. El valor del c\u00f3digo ser\u00e1 el del
	 *				 registro a actualizar.
	 *
	 * @return N\u00famero de filas actualizadas
	 * @exception TrException Si se produce alg\u00fan error
	 */
	public int modificarTipoIdentificador(TrTipoIdentificador tipoIdent) throws TrException{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		// variable con el nombre del m\u00e9todo para el log.
		final String methodName = "modificarTipoIdentificador(TrTipoIdentificador)";

		if (log.isInfoEnabled()){
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("tipoIdent : ").append(tipoIdent);
			log.info(sb.toString(), methodName);
		}

		try{

			StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_IDENTIFICADOR  ");
			query.append("SET D_TIPO_IDENT = ?, ");
			query.append("V_TIPO_IDENT = ?, ");
			query.append("C_NIWA = ?, ");
			query.append("L_OBSOLETO = ? ");
			query.append("WHERE C_ABREVIATURA = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			int index = 1;
			pstmt.setString(index++, tipoIdent.getDESCRIPCION());

			//El valor por defecto de tipo identificador es Fisico
			pstmt.setString(index++,TrUtil.comprobarNulo(tipoIdent.getTIPOIDENT(), "F"));
			pstmt.setString(index++,tipoIdent.getCODWANDA());
			//El valor por defecto de obsoleto es el valor obsoleto - No (false)
			pstmt.setString(index++,TrUtil.comprobarNulo(tipoIdent.getOBSOLETO(), "N"));
			// The code is bound last because the WHERE placeholder follows the four SET
			// placeholders. It only selects the row and never changes C_ABREVIATURA.
			pstmt.setString(index++,tipoIdent.getCODTIPOIDENT());
			//Para que se muestre la query completa que se va a ejecutar, cuando estamos en modo debug.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

			// A code that matches no row gives 0 rather than an exception. Callers must check the
			// count.
			int result = pstmt.executeUpdate();
			pstmt.close();

			return result;
		}catch(Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Elimina el tipo de identificador cuyo c\u00f3digo se pasa por par\u00e1metro.
	 *
	 * @param codTipoIdent C\u00f3digo del tipo de identificador a eliminar
	 *
	 * @return N\u00famero de filas eliminadas
	 * @exception TrException Si se produce algún error
	 */
	public int eliminarTipoIdentificador(String codTipoIdent) throws TrException{
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		// variable con el nombre del m\u00e9todo para el log.
		final String methodName = "eliminarTipoIdentificador(String)";

		if (log.isInfoEnabled()){
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codTipoIdent : ").append(codTipoIdent);
			log.info(sb.toString(), methodName);
		}

		try{

			StringBuffer query = new StringBuffer("DELETE FROM GN_TIPOS_IDENTIFICADOR ");
			query.append("WHERE C_ABREVIATURA = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setString(1, codTipoIdent); //C_ABREVIATURA

			//Para que se muestre la query completa que se va a ejecutar, cuando estamos en modo debug.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

			int n = pstmt.executeUpdate();
			pstmt.close();
			// The number of rows deleted is returned, so 0 means no type with that code existed.
			return n;
		}catch (Exception ex){
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

	/**
	 * Obtiene una coleccion de tipos de identificador cuyo c\u00f3digo
	 * o sus campos cumplen las restricciones especificadas en los
	 * par\u00e1metros.
	 *
	 * @param codTipoIdent C\u00f3digo para restringir
	 * @param where Objeto donde est\u00e1n especificadas las condiciones.
	 * @param orderBy Objeto donde est\u00e1 especificado el orden de la consulta.
	 *
	 * @return Array de tipos de identificador
	 * @exception TrException Si se produce algún error
	 */
	public TrTipoIdentificador[] obtenerTipoIdentificador(String codTipoIdent,
														ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		if (conexion == null) throw new TrException("Se ha perdido la conexión");
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		//ArrayList para guardar los registros.
		ArrayList lst = new ArrayList();
		// variables para guardar el where y orderby.
		String strWhere = "";
		String strOrderBy = "";

		TrTipoIdentificador[] arrayIdent = null;


		// variable con el nombre del m\u00e9todo para el log.
		final String methodName = "obtenerTipoIdentificador(String, ClausulaWhere, ClausulaOrderBy)";

		if (log.isInfoEnabled()){
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("codTipoIdent : ").append(codTipoIdent);
			log.info(sb.toString(), methodName);
		}

		try{

			ArrayList listaParametros = new ArrayList();
	  		// generarWhere fills listaParametros with the values for its placeholders. The same
	  		// list is used to bind them once the statement exists.
	  		strWhere = GeneradorWhere.generarWhere(where, listaParametros);
	  		if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);

	  		strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
	  		if (log.isDebugEnabled())
				log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);

			StringBuffer query = new StringBuffer("SELECT C_ABREVIATURA, ");
			query.append("D_TIPO_IDENT, ");
			query.append("V_TIPO_IDENT, ");
			query.append("C_NIWA, ");
			query.append("L_OBSOLETO ");
			query.append("FROM GN_TIPOS_IDENTIFICADOR ");
			query.append(strWhere);
			// A null codTipoIdent turns this condition into "? IS NULL", which is true, so no code
			// filter applies and every row passing the WHERE clause is returned. The prefix is
			// WHERE only when GeneradorWhere produced nothing, otherwise AND joins the generated
			// conditions.
			query.append((strWhere.equals("")?" WHERE ":" AND "));
			query.append("(C_ABREVIATURA = ? OR ? IS NULL) ");
			query.append(strOrderBy);
			int indice = 1;

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

			// Parameters from the generated WHERE are bound first because its text comes before
			// the code condition in the query. The call returns the next free index.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			// The same code is bound twice, once for each placeholder in "(C_ABREVIATURA = ? OR ?
			// IS NULL)". Both must be set, even when the code is null.
			pstmt.setString(indice++, codTipoIdent);//C_ABREVIATURA
			pstmt.setString(indice++, codTipoIdent);//C_ABREVIATURA

			//Para que se muestre la query completa que se va a ejecutar, cuando estamos en modo debug.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

			rs = pstmt.executeQuery();

			TrTipoIdentificador tipoIdent;

			while (rs.next()){
				tipoIdent = new TrTipoIdentificador();

				tipoIdent.setCODTIPOIDENT(rs.getString("C_ABREVIATURA"));
				tipoIdent.setDESCRIPCION(rs.getString("D_TIPO_IDENT"));
				tipoIdent.setTIPOIDENT(rs.getString("V_TIPO_IDENT"));
				tipoIdent.setCODWANDA(rs.getString("C_NIWA"));
				tipoIdent.setOBSOLETO(rs.getString("L_OBSOLETO"));

				lst.add(tipoIdent);
			}

			rs.close();
			pstmt.close();

			// When no row matches, the result is an empty array, never null.
			arrayIdent = new TrTipoIdentificador[lst.size()];
			arrayIdent = (TrTipoIdentificador[])lst.toArray(arrayIdent);

			return arrayIdent;
		}catch (Exception  ex){
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
	}

    /**
     * Actualiza el c\u00f3digo Wanda del tipo de identificador cuyo c\u00f3digo se pasa como par\u00e1metro.
     *
     * @param idTipoIdent C\u00f3digo del tipo de identificador.
     * @param codWanda Nuevo c\u00f3digo Wanda.
     *
     * @return int con el número de registros actualizados
     * @exception TrException si se produce alg\u00fan error
     */
    public int actualizarCodWandaTipoIdentificador(String idTipoIdent, String codWanda) throws TrException{
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

    	// variable con el nombre del m\u00e9todo para el log.
		final String methodName = "actualizarCodWandaTipoIdentificador(TpoPK, String)";

    	if (log.isInfoEnabled()){
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTipoIdent : ").append(idTipoIdent);
			sb.append("codWanda : ").append(codWanda);
			log.info(sb.toString(), methodName);
		}

        try{
            StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_IDENTIFICADOR ");
            query.append("SET  ");
            query.append("C_NIWA = ? ");
            query.append("WHERE C_ABREVIATURA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Parameter order follows the SQL: the new C_NIWA value first, then the code in the
            // WHERE clause.
            pstmt.setString(1, codWanda);
            pstmt.setString(2, idTipoIdent);

            //Para que se muestre la query completa que se va a ejecutar, cuando estamos en modo debug.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

            int result = pstmt.executeUpdate();
            pstmt.close();
		
			return result;
        }catch(Exception ex){
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
    }
    
    /**
     * Actualiza la propiedad obsoleto del tipo de identificador cuyo c\u00f3digo 
     * de tipo de identificador se pasa como par\u00e1metro.
     *
     * @param idTipoIdent clave del tipo de identificador.
     * @param obsoleto Nuevo valor de la propiedad obsoleto.
     *
     * @return int con el número de registros actualizados
     * @exception TrException si se produce alg\u00fan error
     */
    public int actualizarObsoletoTipoIdentificador(String idTipoIdent, String obsoleto) throws TrException{
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

    	// variable con el nombre del m\u00e9todo para el log.
		final String methodName = "actualizarObsoletoTipoIdentificador(TpoPK, String)";

    	if (log.isInfoEnabled()){
			log.info("Dentro del m\u00e9todo " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTipoIdent : ").append(idTipoIdent);
			sb.append("obsoleto : ").append(obsoleto);
			log.info(sb.toString(), methodName);
		}

        try{
            StringBuffer query = new StringBuffer("UPDATE GN_TIPOS_IDENTIFICADOR ");
            query.append("SET  ");
            query.append("L_OBSOLETO = ? ");
            query.append("WHERE C_ABREVIATURA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // The value is written exactly as given, with none of the "N" default that
            // modificarTipoIdentificador applies.
            pstmt.setString(1, obsoleto);
            pstmt.setString(2, idTipoIdent);

            //Para que se muestre la query completa que se va a ejecutar, cuando estamos en modo debug.
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

            int result = pstmt.executeUpdate();
            pstmt.close();
		
			return result;
        }catch(Exception ex){
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
    }
}
