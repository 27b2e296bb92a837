/*
 * Connects to Oracle and moves XML for "expedientes" and DDP in and out through the stored
 * procedures of TR_PQ_API_IMPEXP_XML, using the inherited conexion field. One of the establecer
 * methods must succeed first, because every download and upload method returns null while conexion
 * is null. Downloads read the exported CLOB as a stream or a String, and copy any status other
 * than "0" into the caller's TpoString. Uploads fill a CLOB, call the import procedure and return
 * the status, or null when it is "0", then free the CLOB in a finally block.
 */
package ralreria.bd.trapi.trapiutl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.SQLException;

import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.CreadorConexionRalreria;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.TipoAcceso;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.util.TrUtil;

public final class TrAPIUTLOraProcImpl extends TrAPIUTLImpl
{
	public TrAPIUTLOraProcImpl()
	{
	}
	
	/**
	 * The profile stored here is what the no-argument establecerConexion passes to the factory.
	 */
	public TrAPIUTLOraProcImpl(String perfil)
	{
		strPerfil = perfil;
	}

	/**
	 * Selects Oracle access on the factory before asking it for a connection built from the user,
	 * password and strPerfil. It answers true only when a non-null connection was stored, and any
	 * exception is printed and turned into false.
	 */
	public boolean establecerConexion(String strUsr,String strPwd)
	{
        try
        {
            CreadorConexionRalreria.setTipoAcceso(TipoAcceso.CONEXION_ORACLE);
            conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(strUsr,strPwd,strPerfil);
            if (conexion != null)
                return true;
            else
                return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Same as the credential overload, but only the profile in strPerfil identifies the
     * connection.
     */
    public boolean establecerConexion()
	{
        try
        {
            CreadorConexionRalreria.setTipoAcceso(TipoAcceso.CONEXION_ORACLE);
            conexion = (ConexionRalreria)CreadorConexionRalreria.creaConexion(strPerfil);
            if (conexion != null)
                return true;
            else
                return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Takes the profile as an argument instead of reading strPerfil, and asks the factory for a
     * pooled connection; failures are printed and give false.
     */
    protected boolean establecerPooledConexion(String perfil)
    {
        try
        {
            CreadorConexionRalreria.setTipoAcceso(TipoAcceso.CONEXION_ORACLE);
            conexion = (ConexionRalreria)CreadorConexionRalreria.creaPooledConexion(perfil);
            if (conexion != null)
                return true;
            else
                return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Pooled variant that also passes user and password; the result rule is the same as in the
     * other establecer methods.
     */
    protected boolean establecerPooledConexion(String perfil, String strUsr, String strPwd)
    {
        try
        {
            CreadorConexionRalreria.setTipoAcceso(TipoAcceso.CONEXION_ORACLE);
            conexion = (ConexionRalreria)CreadorConexionRalreria.creaPooledConexion(perfil, strUsr, strPwd);
            if (conexion != null)
                return true;
            else
                return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the exported "expediente" as the ASCII stream of the CLOB in output parameter 2,
     * while output parameter 3 carries a status where "0" means success. If error is null a local
     * TpoString is used, so the message is lost to the caller.
     */
    public InputStream descargaExpediente(TpoPK idExpediente, TpoString error)
    {
        if (conexion == null)
            return null;
            
        CallableStatement cstmt = null;
        InputStream fileXML = null;
    	String errorAux = null;
    	
    	if (error == null)
    		error = new TpoString();
    		
        try
        {
            Clob xmlExp = null;
            cstmt = conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_EXPORTAR_EXPEDIENTE(?,?,?) }");
            // Input parameter 1 is the BigDecimal value held by the key.
            cstmt.setBigDecimal(1,idExpediente.getPkVal());
	        cstmt.registerOutParameter(2,java.sql.Types.CLOB);
	        cstmt.registerOutParameter(3,java.sql.Types.VARCHAR);
	        
	        cstmt.execute();
			xmlExp = cstmt.getClob(2);
			fileXML = xmlExp.getAsciiStream();
			errorAux = cstmt.getString(3);
        	cstmt.close();
				// Status "0" leaves error untouched; a null status makes equals throw, which ends
				// in the catch block and a null result.
				if ( errorAux.equals("0") ) {
				} else {
					error.setStrVal(errorAux);
				}
	        return	fileXML;
        }
        catch (Exception ex)
        {
            // On any failure the statement is closed through the helper, and error receives
            // "Exception: " plus the message.
            RecursosBDUtil.cerrarRecursos(cstmt, null);
        	ex.printStackTrace();
        	error.setStrVal("Exception: "+ex.getMessage());
            return null;
        }
    }

    /**
     * Same call and status handling as descargaExpediente, but the CLOB is turned into a String
     * with TrUtil.clobToString before the statement is closed.
     */
    public String descargaExpedienteTexto(TpoPK idExpediente, TpoString error)
    {
        if (conexion == null)
            return null;
            
        CallableStatement cstmt = null;
        String fileXML = null;
    	String errorAux = null;
    	
    	if (error == null)
    		error = new TpoString();
    		
        try
        {
            Clob xmlExp = null;
            cstmt = conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_EXPORTAR_EXPEDIENTE(?,?,?) }");
            cstmt.setBigDecimal(1,idExpediente.getPkVal());
	        cstmt.registerOutParameter(2,java.sql.Types.CLOB);
	        cstmt.registerOutParameter(3,java.sql.Types.VARCHAR);
	        
	        cstmt.execute();
			xmlExp = cstmt.getClob(2);
			fileXML = TrUtil.clobToString(conexion, xmlExp);
			errorAux = cstmt.getString(3);
        	cstmt.close();
				if ( errorAux.equals("0") ) {
				} else {
					error.setStrVal(errorAux);
				}
	        return	fileXML;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(cstmt, null);
        	ex.printStackTrace();
        	error.setStrVal("Exception: "+ex.getMessage());
            return null;
        }
    }

    /**
     * Exports through TR_PR_EXPORTAR_DEFPROC and returns the CLOB as an ASCII stream; unlike the
     * "expediente" methods, exceptions here are not printed, only reported through error.
     */
    public InputStream descargaDDP(TpoPK idDDP, TpoString error)
    {
        if (conexion == null)
            return null;
            
        CallableStatement cstmt = null;
        InputStream fileXML = null;
    	String errorAux = null;
    	
    	if (error == null)
    		error = new TpoString();
    		
        try
        {
            Clob xmlExp = null;
            cstmt = conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_EXPORTAR_DEFPROC(?,?,?) }");
            cstmt.setBigDecimal(1,idDDP.getPkVal());
	        cstmt.registerOutParameter(2,java.sql.Types.CLOB);
	        cstmt.registerOutParameter(3,java.sql.Types.VARCHAR);
	        
	        cstmt.execute();
			xmlExp = cstmt.getClob(2);
			errorAux = cstmt.getString(3);
			fileXML = xmlExp.getAsciiStream();
        	cstmt.close();

				if ( ! errorAux.equals("0") ) {
					error.setStrVal(errorAux);
				}
			return	fileXML;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(cstmt, null);
        	error.setStrVal("Exception: "+ex.getMessage());
            return null;
        }
    }

    /**
     * String variant of descargaDDP, converting the CLOB with TrUtil.clobToString before closing
     * the statement.
     */
    public String descargaDDPTexto(TpoPK idDDP, TpoString error)
    {
        if (conexion == null)
            return null;
            
        CallableStatement cstmt = null;
        String fileXML = null;
    	String errorAux = null;
    	
    	if (error == null)
    		error = new TpoString();
    		
        try
        {
            Clob xmlExp = null;
            cstmt = conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_EXPORTAR_DEFPROC(?,?,?) }");
            cstmt.setBigDecimal(1,idDDP.getPkVal());
	        cstmt.registerOutParameter(2,java.sql.Types.CLOB);
	        cstmt.registerOutParameter(3,java.sql.Types.VARCHAR);
	        
	        cstmt.execute();
			xmlExp = cstmt.getClob(2);
			errorAux = cstmt.getString(3);
			fileXML = TrUtil.clobToString(conexion, xmlExp);
        	cstmt.close();

				if ( ! errorAux.equals("0") ) {
					error.setStrVal(errorAux);
				}
			return	fileXML;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(cstmt, null);
        	error.setStrVal("Exception: "+ex.getMessage());
            return null;
        }
    }

	/**
	 * Copies the stream into a temporary session-duration CLOB and imports it. actualizar chooses
	 * whether the literal TRUE or FALSE is the procedure's second argument. The result is null on
	 * status "0", the status text otherwise, or "Exception: " plus the message on failure.
	 */
	public String subidaDDP(boolean actualizar, InputStream ficheroDDP, int size)
	{
        if (conexion == null)
            return null;
            
        OracleCallableStatement cstmt = null;
        CLOB clob = null;
        String error = null;
        
        try
        {
			clob = CLOB.createTemporary(conexion.getConexion(), false, CLOB.DURATION_SESSION);
			writeToClob(clob, ficheroDDP);
	        
			if (actualizar)
				cstmt = (OracleCallableStatement) conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_IMPORTAR_DEFPROC(?,TRUE,?) }");
			else
				cstmt = (OracleCallableStatement) conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_IMPORTAR_DEFPROC(?,FALSE,?) }");

	        cstmt.setCLOB(1,clob);
	        // Parameter 1 is bound as input and also registered as a CLOB output; the status comes
	        // back in parameter 2.
	        cstmt.registerOutParameter(1,java.sql.Types.CLOB);
	        cstmt.registerOutParameter(2,java.sql.Types.VARCHAR);
	        
	        cstmt.execute();
            error = cstmt.getString(2);
            
            // A null status makes equals throw, so the caller gets the "Exception: " text instead.
            if (error.equals("0"))
            	error = null;
            
            cstmt.close();

            return error;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(cstmt, null);
            return "Exception: "+ex.getMessage();
        }
        finally
        {
            // Runs on success and failure alike; errors while freeing the temporary CLOB are
            // ignored.
            if (clob != null)
                try { clob.freeTemporary(); } catch (SQLException e) { }
        }
	}

	
    /**
     * Same import as subidaDDP, but the CLOB comes from TrUtil.stringToClob and is cast to the
     * Oracle CLOB type, which the finally block then frees.
     */
    public String subidaDDPTexto(boolean actualizar, String ficheroDDP)
	{
        if (conexion == null)
            return null;
            
        OracleCallableStatement cstmt = null;
        CLOB clob = null;
        String error = null;
        
        try
        {
			clob = (CLOB)TrUtil.stringToClob(conexion,ficheroDDP);
	        
			if (actualizar)
				cstmt = (OracleCallableStatement) conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_IMPORTAR_DEFPROC(?,TRUE,?) }");
			else
				cstmt = (OracleCallableStatement) conexion.getConexion().prepareCall("{ call TR_PQ_API_IMPEXP_XML.TR_PR_IMPORTAR_DEFPROC(?,FALSE,?) }");

	        cstmt.setCLOB(1,clob);
	        cstmt.registerOutParameter(1,java.sql.Types.CLOB);
	        cstmt.registerOutParameter(2,java.sql.Types.VARCHAR);
	        
	        cstmt.execute();
            error = cstmt.getString(2);
            
            if (error.equals("0"))
            	error = null;
            
            cstmt.close();

            return error;
        }
        catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(cstmt, null);
            return "Exception: "+ex.getMessage();
        }
        finally
        {
            if (clob != null)
                try { clob.freeTemporary(); } catch (SQLException e) { }
        }
	}

	/**
	 * Decodes the stream with the platform default charset and copies it into the CLOB in
	 * chunk-sized pieces. With a chunk size of 100 and 250 characters, it writes 100, 100 and then
	 * 50, and stops when read returns -1. Closing the writer completes the write. The input stream
	 * is left open for the caller.
	 */
	protected CLOB writeToClob(CLOB clob, InputStream is) 
		throws SQLException, IOException 
	{		
		InputStreamReader reader = new InputStreamReader(is);
		Writer writer = clob.setCharacterStream(0);
	
		int bufferSize = clob.getChunkSize();
		char[] charBuffer = new char[bufferSize];
	
		int charsRead = reader.read(charBuffer);
	
		while(charsRead > -1){
			writer.write(charBuffer, 0, charsRead);	
			charsRead = reader.read(charBuffer);
		}
		
		writer.close();
	
		return clob;
	}
}
