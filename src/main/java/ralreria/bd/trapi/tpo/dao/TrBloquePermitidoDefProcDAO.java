/*
 * Reads and writes rows of TR_BLOQPERS_X_TIPOS_EVOLS, each linking a permitted block (BLPE_X_BLPE)
 * to a procedure key (TIEV_X_TIEV) with a unit, a number of units and a limit date. Each method
 * takes the JDBC connection from the shared Conexion and builds its SQL in a StringBuffer. It
 * prepares that SQL through TrUtil.createPreparedStatement and binds parameters in the textual
 * order of the placeholders. The insert, the full update and both delete methods also call
 * TrBloquePermitidoDAO on the same Conexion to look up, create, update, invalidate or remove the
 * parent TR_BLOQUES_PERMITIDOS row. Any failure is logged and rethrown as a TrException that wraps
 * the cause.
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
import ralreria.bd.trapi.tpo.TrBloquePermitido;
import ralreria.bd.trapi.tpo.TrBloquePermitidoDefProc;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
  * Acceso a datos de TR_BLOQPERS_X_TIPOS_EVOLS.
*/
public final class TrBloquePermitidoDefProcDAO implements Serializable {

	private final static long serialVersionUID=6432394338626934645L;
	/**
	 * Connection wrapper handed in at construction; each public method throws a TrException before
	 * running any SQL if it is null, and the nested TrBloquePermitidoDAO instances are built on
	 * this same object so their statements use the same connection.
	 */
	private Conexion conexion = null;
    /**
     * Logger named after this class: info entries record each call and its arguments, debug
     * entries record the final SQL text.
     */
    private final Log log = new Log(this.getClass().getName());

	/**
	 * Stores the Conexion without checking it; a null value is only detected when a method is
	 * called.
	 */
	public TrBloquePermitidoDefProcDAO(Conexion conexion) {
		super();
		this.conexion = conexion;
	}
	/**
	* Inserta unregistro en TR_BLOQPERS_X_TIPOS_EVOLS<br>.
	* idBlqPer se rellena con la clave del bloque permitido
	* idDefProc se rellena con la clave primaria de los datos de entrada
*/
	public void insertarBloquePermitidoDefProc(
		TrBloquePermitidoDefProc bloquePer,
		TpoPK idBlqPer,
		TpoPK idDefProc)
		throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmtUpd = null;
		StringBuffer query;
		int index, n;
		TpoPK blqAux;
		// Helper for the parent block row, used either to find an existing matching block or to
		// insert a new one before the link row is written.
		TrBloquePermitidoDAO blqDAO = new TrBloquePermitidoDAO(conexion);

