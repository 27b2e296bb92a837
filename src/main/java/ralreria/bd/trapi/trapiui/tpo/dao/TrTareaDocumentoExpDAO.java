package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase con los m&eacute;todos de acceso a la info de la entidad TR_DOCUMENTOS_EXPEDIENTES <br> 
 * asociada a la asignaci&oacute;n de documentos a una tarea.
 */
public class TrTareaDocumentoExpDAO implements Serializable
{

	private static final long serialVersionUID = -1281551458014932994L;
	private Conexion conexion = null;
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Constructor <code>TrTareaDocumentoExpDAO</code>
	 * @param conexion La conexi&oacute;n asociada a este DAO.
	 */
	public TrTareaDocumentoExpDAO(Conexion conexion)
	{
		this.conexion = conexion;
	}
	
	/**
	 * M&eacute;todo para modificar el estado de una asignaci&oacute;n de documento a una tarea concreta
	 * @param idTareaExp Clave primaria de la asignaci&oacute;n documento-tarea
	 * @param estado Nuevo estado de la asignaci&oacute;n.
	 * @return <code>int</code> Con la modificaci&oacute;n realizada. Sol&oacute;lo actualiza el que tiene una PK concreta
	 * @throws TrException
	 */
	public int modificarEstadoTareaDocumentoExp(TpoPK idTareaExp, String estado)
	throws TrException
	{
		// Returns the number of rows updated, which is 0 when no row has that X_DOEX. estado is
		// written as given, without checks.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		
		String methodName = "modificarEstadoTareaDocumentoExp(TpoPK, String)";
		if (log.isInfoEnabled())
		{
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			sb.append("estado : ").append(estado);
			log.info(sb.toString(), methodName);
		}

		try
		{
			// Generación del query SQL
			StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
			query.append(" SET");
			query.append(" V_ESTADO = ? WHERE");
			query.append(" X_DOEX = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Establecer los valores      
			pstmt.setString(1, estado);
			// A null idTareaExp fails here with a NullPointerException, which the catch below
			// turns into a TrException.
			pstmt.setBigDecimal(2, idTareaExp.getPkVal());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			int n = pstmt.executeUpdate();

			pstmt.close();
                        
            return n;      

		}
		catch(Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * M&eacute;todo para eliminar una asignaci&oacute;n de documento a una tarea concreta
	 * @param idTareaExp Clave primaria de la asignaci&oacute;n documento-tarea
	 * @return <code>int</code> Con la eliminaci&oacute;n realizada. Sol&oacute;lo elimina el que tiene una PK concreta
	 * @throws TrException
	 */
	public int eliminarTareaDocumentoExp(TpoPK idTareaExp)
	throws TrException
	{
		// Returns the number of rows deleted. A result of 0, meaning no row had that X_DOEX, is
		// not treated as an error.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;

		String methodName = "eliminarTareaDocumentoExp(TpoPK)";
		if (log.isInfoEnabled())
		{
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			log.info(sb.toString(), methodName);
		}

		try
		{
			// Generación del query SQL
			StringBuffer query = new StringBuffer("DELETE FROM TR_DOCUMENTOS_EXPEDIENTES ");
			query.append("WHERE X_DOEX = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Establecer los valores      
			pstmt.setBigDecimal(1, idTareaExp.getPkVal());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			int n = pstmt.executeUpdate();

			pstmt.close();
                        
            return n;      

		}
		catch(Exception ex)
		{
			RecursosBDUtil.cerrarRecursos(pstmt, null);
			if (log.isErrorEnabled())
			{
				log.error(ex);
			}
			throw new TrException(ex.getMessage(), ex);
		}
	}
		
	/**
	 * M&eacute;todo para obtener el expediente correspondiente al documento. Lo buscaremos a traves de la tabla de TR_DOCUMENTOS_EXPEDIENTES.
	 * @param idTareaExp <code>TpoPK</code> con la clave primaria que identifica la relaci&oacute;n documento-tarea concreta.
	 * @return El <code>TpoPK</code> del expediente donde se encuentra la tarea. 
	 * @throws TrException
	 */
	public TpoPK obtenerExpedienteTareaDocExp(TpoPK idTareaExp)
	throws TrException
	{
		// Returns null when no row has that X_DOEX.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		TpoPK idExpediente = null;

		String methodName = "obtenerExpedienteTareaDocExp(TpoPK)";
		if (log.isInfoEnabled())
		{
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			log.info(sb.toString(), methodName);
		}

		try
		{
			// Generación del query SQL
			StringBuffer query = new StringBuffer("SELECT EXPE_X_EXPE ");
			query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES ");
			query.append(" WHERE X_DOEX = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Establecer los valores
			int i=1;
			pstmt.setBigDecimal(i++, idTareaExp.getPkVal());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			if (rs.next())
			{
				// If the row exists but EXPE_X_EXPE is null, the result is a non-null TpoPK
				// wrapping null, unlike the plain null returned when the row is missing.
				idExpediente = new TpoPK(rs.getBigDecimal(1));
			}
			
			rs.close();
			pstmt.close();
                        
        	return idExpediente;
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
            {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
	}
	
	/**
	 * M&eacute;todo para obtener la modificaci&oacute;n de la tarea-documento. S&oacute;lo la directamente relacionada.
	 * @param idTareaExp <code>TpoPK</code> con la clave primaria del documento-tarea
	 * @return Un <code>TrDocumentoExpediente</code> con los datos de la tarea-documento, o <code>null</code> si no existe.
	 * @throws TrException
	 */
	public TrDocumentoExpediente obtenerTareaDocumentoExpMod(TpoPK idTareaExp)
	throws TrException
	{
		// Returns null when no row matches. Only the six selected columns are filled in; the
		// object's other fields, including its own key, keep whatever a new TrDocumentoExpediente
		// holds.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		TrDocumentoExpediente docExp = null;

		String methodName = "obtenerTareaDocumentoExpMod(TpoPK)";
		if (log.isInfoEnabled())
		{
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTareaExp : ").append(idTareaExp);
			log.info(sb.toString(), methodName);
		}

		try
		{
			// Generación del query SQL
			StringBuffer query = new StringBuffer("SELECT  ");
			query.append(" L_PRESENTADO,");
			query.append(" L_CORRECTO,");
			query.append(" F_CADUCIDAD,");
			query.append(" F_FINALIZACION,");
			query.append(" L_REUTILIZABLE,");
			query.append(" L_FIRMA_DIGI");
			query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES");
			query.append(" WHERE X_DOEX = ?");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Establecer los valores
			int i=1;
			pstmt.setBigDecimal(i++, idTareaExp.getPkVal());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			if (rs.next())
			{
                  docExp = new TrDocumentoExpediente();
				  docExp.setPRESENTADO(rs.getString("L_PRESENTADO"));
				  docExp.setCORRECTO(rs.getString("L_CORRECTO"));
				  docExp.setFECHACADUCIDAD(rs.getTimestamp("F_CADUCIDAD"));
				  docExp.setFECHAFIN(rs.getTimestamp("F_FINALIZACION"));
				  docExp.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
				  docExp.setFIRMADIG(rs.getString("L_FIRMA_DIGI"));
			}
			
			rs.close();
			pstmt.close();
                        
        	return docExp;
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
            {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
	}
	
	/**
	 * M&eacute;todo para obtener la clave primaria de los documentos-expedientes de un expediente concreto que son est&aacute;n marcados como archivables. 
	 *  Se utilizar&aacute; para el archivado de dichos documentos cuando el expediente se termina. 
	 * @param idExpediente <code>TpoPK</code> con la clave primaria del expediente al que pertenecen los documentos.
	 * @return Un <code>TpoPK[]</code> con las claves primarias de los documentos-expedientes que se archivar&aacute;n
	 * @throws TrException
	 */
	public TpoPK[] obtenerDocumentosArchivablesExpediente(TpoPK idExpediente)
	throws TrException
	{
		// Returns a zero-length array, never null, when the expediente has no archivable
		// documents. Failures are thrown as TrException, and rows come in no defined order.
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");

		Connection conn = conexion.getConexion();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lst = new ArrayList();
		TpoPK[] idsDocExp = null;

		String methodName = "obtenerDocumentosArchivablesExpediente(TpoPK)";
		if (log.isInfoEnabled())
		{
			log.info("Dentro del método " + methodName, methodName);
			StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idExpediente : ").append(idExpediente);
			log.info(sb.toString(), methodName);
		}

		try
		{
			// Generación del query SQL
			StringBuffer query = new StringBuffer("SELECT DE.X_DOEX   ");
			query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES DE,");
			query.append(" TR_TIPOS_DOCUMENTOS TD");
			// The inner join drops documents whose TIDO_X_TIDO is null or matches no type. Only
			// the exact flag 'S' counts as archivable, so 's' or a null flag does not.
			query.append(" WHERE DE.TIDO_X_TIDO = TD.X_TIDO");
			query.append(" AND DE.EXPE_X_EXPE = ?");
			query.append(" AND TD.L_ARCHIVABLE = 'S'");

			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Establecer los valores
			int i=1;
			// A null idExpediente fails here with a NullPointerException, which the catch turns
			// into a TrException.
			pstmt.setBigDecimal(i++, idExpediente.getPkVal());

			if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

			rs = pstmt.executeQuery();

			while (rs.next())
			{        
				lst.add(new TpoPK(rs.getBigDecimal(1)));
			}
			
			rs.close();
			pstmt.close();
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
            {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        
        // Reached only when the query succeeded, since the catch always throws.
        idsDocExp = new TpoPK[lst.size()];
        idsDocExp = (TpoPK[]) lst.toArray(idsDocExp);
        return idsDocExp;
	}
	
	/**
	 * M&eacute;todo para actualizar la fecha de archivo de un documento de un expediente concreto. Se indicar&acute; el documento para el que se actualiza la fecha.
	 * @param idDocExp <code>TpoPK</code> con la clave primaria del documento de un expediente para el que se va a actualizar la fecha de archivo.
	 * @param fecha Nueva fecha de archivo del documento
	 * @return N&uacute;mero de documentos-expedientes que se han modificado.
	 * @throws TrException
	 */
	public int actualizarFechaArchivoDocExp(TpoPK idDocExp, Timestamp fecha)
	throws TrException
    {
        // Returns the number of rows updated, which is 0 when nothing matched.
        if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
        
        Connection conn = conexion.getConexion();    
		PreparedStatement 	pstmt = null;
        
        String methodName = "actualizarFechaArchivoDocExp(TpoPK, Timestamp)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDocExp : ").append(idDocExp);
			sb.append("fecha : ").append(fecha);
			log.info(sb.toString(), methodName);
		}
                    
        try
        {            
			// Generación del query SQL
			StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_EXPEDIENTES ");
			query.append(" SET F_ARCHIVO = ? ");
			query.append(" WHERE X_DOEX = ? ");
            
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			// Establecer los valores      
			pstmt.setTimestamp(1, fecha);
			// Unlike the other methods, a null idDocExp does not fail here. It binds NULL, and
			// X_DOEX = NULL is never true in SQL, so nothing is updated and 0 is returned.
			pstmt.setBigDecimal(2, (idDocExp != null ? idDocExp.getPkVal() : null));
			
            if (log.isDebugEnabled())
			{
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}
                
            int n = pstmt.executeUpdate();

            pstmt.close();
                        
            return n;      
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
            {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }
    
}
