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
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
* <p>Título: TrBloquePermitidoDAO.java </p>
* <p>Descripción: clase que permite acceder y actualizar los datos de las tablas TR_BLOQUES_PERMITIDOS en la Base de Datos. </p>
*/
public final class TrBloquePermitidoDAO implements Serializable {

	/**  Variable para serialización. */
	private static final long serialVersionUID = -5600349423734863970L;

	/**  Atributo para la conexión. */
	private Conexion conexion = null;

	/** Logger */
	private final Log log = new Log(getClass().getName());

	/**
	 * <p>Constructor </p>
	 * @param conexion  Conexion
	 */
	public TrBloquePermitidoDAO(Conexion conexion){
		// The connection may be null; each method checks it first and throws TrException rather
		// than failing later.
		this.conexion = conexion;
	}

	/**
	 * <p>Descripción: método que almacena en la Base de Datos un nuevo registro en la tabla TR_BLOQUES_PERMITIDOS. </p>
	 * @param bloquePer  Objeto de clase TrBloquesPermitidos con los valores para realizar la inserción
	 * @return TpoPK  Objeto de clase TpoPK que almacena el valor de la clave primaria del registro insertado
	 * @throws TrException Excepción de Ralreria
	 */
	
	public TpoPK insertarBloquePermitido(TrBloquePermitido bloquePer) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión"); 
		}
				
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		TpoPK idBlqPer = new TpoPK(BigDecimal.valueOf(0));

		String methodName = "insertarBloquePermitido(TrBloquePermitido)";
		if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = null;
			/* - Parametros */
			sb = new StringBuffer("Parámetros :: ");
			sb.append("bloquePer : ").append(bloquePer);
			this.log.info(sb.toString(), methodName);
		}
		try {
			// The key is taken from sequence TR_S_BLPE before the INSERT, so it is known without
			// reading the row back.
			idBlqPer.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_BLPE"));
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_BLPE\")", methodName);
				this.log.debug("Valor de la secuencia: " + idBlqPer, methodName);
			}
 
			StringBuffer query = new StringBuffer("INSERT INTO ");
			query.append("TR_BLOQUES_PERMITIDOS (X_BLPE,T_ETIQUETA, "); //ETIQUETA
			query.append("D_DESCRIPCION, L_VALIDO, N_ORDEN, "); //DESCRIPCION VALIDO ORDEN
			query.append("FASE_X_FASE, BLOQ_X_BLOQ_INI, BLOQ_X_BLOQ_FIN,  "); //FASE BLOINI BLOFIN
			query.append("L_OBLIGATORIO, L_INFORMAR, T_ETIQ_LARGA ) ");
			query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?)");

			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
			// The bind order must follow the eleven columns of the INSERT list one to one.
			int i=1;
			pstmt.setBigDecimal(i++, idBlqPer.getPkVal());
			pstmt.setString(i++, bloquePer.getETIQUETA());
			pstmt.setString(i++, bloquePer.getDESCRIPCION());
			// 'S' is passed as the fallback for a missing VALIDO; OBLIGATORIO and INFORMAR below
			// fall back to 'N'.
			pstmt.setString(i++, TrUtil.comprobarNulo(bloquePer.getVALIDO(), "S"));
			// A missing ORDEN is written as SQL NULL rather than as zero.
			if (bloquePer.getORDEN() != null) {
				pstmt.setInt(i++ , bloquePer.getORDEN().intValue());
			}
			else{
				pstmt.setBigDecimal(i++ , null);
			}
			// FASE and BLOQUEFIN are required: if either is null, the NullPointerException is
			// caught below and rethrown as TrException.
			pstmt.setBigDecimal(i++, bloquePer.getFASE().getREFFASE().getPkVal());
			// The initial block is optional and stored as NULL when absent or when it has no key.
			if (bloquePer.getBLOQUEINI() != null && bloquePer.getBLOQUEINI().getREFBLOQUE() != null) {
				pstmt.setBigDecimal(i++, bloquePer.getBLOQUEINI().getREFBLOQUE().getPkVal());
			}
			else{
				pstmt.setBigDecimal(i++, null);				
			}
			pstmt.setBigDecimal(i++, bloquePer.getBLOQUEFIN().getREFBLOQUE().getPkVal());
			pstmt.setString(i++, TrUtil.comprobarNulo(bloquePer.getOBLIGATORIO(), "N"));
			pstmt.setString(i++, TrUtil.comprobarNulo(bloquePer.getINFORMAR(), "N"));
			pstmt.setString(i++, bloquePer.getETIQLARGA());

			// The cast relies on createPreparedStatement having received the same debug flag, so
			// it is only done when debug is on.
			if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			int n = pstmt.executeUpdate();
			
			//Se cierra el statement.
			pstmt.close();
			
			// On success the new key is also stored in the caller's object; that object is left
			// untouched otherwise.
			if (n > 0) {
				if (this.log.isDebugEnabled()) {
					this.log.debug("return " + idBlqPer, methodName);
				}
				bloquePer.setREFBLOQUEPER(idBlqPer);
				// Se devuelve la clave primaria.
				return idBlqPer;
			}
			else {
				// When no row is inserted, a key with value 0 is returned instead of the sequence
				// value.
				idBlqPer.setPkVal(BigDecimal.valueOf(0));
				pstmt.close();
				//Se devuelve la clave primaria.
				return idBlqPer;
			}

		}//try
		catch(Exception ex){ 
			if (this.log.isErrorEnabled()){
				this.log.error(ex);
			}
			// Every failure, including SQL errors and null fields, leaves this method as a
			// TrException carrying the original message and cause.
			throw new TrException(ex.getMessage() ,ex);
		}//catch 
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}//insertarBloquePermitido

	/**
	 * <p>Descripción: método que modifica en la Base de Datos un registro en la tabla TR_BLOQUES_PERMITIDOS. </p>
	 * @param blqPer  Nuevos datos a asignar al objeto de clase TrBloquePermitido
	 * @return int  Devuelve el número de filas actualizadas
	 * @throws TrException Excepción de Ralreria
	 */
	
	public int modificarBloquePermitido(TrBloquePermitido blqPer) throws TrException {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión");
		}
		
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName = "modificarBloquePermitido(TrBloquePermitido)";
		if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
			/* - Parametros */
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("bloquePermitido : ").append(blqPer);
			this.log.info(sb.toString(), methodName);
		}
		try {
			
			StringBuffer queryUpd = new StringBuffer("UPDATE TR_BLOQUES_PERMITIDOS ");

			queryUpd.append("SET T_ETIQUETA = ?, "); //ETIQUETA
			queryUpd.append("D_DESCRIPCION = ?, "); //DESCRIPCION
			queryUpd.append("L_VALIDO = ?, "); //VALIDO
			queryUpd.append("N_ORDEN = ?, "); //ORDEN
			queryUpd.append("FASE_X_FASE = ?, "); //FASE
			queryUpd.append("BLOQ_X_BLOQ_INI = ?, "); //BLOQUEINI
			queryUpd.append("BLOQ_X_BLOQ_FIN = ?, ");	//BLOQUEFIN
			queryUpd.append("L_OBLIGATORIO = ?,  ");
			queryUpd.append("L_INFORMAR = ?, ");
			queryUpd.append("T_ETIQ_LARGA = ? ");

			// The key is the last placeholder, so it is bound after all the SET values.
			queryUpd.append("WHERE X_BLPE = ?");

			pstmt = TrUtil.createPreparedStatement(conn, queryUpd, this.log.isDebugEnabled());
			int i=1;
			
			//ETIQUETA
			pstmt.setString(i++, blqPer.getETIQUETA());
			//DESCRIPCION
			pstmt.setString(i++, blqPer.getDESCRIPCION());
			//VALIDO
			pstmt.setString(i++, TrUtil.comprobarNulo(blqPer.getVALIDO(), "S"));
			//ORDEN
			if (blqPer.getORDEN() != null) {
				pstmt.setInt(i++, blqPer.getORDEN().intValue());			
			}
			else{
			   pstmt.setBigDecimal(i++,null);			
			}
			//FASE
			pstmt.setBigDecimal(i++, blqPer.getFASE().getREFFASE().getPkVal());
			//BLOQUEINI
			if (blqPer.getBLOQUEINI() != null && blqPer.getBLOQUEINI().getREFBLOQUE() != null) {
				pstmt.setBigDecimal(i++, blqPer.getBLOQUEINI().getREFBLOQUE().getPkVal());			
			}
			else{
				pstmt.setBigDecimal(i++, null);			
			}
			//BLOQUEFIN
			pstmt.setBigDecimal(i++, blqPer.getBLOQUEFIN().getREFBLOQUE().getPkVal());
			//OBLIGATORIO
			pstmt.setString(i++, TrUtil.comprobarNulo(blqPer.getOBLIGATORIO(), "N"));
			//INFORMAR
			pstmt.setString(i++, TrUtil.comprobarNulo(blqPer.getINFORMAR(), "N"));
			//ETIQUETA LARGA
			pstmt.setString(i++, blqPer.getETIQLARGA());

			//PK
			pstmt.setBigDecimal(i++, blqPer.getREFBLOQUEPER().getPkVal());

			if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			// A key with no matching row gives 0 here, not an error.
			int n = pstmt.executeUpdate();
			//Se cierra el objeto Statement.
			pstmt.close(); 

			//Se devuelve el número de filas modificadas.
			return n;

		}//try
		catch(Exception ex){ 
			if (this.log.isErrorEnabled()){
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage() ,ex);
		}//catch 
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}//modificarBloquePermitido

	/**
	 * <p>Descripción: método que elimina en la Base de Datos registros de la tabla TR_BLOQUES_PERMITIDOS. </p>
	 * @param idBlqPer  Objeto de clase TpoPK que almacena el valor de la clave primaria
	 * @return int  Devuelve el número de filas borradas
	 * @throws TrException Excepción de Ralreria
	 */
	
	public int eliminarBloquePermitido(TpoPK idBlqPer) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión"); 
		}
		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName = "eliminarBloquePermitido(TpoPK, TpoPK)";
		if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
			/* - Parametros */
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idBlqPer : ").append(idBlqPer);
			this.log.info(sb.toString(), methodName);
		}
		try {
			StringBuffer q = new StringBuffer("DELETE FROM TR_BLOQUES_PERMITIDOS ");
			q.append("WHERE X_BLPE = ?");

			pstmt = TrUtil.createPreparedStatement(conn, q, this.log.isDebugEnabled());

			// A null idBlqPer fails here and is rethrown as TrException.
			pstmt.setBigDecimal(1, idBlqPer.getPkVal());

			if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			int n = pstmt.executeUpdate();			
			//Se cierra pstmt.
			pstmt.close();			

			//Se devuelve el número de filas borradas.
			return n;

		}//try
		catch(Exception ex){ 
			if (this.log.isErrorEnabled()){
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage() ,ex);
		}//catch 		
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, null);
		}
	}//eliminarBloquePermitido

	/**
	 * 	<p>Descripción: método que devuelve unos datos concretos de la Base de Datos, almacenados en la tabla TR_BLOQUES_PERMITIDOS. </p>
	 * @param idBlqPer  Objeto de clase TpoPK que define la clave primaria
	 * @param where  Objeto de clase <UL><LI>ClausulaWhere</LI></UL> Parámetros para la generación de la cláusula WHERE
	 * @param orderBy  Objeto de clase <UL><LI>ClausulaOrderBy</LI></UL> Parámetros para la generación de la cláusula ORDER BY
	 * @return TrBloquePermitido[]  Devuelve el array de bloques permitidos
	 * @throws TrException Excepción de Ralreria
	 */
	
	public TrBloquePermitido[] obtenerBloquePermitido(TpoPK idBlqPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión"); 
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		ArrayList<Object> lst = new ArrayList<Object>();

		String strWhere = "";
		String strOrderBy = "";
		TrBloquePermitido[] arrayBlqPer = null;
		// A null key is replaced so that getPkVal can be called below; the key filter then depends
		// on the value that object holds.
		if (idBlqPer == null) {
			idBlqPer = new TpoPK();
		}
		
		String methodName = "obtenerBloquePermitido(TpoPK, ClausulaWhere, ClausulaOrderBy)";
		if (this.log.isInfoEnabled()) {
			this.log.info("Dentro del método " + methodName, methodName);
			/* - Parametros */
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idBlqPer : ").append(idBlqPer);
			this.log.info(sb.toString(), methodName);
		}
		try {
			ArrayList<Object> listaParametros = new ArrayList<Object>();
			strWhere = GeneradorWhere.generarWhere(where, listaParametros);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
			}
			strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
			if (this.log.isDebugEnabled()) {
				this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
			}

			StringBuffer query = new StringBuffer("SELECT TR_BLOQUES_PERMITIDOS.X_BLPE, "); //REFBLOQUEPER
			query.append("TR_BLOQUES_PERMITIDOS.T_ETIQUETA, "); //ETIQUETA
			query.append("TR_BLOQUES_PERMITIDOS.D_DESCRIPCION, ");//DESCRIPCION
			query.append("TR_BLOQUES_PERMITIDOS.L_VALIDO, ");//VALIDO
			query.append("TR_BLOQUES_PERMITIDOS.N_ORDEN, ");//ORDEN
			query.append("TR_BLOQUES_PERMITIDOS.FASE_X_FASE, ");//FASE
			query.append("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI, ");//BLOQUEINI
			query.append("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN, ");//BLOQUEFIN
			query.append("TR_BLOQUES_PERMITIDOS.L_OBLIGATORIO, ");//Campo obligatorio
			query.append("TR_BLOQUES_PERMITIDOS.L_INFORMAR, ");//Campo informar
			query.append("TR_BLOQUES_PERMITIDOS.T_ETIQ_LARGA ");//Etiqueta larga
			query.append("FROM TR_BLOQUES_PERMITIDOS ");
			query.append(strWhere);
			// A non-empty strWhere already carries its own WHERE, so the key condition is joined
			// with AND; an empty one needs the keyword here.
			query.append(strWhere.equals("") ? " WHERE " : " AND ");

			// The primary key is bound twice: when its value is null, "? IS NULL" holds and every
			// row passing the other filters is returned; otherwise only the row with that X_BLPE
			// matches.
			query.append("(TR_BLOQUES_PERMITIDOS.X_BLPE = ? OR ? IS NULL) ");
			query.append(strOrderBy);

			int indice = 1;
			pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());



			// The generated WHERE parameters take the first positions. The call returns the next
			// free index, so the key placeholders follow them whatever their count.
			indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

			// These two binds must stay in this order and after the WHERE parameters, matching the
			// two placeholders appended after strWhere.
			pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
			pstmt.setBigDecimal(indice++, idBlqPer.getPkVal());
			
			if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			rs = pstmt.executeQuery();
			while(rs.next()) {
				TrBloquePermitido blqPer = new TrBloquePermitido();
				//REFBLOQUEPER
				blqPer.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("X_BLPE")));

				//ETIQUETA
				blqPer.setETIQUETA(rs.getString("T_ETIQUETA"));
				//DESCRIPCION
				blqPer.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
				//VALIDO
				blqPer.setVALIDO(rs.getString("L_VALIDO"));
				//ORDEN
				BigDecimal orden = rs.getBigDecimal("N_ORDEN");
				// A NULL N_ORDEN leaves ORDEN unset on the object.
				if (orden != null) {
					blqPer.setORDEN(new Integer(orden.intValue()));
				}
				//FASE
				TrFase fase = new TrFase();
				// FASE and BLOQUEFIN are always set, because the insert and update always write
				// them.
				fase.setREFFASE(new TpoPK(rs.getBigDecimal("FASE_X_FASE")));
				blqPer.setFASE(fase);
				
				//BLOQUEINI
				BigDecimal idIni = rs.getBigDecimal("BLOQ_X_BLOQ_INI");
				// BLOQUEINI stays null when the column is NULL, the same shape that insert and
				// existeBloquePermitido treat as "no initial block".
				if (idIni != null) {
					TrBloque blqIni = new TrBloque();
					blqIni.setREFBLOQUE(new TpoPK(idIni));
					blqPer.setBLOQUEINI(blqIni);
				}

				//BLOQUEFIN
				TrBloque blqFin = new TrBloque();
				blqFin.setREFBLOQUE(new TpoPK(rs.getBigDecimal("BLOQ_X_BLOQ_FIN")));
				blqPer.setBLOQUEFIN(blqFin);							
				
				blqPer.setOBLIGATORIO(rs.getString("L_OBLIGATORIO"));
				blqPer.setINFORMAR(rs.getString("L_INFORMAR"));
				blqPer.setETIQLARGA(rs.getString("T_ETIQ_LARGA"));	

				lst.add(blqPer);
			}//while
			
			//Se cierran rs y pstmt.
			rs.close();
			pstmt.close();
			// An empty result yields a zero-length array, never null.
			arrayBlqPer = new TrBloquePermitido[lst.size()];
			arrayBlqPer = lst.toArray(arrayBlqPer);

			//Se devuelve el array de bloques permitidos.
			return arrayBlqPer;
		}//try
		catch(Exception ex){ 
			if (this.log.isErrorEnabled()){
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage() ,ex);
		} 
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
	}//obtenerBloquePermitido

	/**
	* <p>Descripción: método que devuelve el identificador de un bloque permitido sin tener la clave primaria. </p>
	* <p>Si no existe ese bloquePermitido devuelve null</p>
	* @param bloque  Objeto de clase TrBloquePermitido
	* @return TpoPK  Objeto TpoPK con el valor de la clave primaria encontrada o null si no existe
	* @throws TrException Excepción de Ralreria
	 */



	public TpoPK existeBloquePermitido(TrBloquePermitido bloque) throws	TrException  {
		
		if (this.conexion == null) {
			throw new TrException("Se ha perdido la conexión"); 
		}

		Connection conn = this.conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		TpoPK idBloque= null;
		try {

			String methodName = "existeBloquePermitido(TrBloquePermitido)";
			if (this.log.isInfoEnabled()) {
				this.log.info("Dentro del método " + methodName, methodName);
				/* - Parametros */
				StringBuffer sb = new StringBuffer("Parámetros :: ");
				sb.append("bloque : ").append(bloque);
				this.log.info(sb.toString(), methodName);
			}

			StringBuffer queryBlq = new StringBuffer("SELECT X_BLPE ");
			queryBlq.append("FROM TR_BLOQUES_PERMITIDOS ");
			queryBlq.append("WHERE BLOQ_X_BLOQ_FIN = ? ");
			if(bloque.getBLOQUEINI() != null && bloque.getBLOQUEINI().getREFBLOQUE() != null) 
			{
				queryBlq.append("AND BLOQ_X_BLOQ_INI = ? ");
			}
			else{
				// A missing initial block is searched with IS NULL, because "= ?" bound to null
				// never matches any row.
				queryBlq.append("AND BLOQ_X_BLOQ_INI IS null ");				
			}			
			queryBlq.append("AND FASE_X_FASE = ?");

			pstmt = TrUtil.createPreparedStatement(conn,queryBlq, this.log.isDebugEnabled());

			int i = 1;
			pstmt.setBigDecimal(i++ ,bloque.getBLOQUEFIN().getREFBLOQUE().getPkVal());
			// This test must match the one that built the query above: the placeholder for
			// BLOQ_X_BLOQ_INI exists only in that branch, so a mismatch shifts the FASE bind.
			if(bloque.getBLOQUEINI() != null && bloque.getBLOQUEINI().getREFBLOQUE() != null) 
			{
				pstmt.setBigDecimal(i++,bloque.getBLOQUEINI().getREFBLOQUE().getPkVal());
			}
			pstmt.setBigDecimal(i++, bloque.getFASE().getREFFASE().getPkVal());

			if (this.log.isDebugEnabled()) {
				this.log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
			
			rs = pstmt.executeQuery();
			// Only the first matching row is read; with no ORDER BY, which one comes first is not
			// fixed when several match. With no match, null is returned.
			if(rs.next()){
				idBloque = new TpoPK(rs.getBigDecimal("X_BLPE"));
			}
			//Se cierran rs y pstmt.
			rs.close();
			pstmt.close();
		}//try
		catch(Exception ex){ 	
			if (this.log.isErrorEnabled()){
				this.log.error(ex);
			}
			throw new TrException(ex.getMessage() ,ex);
		}//catch 
		finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
		// This is reached only on success; idBloque is null when no row matched.
		if (this.log.isDebugEnabled()) {
			/* - Return */
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append(idBloque); 
			this.log.debug(strOut.toString());
		}		
		//Se devuelve la clave primaria del bloque permitido.
		return idBloque;
	}//existeBloquePermitido
	
	
}//Class
