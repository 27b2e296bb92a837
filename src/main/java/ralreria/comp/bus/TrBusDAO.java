/*
 * Reads and updates, through one shared Conexion, the phase records of a case file (expediente)
 * that are to be reported, plus the component and organism identifiers that go with them.
 * obtenerFasesAInformar turns a join of the phase tables into FaseType objects, calling
 * obtenerIdTramitador for each row and setting a state code on each phase; actualizarInformadoFase
 * later uses that state code to decide which flags TrExpedienteFaseDAO sets. Each read method
 * checks the connection first, builds its SQL in a StringBuffer and closes the statement itself on
 * success. On any exception it closes resources through RecursosBDUtil and rethrows a TrException
 * carrying only the message.
 */
package ralreria.comp.bus;

import es.wawa.bus.faseType.FaseType;
import es.wawa.bus.metafaseType.MetafaseType;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.dao.TrExpedienteFaseDAO;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * DAO para los m&eacute;todos del BUS
 *  
 */
public class TrBusDAO implements Serializable{
	
	private static final long serialVersionUID = 5647755336801621908L;
	
	/** Conexion. */
    private Conexion conexion = null;  
    
    /** Objecto Log. */
    private final Log log = new Log(this.getClass().getName());
    

	
	/** 
	 *	Constructor.
	 * 
	 *	@param conexion Conexion.
	 */
	public TrBusDAO(Conexion conexion){
		// The connection may be null; it is not checked here but at the start of each query
		// method, which then throws TrException.
		this.conexion = conexion;
	}
	
	
	/**
	 * Metodo para obtener las fases sin informar dado un id de expediente.
	 * 
	 * @param idExpediente Identificador de expediente sobre el cu&aacute;l se van a comprobar las fases.
	 * @param expYaInformado Indica si el expediente ya ha sido informado.
	 * @param idsExpFase Array de identificadores de fases que se desean informar
	 * 
	 * @return FaseType[] Array de fases a informar (vac&iacute;o si no hay informaci&oacute;n).
	 * 
	 * @exception TrException Excepci&oacute;n de carga de expediente.
	 */
	public FaseType[] obtenerFasesAInformar(TpoPK idExpediente, boolean expYaInformado, ArrayList idsExpFase)  throws TrException {
		if (conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		ArrayList lst = new ArrayList();
		FaseType[] aFases = null;

		// A null idExpediente fails here with NullPointerException, outside the try, so it is not
		// wrapped in TrException.
		log.debug("Entrando en obtenerFasesAInformar(" + idExpediente.toString() +")");
		
		// Un parametro por cada identificador de fase, enlazados tras el del expediente
		String sWhere = "";
		// Builds one placeholder per requested phase id, e.g. three ids give "AND EF.X_EXEF IN
		// (?,?,?)"; a null or empty list leaves sWhere as "", which switches the query to the
		// pending-flag filter below.
		if(idsExpFase != null){
			for(int i=0;i<idsExpFase.size();i++){
				if(i>0) sWhere += ",";
				sWhere += "?";
			}
			if(!"".equals(sWhere)){
				sWhere = "AND EF.X_EXEF IN (" + sWhere + ")";
			}
		}
		
		try {
			StringBuffer query = new StringBuffer("SELECT EF.X_EXEF,");
			query.append(" EF.FASE_X_FASE as IDFASE,");
            query.append(" F.C_NOMBRE as NOMBFASE,");
            query.append(" EF.T_OBSERVACIONES as OBS,");
            query.append(" EF.F_ENTRADA as FECHENTRADA,");
            query.append(" EF.F_SALIDA as FECHSALIDA,");
            query.append(" EF.F_LIMITE as FECHLIMITE,");
            query.append(" EF.L_INFORMADO as INFORMADO,");
            query.append(" EF.L_INFORMADO_FIN as INFORMADOFIN,");
            query.append(" M.C_NOMBRE as NOMBMETAFASE,");
            query.append(" T.D_TRANSICION as DESCTRANS");
            query.append(" FROM TR_EXPEDIENTES_EN_FASE EF,");
            query.append(" TR_TIPOS_EVOLUCIONES TE,");
            query.append(" TR_METAFASES M,");
            query.append(" TR_FASES F,");
            query.append(" TR_TRANSICIONES T");
            query.append(" WHERE EXPE_X_EXPE = ? ");
            // With no explicit ids, only pending phases are returned: open ones (no exit date) not
            // yet informed, or closed ones whose end has not been informed; when ids are given
            // this filter is dropped, so the listed phases come back whatever their flags.
            if("".equals(sWhere)){
            	query.append("AND ((F_SALIDA IS NULL AND L_INFORMADO = 'N') ");
            	query.append(" OR (F_SALIDA IS NOT NULL AND L_INFORMADO_FIN = 'N'))");
            }
            // These joins keep a row only if its evolution type, phase, metaphase and transition
            // all have L_INFORMAR = 'S'.
            query.append(" AND TE.X_TIEV = EF.TIEV_X_TIEV");
            query.append(" AND TE.L_INFORMAR = 'S'");
            query.append(" AND F.X_FASE = EF.FASE_X_FASE");
            query.append(" AND F.L_INFORMAR = 'S'");
            query.append(" AND M.X_META = F.META_X_META");
            query.append(" AND M.L_INFORMAR = 'S'");
            query.append(" AND T.X_TRAN = EF.TRAN_X_TRAN");
            query.append(" AND T.L_INFORMAR = 'S' ");
            query.append(sWhere);
            query.append(" ORDER BY EF.X_EXEF");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Parameter 1 is the case id and the phase ids bind from index 2 in list order,
			// matching the placeholders appended after EXPE_X_EXPE; each element goes through
			// toString() into BigDecimal, so a non-numeric element raises NumberFormatException,
			// wrapped below as TrException.
			pstmt.setBigDecimal(1, idExpediente.getPkVal());
			if(idsExpFase != null){
				for(int i=0;i<idsExpFase.size();i++){
					pstmt.setBigDecimal(i+2, new java.math.BigDecimal(idsExpFase.get(i).toString()));
				}
			}
			// The cast to LoggableStatement is only attempted when debug is on, the same flag
			// passed to createPreparedStatement.
			if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				FaseType fase = new FaseType();
				fase.setIdExpediente(idExpediente.toString());
				// obtenerIdTramitador runs its own query for every row, with no per-row parameter,
				// so N phases cost N extra queries on the same connection.
				fase.setIdTramitador(obtenerIdTramitador());
				fase.setIdFase(rs.getString("X_EXEF"));

				
				// The name is shortened with a limit of 30 for fase, while denominacion keeps the
				// full value.
				fase.setFase(TrUtil.shortString(rs.getString("NOMBFASE"), 30));
				fase.setDenominacion(rs.getString("NOMBFASE"));

				
				String obs = rs.getString("OBS");
				if(obs != null){
					fase.setObservaciones(TrUtil.shortString(obs, 200));
				}
				
				fase.setFechaInicio(TrUtil.obtenerFechaUtil(rs.getTimestamp("FECHENTRADA"), "DD/MM/YYYY HH24:MI:SS"));
				Timestamp fechaLimite = rs.getTimestamp("FECHLIMITE");
				// Limit and exit dates are optional and are set only when present, using the same
				// format as the entry date.
				if(fechaLimite != null){
					fase.setFechaMaxima(TrUtil.obtenerFechaUtil(fechaLimite, "DD/MM/YYYY HH24:MI:SS"));
				}
				Timestamp fechaSalida = rs.getTimestamp("FECHSALIDA");
				if(fechaSalida != null){
					fase.setFechaFin(TrUtil.obtenerFechaUtil(fechaSalida, "DD/MM/YYYY HH24:MI:SS"));
				}

				// State code: EF01 by default for open phases; a closed phase becomes ABRIRCERRAR
				// when its opening was never informed and the file was already informed, otherwise
				// EF02. Example: exit date set, INFORMADO 'N', expYaInformado true gives
				// ABRIRCERRAR; the same row with expYaInformado false gives EF02.
				String informado = rs.getString("INFORMADO");
				fase.setEstado("EF01");
				if(fechaSalida == null){
					if("N".equals(informado)) fase.setEstado("EF01");
				}else{
					if(fechaSalida != null){
						if("N".equals(informado) && expYaInformado){
							fase.setEstado("ABRIRCERRAR");
						}else{
							fase.setEstado("EF02");
						}
					}
				}
				
				MetafaseType metafase = new MetafaseType();
				metafase.setNombre(TrUtil.shortString(rs.getString("NOMBMETAFASE"), 30));
				fase.setMetafase(metafase);

				// The transition description is passed on as the phase condition.
				fase.setCondicion(rs.getString("DESCTRANS"));

				lst.add(fase);
			}
			// Resources are closed explicitly on this path; RecursosBDUtil is only used when an
			// exception occurs.
			rs.close();
            pstmt.close();

            // toArray with a presized array returns a typed FaseType[]; with no rows the result is
            // a zero-length array, not null.
            aFases = new FaseType[lst.size()];
			aFases = (FaseType[]) lst.toArray(aFases);
			
			log.debug("Hay " + aFases.length + " fases que informar");
		}catch (Exception ex) {
          // Any failure, SQL or conversion, is logged and rethrown with only its message, so the
          // original stack trace survives only in the log.
          RecursosBDUtil.cerrarRecursos(pstmt, rs);
          if (log.isErrorEnabled()) log.error(ex);
          throw new TrException(ex.getMessage());  
        }
		
		return aFases;
	}
	
	
	/**
	 * Metodo para informar las fases de un expediente en fase.
	 * 
	 * @param fases Fases a marcar como informadas.
	 * 
	 * @exception TrException Excepci&oacute;n de carga de expediente.
	 */
	public void actualizarInformadoFase(FaseType[] fases)  throws TrException {
		try {
			// Every phase in the array gets L_INFORMADO = 'S', and only EF02 phases also get the
			// end flag. Example: states EF01, EF02, ABRIRCERRAR give three ids for the first
			// update and one for the second. A null array or null field throws inside the try and
			// is wrapped as TrException.
			TrExpedienteFaseDAO expFaseDAO = new TrExpedienteFaseDAO(conexion);
			TpoPK[] ids = new TpoPK[fases.length];
			ArrayList idsFin = new ArrayList();
			for(int i=0;i<fases.length;i++){
				ids[i] = new TpoPK(fases[i].getIdFase().toString());
				if(fases[i].getEstado().equals("EF02")) idsFin.add(new TpoPK(fases[i].getIdFase().toString()));
			}
			expFaseDAO.actualizarInformado(ids, "S");
			// The end-flag update is skipped entirely when no phase is in state EF02.
			if(idsFin.size()>0) expFaseDAO.actualizarInformadoFin(idsFin, "S");
		}catch (Exception ex) {
          if (log.isErrorEnabled()) log.error(ex);
          throw new TrException(ex.getMessage());  
        }
	}
	
	
	/**
	 * Metodo que devuelve el Id de Tramitador (identificador w@ndA) del componente
	 * cuyo nombre es el mismo que el sistema por defecto.
	 * 
	 * @return String Id Tramitador (Identificador w@ndA del componente)
	 * 
	 * @exception TrException Excepci&oacute;n de carga de expediente.
	 */
	public String obtenerIdTramitador()  throws TrException {
		if (conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String idTramitador = null;
		
		log.debug("Devolvemos el Id de Tramitador (Identificador w@ndA del componente cuyo nombre es el mismo que el sistema por defecto)");
		
		try {
			// Selects the component whose name equals the value of constant TRSTMA in
			// GN_CONSTANTES; only the first row is read, and the result is null when nothing
			// matches.
			StringBuffer query = new StringBuffer("SELECT C_NIWA");
			query.append(" FROM TR_COMPONENTES");
			query.append(" WHERE C_NOMBRE = (SELECT V_CONSTANTE");
			query.append(" FROM GN_CONSTANTES");
			query.append(" WHERE C_CONSTANTE = 'TRSTMA') ");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				idTramitador = rs.getString(1);
			}
			rs.close();
            pstmt.close();
            
		}catch (Exception ex) {
          RecursosBDUtil.cerrarRecursos(pstmt, rs);
          if (log.isErrorEnabled()) log.error(ex);
          throw new TrException(ex.getMessage());  
        }

		return idTramitador;
	}
	
	
	/**
	 * Metodo que devuelve el CIWA del organismo en el que se encuentra el componente
	 * cuyo nombre es el mismo que el sistema por defecto.
	 * 
	 * @return String CIWA del organismo
	 * 
	 * @exception TrException Excepci&oacute;n de carga de expediente.
	 */
	public String obtenerCiwaOrganismo()  throws TrException {
		if (conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String ciwaOrg = null;
		
		log.debug("Devolvemos el CIWA del organismo en el que est\u00e1 el componente cuyo nombre es el mismo que el sistema por defecto");
		
		try {
			// Two nested scalar subqueries lead from the TRSTMA constant to its component and from
			// that component's unit to the unit's C_CIWA; if a subquery yields more than one row
			// the database raises an error, which surfaces as TrException.
			StringBuffer query = new StringBuffer("SELECT C_CIWA");
			query.append(" FROM GN_UNI_ORG");
			query.append(" WHERE X_UORG = (SELECT UORG_X_UORG");
			query.append(" FROM TR_COMPONENTES");
			query.append(" WHERE C_NOMBRE = (SELECT V_CONSTANTE");
			query.append(" FROM GN_CONSTANTES");
			query.append(" WHERE C_CONSTANTE = 'TRSTMA'))");
			
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				ciwaOrg = rs.getString(1);
			}
			rs.close();
            pstmt.close();
            
		}catch (Exception ex) {
          RecursosBDUtil.cerrarRecursos(pstmt, rs);
          if (log.isErrorEnabled()) log.error(ex);
          throw new TrException(ex.getMessage());  
        }

		return ciwaOrg;
	}
	
	
	/**
	 * Metodo que devuelve el CIWA del organismo tramita del expediente.
	 * 
	 * @param idExpediente Identificador de expediente.
	 * 
	 * @return String CIWA del organismo tramita
	 * 
	 * @exception TrException Excepci&oacute;n de carga de expediente.
	 */
	public String obtenerCiwaOrganismoTramita(TpoPK idExpediente)  throws TrException {
		if (conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String ciwaOrg = null;
		
		log.debug("Devolvemos el CIWA del organismo tramita");
		
		try {
			// Lookup chain: the case's TR_CAMBIOS_EVOLEXPS row gives an evolution type, whose
			// UORG_X_UORG_TRAM gives the unit whose C_CIWA is returned; null if any step finds
			// nothing.
			StringBuffer query = new StringBuffer("SELECT C_CIWA");
			query.append(" FROM GN_UNI_ORG");
			query.append(" WHERE X_UORG =");
			query.append(" (SELECT UORG_X_UORG_TRAM");
			query.append(" FROM TR_TIPOS_EVOLUCIONES");
			query.append(" WHERE X_TIEV =");
			query.append(" (SELECT VEFL_X_TIEV");
			query.append(" FROM TR_CAMBIOS_EVOLEXPS");
			query.append(" WHERE EXPE_X_EXPE = ?))");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idExpediente.getPkVal());
			if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				ciwaOrg = rs.getString(1);
			}
			rs.close();
            pstmt.close();
            
		}catch (Exception ex) {
          RecursosBDUtil.cerrarRecursos(pstmt, rs);
          if (log.isErrorEnabled()) log.error(ex);
          throw new TrException(ex.getMessage());  
        }

