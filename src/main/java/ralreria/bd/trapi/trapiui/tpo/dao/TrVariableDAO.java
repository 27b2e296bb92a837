package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.ParametroMetodo;
import ralreria.util.TrUtil;

/**
 * Data access for TR_VARIABLES. It resolves $$NAME$$ tags in document paragraphs and caches the
 * values it resolves per instance. tipoConexion 1 is Oracle and 3 is PostgreSQL.
 */
public final class TrVariableDAO implements java.io.Serializable {

	private static final long serialVersionUID = 5775956146669508010L;

	private Conexion conexion = null;
	private final Log log;
	private final int tipoConexion;
	private String formatoFecha = null;
	/**
	 * Cache of resolved values keyed by variable name, filled by
	 * sustituirVariablesParrafoDocumento.
	 */
	private final Map mapVariables = new HashMap();

	/**
	 * Constructor de la clase TrVariableDAO
	 * @param conexion Conexion con la fuente de datos
	 * @param tipoConexion Tipo de conexión (1: Oracle, 3: PostgreSQL)
	 * @param formatoFecha Formato de fecha con el que se presentan los valores de tipo fecha
	 */
	public TrVariableDAO(Conexion conexion, int tipoConexion, String formatoFecha) {
		this.log = new Log(this.getClass().getName());
		this.conexion = conexion;
		this.tipoConexion = tipoConexion;
		this.formatoFecha = formatoFecha;
	}