		// Inicialización clave foránea
		idBlqPer.setPkVal(BigDecimal.valueOf(0));
		// idBlqPer and idDefProc are output parameters owned by the caller; they are reset to zero
		// first, so in the existing-block branch they stay at zero when the insert affects no
		// rows.
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		String methodName = 
			"insertarBloquePermitidoDefProc(TrBloquePermitidoDefProc, TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info(
				"Dentro del método " + methodName,
				methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("bloquePer : " + bloquePer);
			log.info(sb.toString(), methodName);
		}
		try {

			// Comprobar si ya existe el bloque permitido
			blqAux = blqDAO.existeBloquePermitido(bloquePer.getBLOQUEPER());
			// existeBloquePermitido returns the key of a matching block or null; when a key comes
			// back it is reused, so only the link row is inserted and no second block is created.
			if (blqAux != null) {
				// Si existe
				query = new StringBuffer("INSERT INTO ");
				query.append("TR_BLOQPERS_X_TIPOS_EVOLS ");
				query.append(
					"(TIEV_X_TIEV, BLPE_X_FASE, ");
				query.append(
					"BLPE_X_BLOQ_FIN, BLPE_X_BLOQ_INI, ");
				query.append(
					"BLPE_X_BLPE, V_UNIDAD, N_UNIDADES, D_FECHA_LIMITE) ");
				// The eight placeholders are bound in column order: procedure key from REFDEFPROC,
				// phase key, end block key, start block key or NULL, permitted-block key, unit,
				// number of units and limit date.
				query.append("VALUES (?,?,?,?,?,?,?,?)");

				pstmtUpd = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
				index = 1;
				pstmtUpd.setBigDecimal(
					index++,
					bloquePer.getREFDEFPROC().getPkVal());
				pstmtUpd.setBigDecimal(
					index++,
					bloquePer.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
				pstmtUpd.setBigDecimal(
					index++,
					bloquePer
						.getBLOQUEPER()
						.getBLOQUEFIN()
						.getREFBLOQUE()
						.getPkVal());

				// The start block is optional: when the block or its reference is missing,
				// BLPE_X_BLOQ_INI gets SQL NULL, and the index still advances so the later
				// parameters keep their positions.
				if (bloquePer
					.getBLOQUEPER()
					.getBLOQUEINI() != null
					&& bloquePer
						.getBLOQUEPER()
						.getBLOQUEINI()
						.getREFBLOQUE()
						!= null) {
					pstmtUpd.setBigDecimal(
						index++,
						bloquePer
							.getBLOQUEPER()
							.getBLOQUEINI()
							.getREFBLOQUE()
							.getPkVal());
				} else {
					pstmtUpd.setBigDecimal(index++, null);
				}

				// In this branch the permitted-block key is the one found by
				// existeBloquePermitido, not one taken from bloquePer.
				pstmtUpd.setBigDecimal(index++, blqAux.getPkVal());
				pstmtUpd.setString(
					index++,
					TrUtil.comprobarNulo(bloquePer.getUNIDAD(), "D"));
				// A missing unit count is bound as a typed null through setBigDecimal because
				// setInt only takes a primitive int.
				if (bloquePer.getNUMUNIDADES() != null) {
					pstmtUpd.setInt(index++, bloquePer.getNUMUNIDADES().intValue());
				} else {
					pstmtUpd.setBigDecimal(index++, null);
				}

				pstmtUpd.setString(index++, bloquePer.getDESCFECHALIM());

				// The cast relies on the statement having been prepared with the same debug flag,
				// which is passed to createPreparedStatement above.
				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmtUpd).getQueryString(), methodName);
				}
				n = pstmtUpd.executeUpdate();

				pstmtUpd.close();

				// Obtener los datos a devolver
				if (n > 0) {
					// The output keys are filled only when the insert reported at least one row;
					// bloquePer is then given the same idBlqPer object, so it and the caller share
					// one key instance.
					idBlqPer.setPkVal(blqAux.getPkVal());
					idDefProc.setPkVal(bloquePer.getREFDEFPROC().getPkVal());
					bloquePer.setREFBLOQUEPER(idBlqPer);
				}
			} else {
				// Si no existe

				// En primer lugar, añadir el bloque
				idBlqPer.setPkVal(
					blqDAO.insertarBloquePermitido(bloquePer.getBLOQUEPER()).getPkVal());

				// By this point the new block has already been inserted and idBlqPer holds its
				// key, which the link row needs for BLPE_X_BLPE.
				query = new StringBuffer("INSERT INTO ");
				query.append("TR_BLOQPERS_X_TIPOS_EVOLS ");
				query.append(
					"(TIEV_X_TIEV, BLPE_X_FASE, ");
				query.append(
					"BLPE_X_BLOQ_FIN, BLPE_X_BLOQ_INI, ");
				query.append(
					"BLPE_X_BLPE, V_UNIDAD, N_UNIDADES, D_FECHA_LIMITE) ");
				query.append("VALUES (?,?,?,?,?,?,?,?)");
				pstmtUpd = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

				index = 1;
				pstmtUpd.setBigDecimal(
					index++,
					bloquePer.getREFDEFPROC().getPkVal());
				pstmtUpd.setBigDecimal(
					index++,
					bloquePer.getBLOQUEPER().getFASE().getREFFASE().getPkVal());
				pstmtUpd.setBigDecimal(
					index++,
					bloquePer
						.getBLOQUEPER()
						.getBLOQUEFIN()
						.getREFBLOQUE()
						.getPkVal());

				if (bloquePer
					.getBLOQUEPER()
					.getBLOQUEINI() != null
					&& bloquePer
						.getBLOQUEPER()
						.getBLOQUEINI()
						.getREFBLOQUE()
						!= null) {
					pstmtUpd.setBigDecimal(
						index++,
						bloquePer
							.getBLOQUEPER()
							.getBLOQUEINI()
							.getREFBLOQUE()
							.getPkVal());
				} else {
					pstmtUpd.setBigDecimal(index++, null);
				}

				// Here the permitted-block key is the one just returned by
				// insertarBloquePermitido.
				pstmtUpd.setBigDecimal(index++, idBlqPer.getPkVal());
				pstmtUpd.setString(
					index++,
					TrUtil.comprobarNulo(bloquePer.getUNIDAD(), "D"));
				if (bloquePer.getNUMUNIDADES() != null) {
					pstmtUpd.setInt(index++, bloquePer.getNUMUNIDADES().intValue());
				} else {
					pstmtUpd.setBigDecimal(index++, null);
				}

				pstmtUpd.setString(index++, bloquePer.getDESCFECHALIM());
				// Unlike the existing-block branch, idDefProc is filled before the update runs and
				// the update count is not checked, so both output keys are set whenever no
				// exception occurs.
				idDefProc.setPkVal(bloquePer.getREFDEFPROC().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmtUpd).getQueryString(), methodName);
				}
				pstmtUpd.executeUpdate();

				pstmtUpd.close();
				bloquePer.setREFBLOQUEPER(idBlqPer);

			}

		} catch (Exception ex) {
			// Closes the statement left open by a failure in either branch, then wraps the cause
			// so callers only handle TrException.
			RecursosBDUtil.cerrarRecursos(pstmtUpd, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		// Runs only after a successful insert in either branch, logging both output keys.
		if (log.isDebugEnabled()) {
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idBlqPer : " + idBlqPer);
			strOut.append(" idDefProc : " + idDefProc);
			log.debug(strOut.toString());
		}
	}
	/**
	  * Modifica los datos de plazo informados (unidad, número de unidades
	  * y fecha límite) de un registro de TR_BLOQPERS_X_TIPOS_EVOLS.
	  * @return número de registros modificados
*/
	public int modificarDatosPlazoSimple(TrBloquePermitidoDefProc bloquePermitido)
		throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		int n, i;
		StringBuffer queryUpd;

		String methodName = "modificarDatosPlazoSimple(TrBloquePermitidoDefProc)";
		if (log.isInfoEnabled()) {
			log.info(
				"Dentro del método " + methodName,
				methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("bloquePermitido : " + bloquePermitido);
			log.info(sb.toString(), methodName);
		}

		try {
			queryUpd=
				new StringBuffer("UPDATE TR_BLOQPERS_X_TIPOS_EVOLS SET ");
			// Separador entre columnas: solo a partir de la primera informada
			String separador = "";
			// Only non-null fields go into the SET list, and the separator stays empty until one
			// column has been written. For example, a null unit, a count of 3 and a date give "SET
			// N_UNIDADES = ? ,D_FECHA_LIMITE = ? WHERE ...".
			if(bloquePermitido.getUNIDAD()!=null) {
				queryUpd.append(" V_UNIDAD = ? ");
				separador = ",";
			}
			if(bloquePermitido.getNUMUNIDADES()!=null) {
				queryUpd.append(separador + "N_UNIDADES = ? ");
				separador = ",";
			}
			if(bloquePermitido.getDESCFECHALIM()!=null)
				queryUpd.append(separador + "D_FECHA_LIMITE = ? ");

			queryUpd.append("WHERE BLPE_X_BLPE = ? AND TIEV_X_TIEV = ? ");

			pstmt = TrUtil.createPreparedStatement(conn, queryUpd, log.isDebugEnabled());

			// Values are bound with the same null tests and in the same order as the SET columns
			// were appended, so positions match; in the example above, parameter 1 is 3, 2 is the
			// date, 3 is the block key and 4 is the procedure key.
			i = 1;
			if(bloquePermitido.getUNIDAD()!=null)
				pstmt.setString(i++, bloquePermitido.getUNIDAD());
			if(bloquePermitido.getNUMUNIDADES()!=null)
			   pstmt.setInt(i++, bloquePermitido.getNUMUNIDADES().intValue());
			if(bloquePermitido.getDESCFECHALIM()!=null)
				pstmt.setString(i++, bloquePermitido.getDESCFECHALIM());

			// These key checks run after the statement is prepared; the TrException they throw is
			// caught below, the statement is closed and the error is wrapped again in a new
			// TrException.
			if(bloquePermitido.getBLOQUEPER().getREFBLOQUEPER()==null)
			  throw new TrException("No se ha indicado la transición.");
			pstmt.setBigDecimal(i++, bloquePermitido.getBLOQUEPER().getREFBLOQUEPER().getPkVal());

			if(bloquePermitido.getREFDEFPROC()==null)
				throw new TrException("No se ha indicado el procedimiento.");
			pstmt.setBigDecimal(i++, bloquePermitido.getREFDEFPROC().getPkVal());
			
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			// i is reused to hold the update count, which the method returns; zero means no row
			// matched the block and procedure pair.
			i = pstmt.executeUpdate();
			pstmt.close();
			n=i;
			
		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return n;

	}
	/**
	* Modifica unregistro en TR_BLOQPERS_X_TIPOS_EVOLS<br>
	* Los campos para identificar un regisro son la clave primaria
	* de TR_BLOQPERS_X_TIPOS_EVOLS
*/
	public int modificarBloquePermitidoDefProc(TrBloquePermitidoDefProc bloquePermitido) throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Despite its name, this holds BLPE_X_BLPE from the matching link row; it stays null when
		// no link exists, and that decides whether the link update runs.
		BigDecimal fase = null;
		int index, n = 0;
		StringBuffer query;
		String methodName =
			"modificarBloquePermitidoDefProc( TrBloquePermitidoDefProc)";
		if (log.isInfoEnabled()) {
			log.info(
				"Dentro del método " + methodName,
				methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("bloquePermitido : " + bloquePermitido);
			log.info(sb.toString(), methodName);
		}

		try {
			//Comprobamos si existe la relación.
			query = new StringBuffer("SELECT BLPE_X_BLPE ");
			query.append("FROM TR_BLOQPERS_X_TIPOS_EVOLS ");
			query.append("WHERE BLPE_X_BLPE = ? ");
			query.append("AND TIEV_X_TIEV = ?");
			// The lookup needs both BLOQUEPER.REFBLOQUEPER and REFDEFPROC; if either is null, the
			// resulting exception is caught and wrapped as a TrException.
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(
				1,
				bloquePermitido.getBLOQUEPER().getREFBLOQUEPER().getPkVal());

			pstmt.setBigDecimal(2, bloquePermitido.getREFDEFPROC().getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			if (rs.next()) {
				fase = rs.getBigDecimal("BLPE_X_BLPE");
				if (log.isDebugEnabled()) {
					log.debug("fase : " + fase, methodName);
				}
			}
			rs.close();
			pstmt.close();

			//Se modifica solo en el caso de que exista.
			if (fase != null) {
				// All three term columns are overwritten, so a null unit count or limit date in
				// bloquePermitido clears the stored value.
				StringBuffer queryUpd =
					new StringBuffer("UPDATE TR_BLOQPERS_X_TIPOS_EVOLS ");
				queryUpd.append("SET V_UNIDAD = ?, ");
				queryUpd.append("N_UNIDADES = ?, ");
				queryUpd.append("D_FECHA_LIMITE = ? ");
				queryUpd.append("WHERE BLPE_X_BLPE = ? ");
				queryUpd.append("AND TIEV_X_TIEV = ? ");

				pstmt = TrUtil.createPreparedStatement(conn, queryUpd, log.isDebugEnabled());

				index = 1;
				pstmt.setString(
					index++,
					TrUtil.comprobarNulo(bloquePermitido.getUNIDAD(), "D"));
				if (bloquePermitido.getNUMUNIDADES() != null) {
					pstmt.setInt(index++, bloquePermitido.getNUMUNIDADES().intValue());
				} else {
					pstmt.setBigDecimal(index++, null);
				}
				pstmt.setString(index++, bloquePermitido.getDESCFECHALIM());
				pstmt.setBigDecimal(
					index++,
					bloquePermitido.getBLOQUEPER().getREFBLOQUEPER().getPkVal());
				pstmt.setBigDecimal(index++, bloquePermitido.getREFDEFPROC().getPkVal());

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
				}
				n = pstmt.executeUpdate();

				pstmt.close();
			}

			// The parent block is updated whether or not the link existed, and its count is added.
			// A present link plus one updated block returns 2; a missing link plus one updated
			// block returns 1.
			TrBloquePermitidoDAO blqDAO = new TrBloquePermitidoDAO(conexion);
			n += blqDAO.modificarBloquePermitido(bloquePermitido.getBLOQUEPER());

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

		return n;
	}

	/**
	 * Elimina la relación del bloque permitido con el procedimiento y,
	 * si el bloque permitido queda sin relaciones, lo elimina.
	 */
	public int eliminarBloquePermitidoDefProcADM(TpoPK idBlqPer, TpoPK idDefProc)
		throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal blpe = null; // X_BLPE
		int n = 0;

		String methodName =
			"eliminarBloquePermitidoDefProc(TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info(
				"Dentro del método " + methodName,
				methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idBlqPer : " + idBlqPer);
			sb.append(" idDefProc : " + idDefProc);
			log.info(sb.toString(), methodName);
		}

		try {
			// The join confirms that this procedure is linked to this block before anything is
			// deleted; a null idDefProc binds NULL, which no equality matches, so no row is found
			// and no link is deleted.
			StringBuffer query = new StringBuffer("SELECT B.X_BLPE,B.L_VALIDO ");
			query.append("FROM TR_BLOQPERS_X_TIPOS_EVOLS A, ");
			query.append("TR_BLOQUES_PERMITIDOS B ");
			query.append("WHERE A.BLPE_X_BLPE = B.X_BLPE ");
			query.append("AND A.TIEV_X_TIEV = ? ");
			query.append("AND B.X_BLPE = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idDefProc != null ? idDefProc.getPkVal() : null);
			pstmt.setBigDecimal(2, idBlqPer.getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			if (rs.next()) {
				blpe = rs.getBigDecimal("X_BLPE");
			}
			rs.close();
			pstmt.close();

			// Deletes the link using the block key read back from the join, which equals
			// idBlqPer's value when a row was found.
			if (blpe != null) {
				StringBuffer queryDel =
					new StringBuffer("DELETE FROM TR_BLOQPERS_X_TIPOS_EVOLS ");
				queryDel.append("WHERE TIEV_X_TIEV = ? ");
				queryDel.append("AND BLPE_X_BLPE = ? ");

				pstmt = TrUtil.createPreparedStatement(conn, queryDel, log.isDebugEnabled());
				pstmt.setBigDecimal(1, idDefProc != null ? idDefProc.getPkVal() : null);
				pstmt.setBigDecimal(2, blpe);

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
				}
				pstmt.executeUpdate();
				pstmt.close();

			}

			// COUNT returns exactly one row, counting the links that still reference the block,
			// including links to other procedures.
			StringBuffer strCount = new StringBuffer("SELECT COUNT(TIEV_X_TIEV) as C ");
			strCount.append("FROM TR_BLOQPERS_X_TIPOS_EVOLS ");
			strCount.append("WHERE BLPE_X_BLPE = ?");
			pstmt = TrUtil.createPreparedStatement(conn, strCount, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idBlqPer.getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			BigDecimal cont = new BigDecimal(0);

			if (rs.next()) {
				cont = rs.getBigDecimal("C");
			}

			rs.close();
			pstmt.close();

			// The block is removed only when no link is left, and n is that deletion's count. The
			// method therefore returns 0 when the block still has links, even though one link was
			// deleted.
			if (cont.compareTo(BigDecimal.valueOf(0)) == 0) {
				TrBloquePermitidoDAO blqDAO = new TrBloquePermitidoDAO(conexion);
				n = blqDAO.eliminarBloquePermitido(idBlqPer);
			}

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return n;
	}
	
	/**
	 * Elimina la relación del bloque permitido con el procedimiento.
	 * Si el bloque permitido queda sin relaciones, se elimina o, si tiene
	 * tareas de expediente, se marca como no válido.
	 */
	public int eliminarBloquePermitidoDefProcUTL(TpoPK idBlqPer, TpoPK idDefProc)
		throws TrException {
		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BigDecimal blpe = null; // X_BLPE
		int n = 0;

		String methodName =
			"eliminarBloquePermitidoDefProc(TpoPK, TpoPK)";
		if (log.isInfoEnabled()) {
			log.info(
				"Dentro del método " + methodName,
				methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idBlqPer : " + idBlqPer);
			sb.append(" idDefProc : " + idDefProc);
			log.info(sb.toString(), methodName);
		}

		try {
			// Same existence check and link deletion as eliminarBloquePermitidoDefProcADM; only
			// the handling of the block afterwards differs.
			StringBuffer query = new StringBuffer("SELECT B.X_BLPE,B.L_VALIDO ");
			query.append("FROM TR_BLOQPERS_X_TIPOS_EVOLS A, ");
			query.append("TR_BLOQUES_PERMITIDOS B ");
			query.append("WHERE A.BLPE_X_BLPE = B.X_BLPE ");
			query.append("AND A.TIEV_X_TIEV = ? ");
			query.append("AND B.X_BLPE = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idDefProc != null ? idDefProc.getPkVal() : null);
			pstmt.setBigDecimal(2, idBlqPer.getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			if (rs.next()) {
				blpe = rs.getBigDecimal("X_BLPE");
			}
			rs.close();
			pstmt.close();

			if (blpe != null) {
				StringBuffer queryDel =
					new StringBuffer("DELETE FROM TR_BLOQPERS_X_TIPOS_EVOLS ");
				queryDel.append("WHERE TIEV_X_TIEV = ? ");
				queryDel.append("AND BLPE_X_BLPE = ? ");

				pstmt = TrUtil.createPreparedStatement(conn, queryDel, log.isDebugEnabled());
				pstmt.setBigDecimal(1, idDefProc != null ? idDefProc.getPkVal() : null);
				pstmt.setBigDecimal(2, blpe);

				if (log.isDebugEnabled()) {
					log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
				}
				pstmt.executeUpdate();
				pstmt.close();

			}

			// Unlike the ADM variant, this is not a count. It outer-joins the block to its
			// TR_TAREAS_EXPEDIENTE rows and its remaining links, so an existing block always
			// yields at least one row. A missing key becomes 0 in C (link procedure key) and in D
			// (task key).
			StringBuffer queryCount =
				new StringBuffer(
					"SELECT CASE WHEN TIEV_X_TIEV IS NULL THEN 0 ELSE TIEV_X_TIEV END AS C, CASE WHEN B.X_TAEX IS NULL THEN 0 ELSE B.X_TAEX END AS D  ");
			queryCount.append("FROM TR_BLOQUES_PERMITIDOS BL LEFT OUTER JOIN TR_TAREAS_EXPEDIENTE B ON BL.X_BLPE = B.BLPE_X_BLPE LEFT OUTER JOIN TR_BLOQPERS_X_TIPOS_EVOLS A ON BL.X_BLPE = A.BLPE_X_BLPE ");
			queryCount.append("WHERE BL.X_BLPE = ?  ");
			queryCount.append("ORDER BY B.X_TAEX,TIEV_X_TIEV ");

			pstmt = TrUtil.createPreparedStatement(conn, queryCount, log.isDebugEnabled());
			pstmt.setBigDecimal(1, idBlqPer.getPkVal());
			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			BigDecimal cont = new BigDecimal(0);
			BigDecimal cont2 = new BigDecimal(0);

			// Only the first row after the ORDER BY is read; C is zero there only when that row
			// has no link, and D is non-zero when it has a task.
			if (rs.next()) {
				cont =
					rs.getBigDecimal("C") != null
						? rs.getBigDecimal("C")
						: BigDecimal.valueOf(0);
				cont2 =
					rs.getBigDecimal("D") != null
						? rs.getBigDecimal("D")
						: BigDecimal.valueOf(0);
			}

			rs.close();
			pstmt.close();

			// With no link left, a block that still has a task is kept and marked not valid ("N")
			// rather than deleted, and n stays 0; otherwise the block is deleted and n is the
			// deletion count.
			if (cont.compareTo(BigDecimal.valueOf(0)) == 0) {
				TrBloquePermitidoDAO blqDAO = new TrBloquePermitidoDAO(conexion);
				if (cont2.compareTo(BigDecimal.valueOf(0)) != 0) {
					TrBloquePermitido trbloque = new TrBloquePermitido();
					// Re-reads the block by key with empty filter and order clauses and takes the
					// first element, so the update receives the stored block with only its
					// validity changed.
					trbloque = blqDAO.obtenerBloquePermitido(idBlqPer, new ClausulaWhere(), new ClausulaOrderBy())[0];
					
					trbloque.setVALIDO("N");					
					blqDAO.modificarBloquePermitido(trbloque);						
				} else {
					n = blqDAO.eliminarBloquePermitido(idBlqPer);
				}

			}

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
		return n;
	}

	/**
	 * Obtiene un conjunto de registros de TrBloquePermitidoDefProc.
	 * -idBlqPer es opcional.
	 * -idDefProc es opcional.
	 * -clausulaWhere son las condiciones para filtrar los datos a devolver
	 * -orderBy indica el tipo de orden para la devolución de los datos
	*/
	public TrBloquePermitidoDefProc[] obtenerBloquePermitidoDefProc(
		TpoPK idBlqPer,
		TpoPK idDefProc,
		ClausulaWhere where,
		ClausulaOrderBy orderBy)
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
		int index;
		TrBloquePermitidoDefProc[] arrayBlqPer = null;

		// Null keys are replaced with new TpoPK objects so the bindings below can call getPkVal
		// without a null check.
		if (idBlqPer == null) {
			idBlqPer = new TpoPK();
		}
		if (idDefProc == null) {
			idDefProc = new TpoPK();
		}

		String methodName =
			"obtenerBloquePermitidoDefProc(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (log.isInfoEnabled()) {
			log.info(
				"Dentro del método " + methodName,
				methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idBlqPer : " + idBlqPer);
			sb.append(" idDefProc : " + idDefProc);
			log.info(sb.toString(), methodName);
		}

		try {
			ArrayList listaParametros = new ArrayList();
			// listaParametros collects the values of the caller's where clause; they are bound
			// first because strWhere sits before the default conditions in the SQL text.
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (log.isDebugEnabled()) {
				log.debug(
					"Después de ejecutar GeneradorWhere.generarWhere(where)",
					methodName);
			}

			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (log.isDebugEnabled()) {
				log.debug(
					"Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
					methodName);
			}

			// Column aliases tell apart the fields read from the phase, metaphase, start block and
			// end block rows, which share names such as C_NOMBRE and D_DESCRIPCION.
			StringBuffer query =
				new StringBuffer("SELECT DISTINCT TR_BLOQUES_PERMITIDOS.X_BLPE, ");

			query.append("TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV, ");
			query.append("TR_BLOQUES_PERMITIDOS.T_ETIQUETA, ");
			query.append("TR_BLOQUES_PERMITIDOS.D_DESCRIPCION, ");
			query.append("TR_BLOQUES_PERMITIDOS.L_VALIDO, ");
			query.append("TR_BLOQUES_PERMITIDOS.N_ORDEN, ");
			query.append("TR_BLOQUES_PERMITIDOS.FASE_X_FASE, ");
			query.append("FASE.META_X_META, ");
			query.append("FASE.STMA_X_STMA, ");
			query.append("FASE.C_NOMBRE AS NOMBRE_FASE, ");
			query.append("FASE.D_DESCRIPCION AS DESC_FASE, ");
			query.append("FASE.L_INFORMAR AS INFOR_FASE, ");
			query.append("FASE.N_ORDEN AS ORDEN_FASE, ");
			query.append("FASE.T_AUXILIAR AS AUX_FASE, ");
			query.append(" METAFASE.X_META,");
			query.append(" METAFASE.STMA_X_STMA as STMAMETA,");
			query.append(
				" METAFASE.C_NOMBRE as NOMBREMETA,");
			query.append(
				" METAFASE.D_DESCRIPCION as DESCMETA,");
			query.append(
				" METAFASE.N_ORDEN as ORDENMETA,");
			query.append(
				" METAFASE.L_INFORMAR as INFMETA, ");
			query.append("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI, ");
			query.append("BLOQUE_INI.C_NOMBRE AS NOMBRE_INI, ");
			query.append("BLOQUE_INI.D_DESCRIPCION AS DESC_INI, ");
			query.append("BLOQUE_INI.V_TIPO AS TIPO_INI, ");
			query.append("BLOQUE_INI.L_INFORMAR AS INFOR_INI, ");
			query.append("BLOQUE_INI.STMA_X_STMA AS STMA_INI, ");
			query.append("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN, ");
			query.append("BLOQUE_FIN.C_NOMBRE AS NOMBRE_FIN, ");
			query.append("BLOQUE_FIN.D_DESCRIPCION AS DESC_FIN, ");
			query.append("BLOQUE_FIN.V_TIPO AS TIPO_FIN, ");
			query.append("BLOQUE_FIN.L_INFORMAR AS INFOR_FIN, ");
			query.append("BLOQUE_FIN.STMA_X_STMA AS STMA_FIN, ");
			query.append("TR_BLOQUES_PERMITIDOS.L_OBLIGATORIO, ");
			query.append("TR_BLOQUES_PERMITIDOS.L_INFORMAR, ");
			query.append("TR_BLOQPERS_X_TIPOS_EVOLS.V_UNIDAD, ");
			query.append("TR_BLOQPERS_X_TIPOS_EVOLS.N_UNIDADES, ");
			query.append("TR_BLOQPERS_X_TIPOS_EVOLS.D_FECHA_LIMITE, ");
			query.append("TR_BLOQUES_PERMITIDOS.T_ETIQ_LARGA ");

			// De qué tablas se van a obtener los datos.
			query.append(
				"FROM TR_BLOQUES_PERMITIDOS LEFT OUTER JOIN TR_BLOQPERS_X_TIPOS_EVOLS ");
			// TR_BLOQUES_PERMITIDOS drives the query. The outer joins keep blocks with no link row
			// (their TIEV_X_TIEV is null) and blocks with no start block. End block, phase and
			// metaphase are plain joins whose conditions are added at the end of the WHERE.
			query.append(
				" ON TR_BLOQUES_PERMITIDOS.X_BLPE = TR_BLOQPERS_X_TIPOS_EVOLS.BLPE_X_BLPE ");
			query.append(
				" LEFT OUTER JOIN TR_BLOQUES BLOQUE_INI ON BLOQUE_INI.X_BLOQ  = TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI, ");
			query.append(" TR_BLOQUES BLOQUE_FIN, ");
			query.append(" TR_FASES FASE ");
			query.append(",TR_METAFASES METAFASE ");

			query.append(strWhere);

			//Condiciones por defecto de la tabla
			query.append(strWhere.equals("") ? " WHERE " : " AND ");
			// A non-empty strWhere already opens the WHERE, so the defaults are joined with AND.
			// Each key is bound twice: when its value is null the "? IS NULL" half is true and
			// that filter is dropped.
			query.append(" (TR_BLOQUES_PERMITIDOS.X_BLPE = ? OR ? IS NULL) ");
			query.append("AND (TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV = ? OR ? IS NULL) ");

			query.append("AND BLOQUE_FIN.X_BLOQ = TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN ");
			query.append("AND FASE.X_FASE = TR_BLOQUES_PERMITIDOS.FASE_X_FASE");

			query.append(" AND FASE.META_X_META = METAFASE.X_META ");

			query.append(strOrderBy);

			index = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// The returned index is where binding continues; with two where values it is 3, so the
			// block key goes to 3 and 4 and the procedure key to 5 and 6.
			index = GeneradorWhere.establecerParametrosWhere(pstmt, index, listaParametros);

			pstmt.setBigDecimal(index++, idBlqPer.getPkVal());
			pstmt.setBigDecimal(index++, idBlqPer.getPkVal());
			pstmt.setBigDecimal(index++, idDefProc.getPkVal());
			pstmt.setBigDecimal(index++, idDefProc.getPkVal());

			if (log.isDebugEnabled()) {
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();

			while (rs.next()) {
				TrBloquePermitidoDefProc blqPer = new TrBloquePermitidoDefProc();

				// A block with no link yields a TpoPK built from a null procedure key rather than
				// a null reference.
				blqPer.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));

				TrBloquePermitido blq = new TrBloquePermitido();

				blq.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("X_BLPE")));

				blq.setETIQUETA(rs.getString("T_ETIQUETA"));

				blq.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				blq.setVALIDO(rs.getString("L_VALIDO"));
				BigDecimal orden = rs.getBigDecimal("N_ORDEN");
				// Numeric columns are read as BigDecimal and converted to Integer only when
				// non-null, so a null N_ORDEN leaves the order unset instead of becoming 0.
				if (orden != null) {
				  blq.setORDEN(new Integer(orden.intValue()));
				}

				TrFase fase=new TrFase();
				fase.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
				TrMetafase meta=new TrMetafase();
				meta.setREFMETAFASE(new TpoPK(rs.getBigDecimal("META_X_META")));
				meta.setREFSTMA(new TpoPK(rs.getBigDecimal("STMAMETA")));
				meta.setNOMBRE(rs.getString("NOMBREMETA"));
				meta.setDESCRIPCION(rs.getString("DESCMETA"));
				BigDecimal ordenMeta = rs.getBigDecimal("ORDENMETA");
				if (ordenMeta != null) {
				  meta.setORDEN(new Integer(ordenMeta.intValue()));
				}

				meta.setINFORMAR(rs.getString("INFMETA"));
				fase.setMETAFASE(meta);
				fase.setNOMBRE(rs.getString("NOMBRE_FASE"));
				fase.setDESCRIPCION(rs.getString("DESC_FASE"));
				fase.setINFORMAR(rs.getString("INFOR_FASE"));
				BigDecimal ordenFase=rs.getBigDecimal("ORDEN_FASE");
				if(ordenFase!=null)
				  fase.setORDEN(new Integer(ordenFase.intValue()));
				fase.setTEXTOAUXILIAR(rs.getString("AUX_FASE"));
				blq.setFASE(fase);

			  // The start block object is built only when BLOQ_X_BLOQ_INI is set, matching its
			  // outer join; the end block is always built because its join is required.
			  BigDecimal idIni=rs.getBigDecimal("BLOQ_X_BLOQ_INI");
			  if (idIni!=null){
				TrBloque blqIni= new TrBloque();
				blqIni.setREFBLOQUE(new TpoPK(idIni));
				blqIni.setNOMBRE(rs.getString("NOMBRE_INI"));
				blqIni.setDESCRIPCION(rs.getString("DESC_INI"));
				blqIni.setTIPO(rs.getString("TIPO_INI"));
				blqIni.setINFORMAR(rs.getString("INFOR_INI"));
				TrSistema sis= new TrSistema();
				sis.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_INI")));
				blqIni.setSTMA(sis);
				blq.setBLOQUEINI(blqIni);
			  }

				TrBloque blqFin=new TrBloque();
				blqFin.setREFBLOQUE(new TpoPK(rs.getBigDecimal("BLOQ_X_BLOQ_FIN")));
				blqFin.setNOMBRE(rs.getString("NOMBRE_FIN"));
				blqFin.setDESCRIPCION(rs.getString("DESC_FIN"));
				blqFin.setTIPO(rs.getString("TIPO_FIN"));
				blqFin.setINFORMAR(rs.getString("INFOR_FIN"));
				// Each start and end block gets its own TrSistema holding only the system key,
				// since no other system fields are selected.
				TrSistema sis = new TrSistema();
				sis.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_FIN")));
				blqFin.setSTMA(sis);
				blq.setBLOQUEFIN(blqFin);

				blq.setOBLIGATORIO(rs.getString("L_OBLIGATORIO"));
				blq.setINFORMAR(rs.getString("L_INFORMAR"));
				blq.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));

				blqPer.setUNIDAD(rs.getString("V_UNIDAD"));
				BigDecimal num = rs.getBigDecimal("N_UNIDADES");
				if (num != null) {
					blqPer.setNUMUNIDADES(new Integer(num.intValue()));
				}
				blqPer.setDESCFECHALIM(rs.getString("D_FECHA_LIMITE"));

				blqPer.setBLOQUEPER(blq);
				lst.add(blqPer);
			}
			rs.close();
			pstmt.close();
			// The list is copied into a typed array; with no matching rows the result is an empty
			// array, not null.
			arrayBlqPer = new TrBloquePermitidoDefProc[lst.size()];
			arrayBlqPer = (TrBloquePermitidoDefProc[])lst.toArray(arrayBlqPer);

		} catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled()) {
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}

		return arrayBlqPer;
	}

}