		return ciwaOrg;
	}
	
	/**
	 * Metodo que devuelve los expedientes en fase
	 * 
	 * @param idExpediente Identificador de expediente.
	 * 
	 * @return HashMap Expedientes en fase, con clave X_EXEF y valor "X_EXEF;L_INFORMADO;L_INFORMADO_FIN"
	 * 
	 * @exception TrException Excepci&oacute;n de carga de expediente.
	 */
	public HashMap obtenerExpedientesEnFaseExp(TpoPK idExpediente)  throws TrException {
		if (conexion==null)
            throw new TrException("Se ha perdido la conexi\u00f3n");
		
		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// The map is returned empty, not null, when the case has no phase rows.
		HashMap hashExpFase = new HashMap();
		
		log.debug("Devolvemos el CIWA del organismo en el que est\u00e1 el componente cuyo nombre es el mismo que el sistema por defecto");
		
		try {
			StringBuffer query = new StringBuffer("SELECT X_EXEF, L_INFORMADO, L_INFORMADO_FIN");
			query.append(" FROM TR_EXPEDIENTES_EN_FASE ");
			query.append(" WHERE EXPE_X_EXPE = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idExpediente.getPkVal());
			if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString());
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				String sExpFase = rs.getString("X_EXEF");
				String sInformado = rs.getString("L_INFORMADO");
				String sInfFin = rs.getString("L_INFORMADO_FIN");
				// Key is X_EXEF; the value joins the three columns with ';', and a null column
				// becomes the text "null", e.g. X_EXEF 15, L_INFORMADO 'S' and a null
				// L_INFORMADO_FIN give "15;S;null".
				String value = sExpFase + ";" + sInformado + ";" + sInfFin;
			    hashExpFase.put(sExpFase, value);	
			}
			
			rs.close();
            pstmt.close();
            
		}catch (Exception ex) {
          RecursosBDUtil.cerrarRecursos(pstmt, rs);
          if (log.isErrorEnabled()) log.error(ex);
          throw new TrException(ex.getMessage());  
        }

		return hashExpFase;
	}
		

}//TrBusDAO