	/**
	 * Indica si existe o no una variable
	 * @param idVariable Identificador de la variable
	 * @return boolean Indica si la variable existe (TRUE) o no (FALSE)
	 * @throws TrException
	 */
	public boolean existeVariable(TpoPK idVariable) throws TrException{

		if (this.conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean existe = false;
		String methodName = "existeVariable(TpoPK)";

		if (log.isInfoEnabled()) {
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idVariable : ").append(idVariable);

			log.info(sb.toString(), methodName);
		}

		try {

			StringBuffer query = new StringBuffer("SELECT X_VARI ");
			query.append(" FROM TR_VARIABLES ");
			query.append(" WHERE X_VARI = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idVariable.getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			// True as soon as one row matches the id.
			if (rs.next()){
				existe = true;
			}
			rs.close();
			pstmt.close();

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return existe;

	}

	/**
	 * Sustituye las variables ($$NOMBRE$$) de un párrafo por sus valores
	 * @param idStma Identificador del sistema
	 * @param idParrDocExp Identificador del párrafo del documento expediente (si se indica, el párrafo se lee de base de datos)
	 * @param idDocExp Identificador del documento expediente
	 * @param parrafo Texto del párrafo
	 * @param apiUI API de interfaz de usuario
	 * @return String Párrafo con las variables sustituidas
	 * @throws TrException
	 */
	public String sustituirVariablesParrafoDocumento(TpoPK idStma, TpoPK idParrDocExp, TpoPK idDocExp, String parrafo, TrAPIUI apiUI) throws TrException{

		if (conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal docExp = null;
		String valorVar = null;
		Object objVariable = null;
		try {

			//Si existe el identificador del párrafo lo tratamos de obtener
			if ((idParrDocExp != null) && (idParrDocExp.getPkVal() != null)){

				//Obtención del párrafo y de su documento expediente
				pstmt = conn.prepareStatement("SELECT PD.B_PARRAFO, DE.X_DOEX"+
											  " FROM TR_PARRAFOS_DOCEXPS PD,"+
											  " TR_DOCUMENTOS_EXPEDIENTES DE"+
											  " WHERE PD.X_PADO = ? AND"+
											  " PD.DOEX_X_DOEX = DE.X_DOEX");
				pstmt.setBigDecimal(1,idParrDocExp.getPkVal());

				rs = pstmt.executeQuery();

				// If the paragraph row is not found, parrafo keeps the text passed in and docExp
				// stays null.
				if (rs.next()){
					// Type 1 reads B_PARRAFO as a CLOB and type 3 as a byte stream decoded with
					// the platform default charset. Any other type keeps the text passed in.
					if (tipoConexion == 1) {
						Clob clob = rs.getClob("B_PARRAFO");

						parrafo = TrUtil.clobToString(conexion, clob);
					}else if(tipoConexion == 3){
						parrafo = new String (TrUtil.inputStreamToByte(rs.getBinaryStream("B_PARRAFO")));
					}
                    docExp = rs.getBigDecimal("X_DOEX");
				}
				rs.close();
				pstmt.close();
			}else{//tomamos el docExp recibido por parámetro
				// When no paragraph id is given, idDocExp must be non-null because getPkVal is
				// called on it.
				docExp = idDocExp.getPkVal();
			}

            if(parrafo != null){
                // Obtenemos los índices de las etiquetas que contienen las variables a buscar
                int nIni = parrafo.indexOf("$$");
                int nFin = 0;
                String var = null;
                String nombreVar = null;
                BigDecimal idVar = null;
                String aux= parrafo;

                // Markers are located in the unchanged parrafo, while substitutions go into the
                // copy aux, so the indices stay valid as replacements change the length. For "a
                // $$X$$ b $$Y$$": nIni=2, nFin=5, var="X", and the next search starts at 7 and
                // finds 10.
                while (nIni >= 0){

                    nFin = parrafo.indexOf("$$", nIni + 2);
                    if (nFin < 0) {
                        break;
                    }
                    var = parrafo.substring(nIni + 2, nFin);

                    // Buscamos el valor de la variable
                    pstmt = conn.prepareStatement( "SELECT V.X_VARI, V.C_NOMBRE, V.T_NOMB_FUNCION, V.TIAC_X_TIAC "+
                                                   "FROM TR_VARIABLES V "+
                                                   "WHERE V.STMA_X_STMA = ? AND C_NOMBRE = ? ");
                    pstmt.setBigDecimal(1, idStma.getPkVal());
                    pstmt.setString(2, var);
                    rs = pstmt.executeQuery();

                    if (rs.next()) {
                        nombreVar = rs.getString("C_NOMBRE");
                        idVar = rs.getBigDecimal("X_VARI");
                        try{
                            // Obtenemos el valor de la variable
                            if ((this.mapVariables != null) && (this.mapVariables.get(nombreVar) != null)){
                                valorVar = (String)this.mapVariables.get(nombreVar);
                            } else {
                                objVariable = obtenerValorVariable(new TpoPK(idVar), new TpoPK(docExp), apiUI);

                                if (objVariable != null){
                                    // A Map result is merged into the cache, so one evaluation can
                                    // supply several variables. The value for this name is then
                                    // read from the merged cache and may be null.
                                    if (objVariable instanceof Map) {
                                        TrUtil.updateMap(this.mapVariables, (Map)objVariable);

                                        valorVar = (String)this.mapVariables.get(nombreVar);
                                    } else {
                                        valorVar = objVariable.toString();
                                    }
                                } else {
                                    valorVar = null;
                                }
                            }
                        }catch(Exception e){
                            // Any failure while evaluating a variable leaves a visible marker text
                            // in the paragraph instead of aborting the whole substitution.
                            valorVar = "##NO SE PUDO OBTENER EL VALOR DE LA VARIABLE '"+nombreVar+"'##";
                        }//fin try/catch generación variable

                        // A null value becomes an empty string, so the $$NAME$$ tag disappears
                        // from the text.
                        if (valorVar == null) {
                            valorVar = "";
                        }
                    }else{
                        // A name not defined for this system is replaced by the marker text, not
                        // left as $$NAME$$.
                        valorVar = "##NO SE PUDO OBTENER EL VALOR DE LA VARIABLE '"+var+"'##";
                    }//fin if
                    //Se sustituye la variable por su valor en el parrafo
                    nIni = parrafo.indexOf("$$", nFin + 2);
                    // replace substitutes every occurrence of the same variable at once. A
                    // later occurrence of that name still runs the lookup, but there is nothing
                    // left in aux to replace.
                    aux = aux.replace("$$"+var+"$$", valorVar);
                    rs.close();
                    pstmt.close();
                }//fin while
                parrafo=aux;
            }//fin if
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return parrafo;

	}

	/**
	 * Obtiene el valor que se le asigna a una variable en un expediente concreto
	 * @param idVariable Identificador de la variable
	 * @param idDocExpte Identificador del documento expediente
	 * @return Object Valor que se le asigna a la variable en el expediente correspondiente
	 * @throws TrException
	 */
	public Object obtenerValorVariable(TpoPK idVariable, TpoPK idDocExpte, TrAPIUI apiUI) throws TrException{

		if (this.conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String implementacion = null;
		String nombreVar = null;
		Object valorReturn = null;

		try {

			// Null ids are replaced by an empty TpoPK so getPkVal can be called without a null
			// check.
			if (idVariable == null){
				idVariable = new TpoPK();
			}

			if (idDocExpte == null){
				idDocExpte = new TpoPK();
			}

			//Obtenemos la implementación de la variable (FUNCION/CODIGO JAVA)
			pstmt = conn.prepareStatement("SELECT V.V_IMPLEMENTACION, V.C_NOMBRE "+
					"FROM TR_VARIABLES V "+
					"WHERE V.X_VARI = ?");
			pstmt.setBigDecimal(1, idVariable.getPkVal());
			rs = pstmt.executeQuery();

			if (rs.next()){
				implementacion = rs.getString("V_IMPLEMENTACION");
				nombreVar = rs.getString("C_NOMBRE");
			}
			rs.close();
			pstmt.close();

			// An unknown variable, or one with no implementation, yields null, which the caller
			// turns into an empty string.
			if (implementacion == null){
				return null;
			}

			try{

				// The implementation code is compared ignoring case: F runs a database function
				// and J a Java method. Any other value returns null.
				if (implementacion.equalsIgnoreCase("F")){ //PL/SQL

					valorReturn = obtenerValorVariablePLSQL(idVariable, idDocExpte);

				}else if(implementacion.equalsIgnoreCase("J")){ //JAVA

					valorReturn = obtenerValorVariableJava(idVariable, idDocExpte, apiUI);

				}//fin if

			}catch (Exception e){
				this.log.error(e);
				valorReturn = "##NO SE PUDO OBTENER EL VALOR DE LA VARIABLE '"+nombreVar+"'##";
			}

		}catch ( SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		} //cerramos tratamiento de errores

		return valorReturn;

	}

	/**
	 * Obtiene el valor que se le asigna a una variable en un expediente concreto
	 * @param idVariable Identificador de la variable
	 * @param idDocExpte Identificador del documento expediente
	 * @return Object Valor que se le asigna a la variable en el expediente correspondiente
	 * @throws TrException
	 */
	private Object obtenerValorVariableJava(TpoPK idVariable, TpoPK idDocExpte, TrAPIUI apiUI) throws TrException{

		if (this.conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String nombFunc = null;
		String packYFunc = null;
		String nombreVariable = null;
		BigDecimal idTipAct = null;
		BigDecimal idExp = null;
		BigDecimal idTipEvol = null;
		Timestamp fechaActo = null;
		ArrayList lstParam = new ArrayList();
		Object valorVar = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs2 = null;

		try {

			if (idVariable == null){
				idVariable = new TpoPK();
			}

			if (idDocExpte == null){
				idDocExpte = new TpoPK();
			}

			//Buscaremos el paquete y el nombre de la función a ejecutar
			pstmt = conn.prepareStatement("SELECT V.T_PAQUETE, V.T_NOMB_FUNCION, V.TIAC_X_TIAC, C_NOMBRE "+
					"FROM TR_VARIABLES V "+
					"WHERE V.X_VARI = ?");
			pstmt.setBigDecimal(1, idVariable.getPkVal());
			rs = pstmt.executeQuery();

			if (rs.next()){
				packYFunc = rs.getString("T_PAQUETE");
				nombFunc = rs.getString("T_NOMB_FUNCION");
				idTipAct = rs.getBigDecimal("TIAC_X_TIAC");
				nombreVariable = rs.getString("C_NOMBRE");
			}
			rs.close();
			pstmt.close();

			//Buscaremos los identificadores del expediente y del tipo de evolución
			pstmt = conn.prepareStatement(	"SELECT DE.EXPE_X_EXPE, EXEF.TIEV_X_TIEV "+
			"FROM TR_DOCUMENTOS_EXPEDIENTES DE "+
			"  JOIN TR_EXPEDIENTES_EN_FASE EXEF ON EXEF.X_EXEF=DE.EXEF_X_EXEF "+
			"WHERE DE.X_DOEX = ?");
			pstmt.setBigDecimal(1, idDocExpte.getPkVal());
			rs = pstmt.executeQuery();

			if (rs.next()){
				idExp = rs.getBigDecimal("EXPE_X_EXPE");
				idTipEvol = rs.getBigDecimal("TIEV_X_TIEV");
			}
			rs.close();
			pstmt.close();

			// When the variable is tied to an administrative act type, no function is called. The
			// value is the date of that act in the case file, formatted with formatoFecha.
			if (idTipAct == null){ //Sin tipo de acto administrativo asignado

				// Without a function name there is nothing to call, so the error with code -20045
				// is raised through TrErrorDAO.
				if (nombFunc == null) {
					TrErrorDAO errorDAO = new TrErrorDAO(this.conexion);
					int nError = -20045;
					throw errorDAO.gestionError(nError);
				}

				pstmt = conn.prepareStatement("SELECT P.X_PARA, P.C_NOMBRE, PV.N_ORDEN, P.V_TIPO "+
						"FROM TR_PARAMETROS_VARIABLES PV, TR_PARAMETROS P "+
						"WHERE PV.VARI_X_VARI = ? AND "+
						"PV.PARA_X_PARA = P.X_PARA "+
				"ORDER BY N_ORDEN");
				pstmt.setBigDecimal(1, idVariable.getPkVal());
				rs = pstmt.executeQuery();

				while (rs.next()){

					String tipo = rs.getString("V_TIPO");

					pstmt2 = conn.prepareStatement(	"SELECT T_VALOR "+
							"FROM TR_PARAMETROS_DOCUMENTOS "+
							"WHERE DOEX_X_DOEX = ? AND "+
							"C_NOMBRE = ?");
					pstmt2.setBigDecimal(1, idDocExpte.getPkVal());
					pstmt2.setString(2, rs.getString("C_NOMBRE"));

					rs2 = pstmt2.executeQuery();

					String valorParam = null;
					if (rs2.next()){
						valorParam = rs2.getString("T_VALOR");
					}
					rs2.close();
					pstmt2.close();

					ParametroMetodo param = new ParametroMetodo();
					// Parameters without a value are not added, so the array passed to the method
					// holds only those that have one, still in N_ORDEN order.
					if(valorParam != null){
						if (tipo.equals("C")){
							param.setTipoParametro("java.lang.String");
							param.setValor(new String(valorParam));
						}else if (tipo.equals("F")){
							param.setTipoParametro("java.sql.Timestamp");
							TrFechaUtilDAO fechaUtilDAO = new TrFechaUtilDAO(this.conexion, this.tipoConexion);
							param.setValor(fechaUtilDAO.obtenerFechaUtilParam(valorParam, this.formatoFecha));
						}else if (tipo.equals("N")){
							param.setTipoParametro("java.lang.Integer");
							// A non-integer value throws NumberFormatException. That is not a
							// SQLException, so it escapes this method, and obtenerValorVariable
							// turns it into the marker text.
							param.setValor(new Integer(valorParam));
						}

						lstParam.add(param);
					}

				}//cerrar while
				rs.close();
				pstmt.close();

				ParametroMetodo[] paramMet = new ParametroMetodo[lstParam.size()];
				paramMet = (ParametroMetodo[])lstParam.toArray(paramMet);

				TrReflexionDAO reflexDAO = new TrReflexionDAO(this.conexion);

				valorVar = reflexDAO.ejecutarClaseJava(packYFunc, nombFunc, paramMet, apiUI, nombreVariable, new TpoPK(idTipEvol));

			}else{ //tiene tipo acto administrativo asociado

				TrExpedienteDAO expedienteDAO = new TrExpedienteDAO(this.conexion);				
				TpoDate aux = expedienteDAO.obtenerFechaActoAdmExpediente(new TpoPK(idExp), new TpoPK(idTipAct));
				
				if(aux!= null) {
					fechaActo = (aux.getDateVal());
					valorVar = TrUtil.obtenerFechaUtil(fechaActo, this.formatoFecha);
				}else {
					valorVar = "##NO SE PUDO OBTENER LA FECHA DEL ACTO ADMINISTRATIVO##";
				}//cerrar tratamiento si se ha obtenido fecha o no

			}

		}catch ( SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		} //cerramos tratamiento de errores
		finally {
			// Also on errors the catch does not take, e.g. a parameter value that is not a number.
			RecursosBDUtil.cerrarRecursos(pstmt2, rs2);
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}

		return valorVar;

	}

	/**
	 * Obtiene el valor que se le asigna a una variable en un expediente concreto
	 * @param idVariable Identificador de la variable
	 * @param idDocExpte Identificador del documento expediente
	 * @return String Valor que se le asigna a la variable en el expediente correspondiente
	 * @throws TrException
	 */
	private String obtenerValorVariablePLSQL(TpoPK idVariable, TpoPK idDocExpte) throws TrException{

		if (this.conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strAux = "";
		String paquete = null;
		String nombFunc = null;
		BigDecimal idTipAct = null;
		BigDecimal idExp = null;
		Timestamp fechaActo = null;
		String valorVar = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs2 = null;

		try {

			if (idVariable == null){
				idVariable = new TpoPK();
			}

			if (idDocExpte == null){
				idDocExpte = new TpoPK();
			}

			//Buscaremos el paquete y el nombre de la función a ejecutar
			pstmt = conn.prepareStatement("SELECT V.T_PAQUETE, V.T_NOMB_FUNCION, V.TIAC_X_TIAC "+
					"FROM TR_VARIABLES V "+
					"WHERE V.X_VARI = ?");
			pstmt.setBigDecimal(1, idVariable.getPkVal());
			rs = pstmt.executeQuery();

			if (rs.next()){
				paquete = rs.getString("T_PAQUETE");
				nombFunc = rs.getString("T_NOMB_FUNCION");
				idTipAct = rs.getBigDecimal("TIAC_X_TIAC");
			}
			rs.close();
			pstmt.close();

			//Buscaremos el identificador del expediente
			pstmt = conn.prepareStatement(	"SELECT DE.EXPE_X_EXPE "+
					"FROM TR_DOCUMENTOS_EXPEDIENTES DE "+
					"WHERE DE.X_DOEX = ?");
			pstmt.setBigDecimal(1, idDocExpte.getPkVal());
			rs = pstmt.executeQuery();

			if (rs.next()){
				idExp = rs.getBigDecimal("EXPE_X_EXPE");
			}
			rs.close();
			pstmt.close();

			// Same rule as the Java variant. An act type takes precedence over any function
			// configured for the variable.
			if (idTipAct == null){ //Sin tipo de acto administrativo asignado

				if (nombFunc == null) {
					TrErrorDAO errorDAO = new TrErrorDAO(this.conexion);
					int nError = -20045;
					throw errorDAO.gestionError(nError);
				}

				pstmt = conn.prepareStatement("SELECT P.X_PARA, P.C_NOMBRE, PV.N_ORDEN, P.V_TIPO "+
						"FROM TR_PARAMETROS_VARIABLES PV, TR_PARAMETROS P "+
						"WHERE PV.VARI_X_VARI = ? AND "+
						"PV.PARA_X_PARA = P.X_PARA "+
				"ORDER BY N_ORDEN");
				pstmt.setBigDecimal(1, idVariable.getPkVal());
				rs = pstmt.executeQuery();

				while (rs.next()){

					String tipo = rs.getString("V_TIPO");

					pstmt2 = conn.prepareStatement(	"SELECT T_VALOR "+
							"FROM TR_PARAMETROS_DOCUMENTOS "+
							"WHERE DOEX_X_DOEX = ? AND "+
							"C_NOMBRE = ?");
					pstmt2.setBigDecimal(1, idDocExpte.getPkVal());
					pstmt2.setString(2, rs.getString("C_NOMBRE"));

					rs2 = pstmt2.executeQuery();

					String valorParam = null;
					if (rs2.next()){
						valorParam = rs2.getString("T_VALOR");
					}
					rs2.close();
					pstmt2.close();

					// Parameters with no value for this document are left out. The later arguments
					// then move one position left in the call.
					if(valorParam != null){
						// Se escapan las comillas simples para no romper el literal de la llamada
						// y los valores numéricos se normalizan como número
						if (tipo.equals("N")){
							// Numbers are passed as plain literals, so " 1E+3 " becomes 1000 and
							// "12.50" stays 12.50. Text that is not a number throws
							// NumberFormatException.
							valorParam = new BigDecimal(valorParam.trim()).toPlainString();
						}else if (tipo.equals("F")){
							// Single quotes are doubled so the value cannot close the literal:
							// l'acte becomes 'l''acte'. If formatoFecha is null, the format
							// argument becomes the text null.
							valorParam = "TO_DATE('"+valorParam.replace("'", "''")+"','"+(this.formatoFecha!=null?this.formatoFecha.replace("'", "''"):null)+"')";
						}else{
							valorParam = "'"+valorParam.replace("'", "''")+"'";
						}

						strAux = strAux+","+valorParam;
					}

				}//cerrar while
				rs.close();
				pstmt.close();

				if (strAux.length()>0){
					// Each parameter was added with a leading comma, so ",1,'a'" becomes "1,'a'".
					// With no parameters the call is written as FN().
					strAux = strAux.substring(1,strAux.length());
				}

				// The package prefix is optional, giving either PKG.FN(1,'a') or FN(1,'a').
				String str = (paquete!=null?paquete+".":"")+nombFunc;

				TrReflexionDAO reflexDAO = new TrReflexionDAO(this.conexion);
				valorVar = reflexDAO.tramitadorDDL(str+"("+strAux+")","F");

			}else{ //tiene tipo acto administrativo asociado

				TrExpedienteDAO expedienteDAO = new TrExpedienteDAO(this.conexion);
				TpoDate aux = expedienteDAO.obtenerFechaActoAdmExpediente(new TpoPK(idExp), new TpoPK(idTipAct));

				if(aux!= null) {
					fechaActo = (aux.getDateVal());
					valorVar = TrUtil.obtenerFechaUtil(fechaActo, this.formatoFecha);
				}else {
					valorVar = "##NO SE PUDO OBTENER LA FECHA DEL ACTO ADMINISTRATIVO##";
				}//cerrar tratamiento si se ha obtenido fecha o no

			}

		}catch ( SQLException ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		} //cerramos tratamiento de errores
		finally {
			// Also on errors the catch does not take, e.g. a parameter value that is not a number.
			RecursosBDUtil.cerrarRecursos(pstmt2, rs2);
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}

		return valorVar;

	}

    /**
     * Recupera el identificador de una variable dado su nombre
     * @param nombreVariable Nombre de la variable
     * @param idStma Identificador del sistema
     * @return TpoPK Identificador de la variable
     * @throws TrException
     */
    public TpoPK obtenerIdentificadorVariable(String nombreVariable, TpoPK idStma) throws TrException{

        if (this.conexion == null){
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        TpoPK idVariable = null;

        try {

            pstmt = conn.prepareStatement( "SELECT V.X_VARI FROM TR_VARIABLES V WHERE V.C_NOMBRE = ? AND V.STMA_X_STMA = ?");
            pstmt.setString(1, nombreVariable);
            pstmt.setBigDecimal(2, idStma.getPkVal());

            rs = pstmt.executeQuery();

            // Returns null when no variable has this name in the system. If several match, the
            // first row wins.
            if (rs.next()) {
                idVariable = new TpoPK(rs.getBigDecimal("X_VARI"));
            }

            rs.close();
            pstmt.close();

        } catch ( SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } //cerramos tratamiento de errores

        return idVariable;

    }

    /**
     * Recupera el nombre de una variable dado su identificador
     * @param idVariable Identificador de la variable
     * @return String Nombre de la variable
     * @throws TrException
     */
    public String obtenerNombreVariable(TpoPK idVariable) throws TrException{

        if (this.conexion == null){
            throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String nombreVar = null;

        try {

            pstmt = conn.prepareStatement( "SELECT V.C_NOMBRE FROM TR_VARIABLES V WHERE V.X_VARI = ? ");
            // A null id is bound as SQL NULL, which matches no row, so the result is null.
            pstmt.setBigDecimal(1, (idVariable!=null? idVariable.getPkVal(): null));

            rs = pstmt.executeQuery();

            if (rs.next()) {
                nombreVar = rs.getString("C_NOMBRE");
            }

            rs.close();
            pstmt.close();

        } catch ( SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } //cerramos tratamiento de errores

        return nombreVar;

    }

	/**
	 * Substituye las variables que contiene un documento expediente
	 * @param idDocExp Identificador del documento expediente
	 * @throws TrException
	 */
	public void sustituirVariablesDocumento(TpoPK idDocExp, TpoPK idStma, TrAPIUI apiUI) throws TrException{

		if (this.conexion == null){
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmtClob = null;
		ResultSet rsClob = null;

		this.log.info("Entrando en sustituirVariablesDocumento("+idDocExp+")");
		try{

			StringBuffer queryParrafos = new StringBuffer();
			queryParrafos.append(" SELECT X_PADO, B_PARRAFO");
			queryParrafos.append(" FROM TR_PARRAFOS_DOCEXPS");
			queryParrafos.append(" WHERE DOEX_X_DOEX = ?");
			queryParrafos.append(" ORDER BY N_ORDEN");

			pstmt = TrUtil.createPreparedStatement(conn, queryParrafos, this.log.isDebugEnabled());
			pstmt.setBigDecimal(1, idDocExp.getPkVal());
			if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString());
			}
			rs = pstmt.executeQuery();
			ArrayList lstIdsParrafos = new ArrayList();
			ArrayList lstParrafos = new ArrayList();

			//capturamos el contenido del campo B_PARRAFO (CLOB en Oracle, binario en PostgreSQL)
			while (rs.next()){
				StringBuffer parrafo = null;

				if (this.tipoConexion == 1) {
					Clob clob = rs.getClob("B_PARRAFO");

					parrafo = new StringBuffer(TrUtil.clobToString(this.conexion, clob));
				}else if (this.tipoConexion == 3) {
					parrafo = new StringBuffer (new String (TrUtil.inputStreamToByte(rs.getBinaryStream("B_PARRAFO"))));
				}

				// Ids and texts are added together so both lists stay aligned by index. Rows from
				// an unsupported connection type are dropped from both.
				if(parrafo != null){
					lstIdsParrafos.add(new TpoPK(rs.getBigDecimal("X_PADO")));
					lstParrafos.add(parrafo.toString());
				}

			}//cerrar while de consulta de parrafos

			// All paragraphs are read and the cursor closed before any is rewritten. The
			// substitution and the updates then never run while this read is still open.
			rs.close();
			pstmt.close();

			for (int i = 0; i < lstIdsParrafos.size(); i++){

				String sParrafo = lstParrafos.get(i).toString();

				// Only paragraphs with at least two $$ markers are rewritten. "a $$X" has one
				// marker, so indexOf equals lastIndexOf and it is skipped. "$$X$$" splits into
				// ["", "X"], length 2, and its first and last markers differ, so it is processed.
				if((sParrafo.split("\\$\\$").length >= 2) && (sParrafo.indexOf("$$") != sParrafo.lastIndexOf("$$"))){

					TpoPK idParrafo = (TpoPK)lstIdsParrafos.get(i);

					//substituimos las variables por sus valores
					String parrafoEvaluado = this.sustituirVariablesParrafoDocumento(idStma, null, idDocExp, sParrafo, apiUI);

					//Actualizamos el párrafo con el valor sustituido. Se comprueba si la conexión es Oracle o Postgres para pasar o no el valor en la sentencia SQL
					StringBuffer updateParrafos = new StringBuffer();
					updateParrafos.append("UPDATE TR_PARRAFOS_DOCEXPS");
					// Oracle first empties the CLOB and then writes through its locator.
					// PostgreSQL binds the new text as the bytes of the bytea column.
					if (this.tipoConexion == 1) {
						updateParrafos.append(" SET B_PARRAFO = EMPTY_CLOB()");
					} else if (this.tipoConexion == 3) {
						updateParrafos.append(" SET B_PARRAFO = ?");
					}
					updateParrafos.append(" WHERE X_PADO = ?");

					pstmt = TrUtil.createPreparedStatement(conn, updateParrafos, this.log.isDebugEnabled());
					// Parameter positions depend on the type. PostgreSQL binds the text at 1 and
					// the id at 2, while Oracle binds only the id at 1.
					int n = 1;
					if (this.tipoConexion == 3) {
						pstmt.setBytes(n++, parrafoEvaluado.getBytes());
					}
					pstmt.setBigDecimal(n++, idParrafo.getPkVal());

					if (this.log.isDebugEnabled()) {
						this.log.debug(((LoggableStatement)pstmt).getQueryString());
					}
					pstmt.executeUpdate();
					pstmt.close();

					// Insertamos los campos CLOBs (sólo se realiza para la conexión Oracle)
					if (this.tipoConexion == 1) {
						// The row is selected again to get the locator of the empty CLOB just set,
						// and the evaluated text is written into it.
						pstmtClob = conn.prepareStatement("SELECT B_PARRAFO FROM TR_PARRAFOS_DOCEXPS "+
								"WHERE X_PADO = ?");
						pstmtClob.setBigDecimal(1, idParrafo.getPkVal());
						rsClob = pstmtClob.executeQuery();

						if (rsClob.next()) {
							Clob clob = rsClob.getClob(1);
							TrUtil.stringToClob(clob, parrafoEvaluado);
						}

						rsClob.close();
						pstmtClob.close();
					}

				}//cerrar if que descarta párrafos sin al menos dos marcas $$

			}//cerrar for que recorre los parrafos y les sustituye las variables por sus valores

		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmtClob, rsClob);
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		} //cerramos tratamiento de errores
	}

}
