package ralreria.bd.trapi.trapiutl;

import java.io.InputStream;
import java.io.OutputStream;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;

/**
 * Interfaz de la API de utilidades del Ralreria
 *
 */
public interface TrAPIUTL {

	/**
	 * Fija el modo de validación
	 * @param autoCommit boolean
	 */
	void setAutoCommit(boolean autoCommit);
	
	/**
	 * Obtiene el estado de autoCommit.
	 * @return boolean
	 */
	boolean getAutoCommit();
	
	/**
	 * Valida todas las operaciones realizadas desde el último commit o rollback
	 * @return boolean
	 */
	boolean commit();
	
	/**
	 * Descarta todas las operaciones realizadas desde el último commit o rollback
	 * @return boolean
	 */
	boolean rollback();
	
	/**
	 * Cierra la sesión asociada con la API
	 */
	void cerrarSesion();
	
	/**
	 * Cierra la sesión asociada con la API
	 * @param forzar Obliga un cierre para el caso de que compartan sesión entre otros objetos
	 */
	void cerrarSesion(boolean forzar);
	
	/**
	 * Download operations come in three forms: returning an InputStream, returning the content as
	 * a String, or writing to an OutputStream the caller gives. Only the forms taking a TrAPIUTLIO
	 * declare TrException, so the others cannot report failure through a checked exception.
	 */
	InputStream descargaDDP(TpoPK pRDoc, TpoString pError);
	String descargaDDPTexto(TpoPK pRDoc, TpoString pError);
	String descargaDDPTexto(TpoPK pRDoc, TpoString pError, boolean pReutilizables);
	void descargaDDP(TpoPK pRDoc, TpoString pError, OutputStream pStream);
	void descargaDDP(TpoPK pRDoc, OutputStream pStream, TrAPIUTLIO pIO) throws TrException;
	void descargaDDP(TpoPK pRDoc, OutputStream pStream, TrAPIUTLIO pIO, boolean pReutilizables) throws TrException;
	InputStream descargaExpediente(TpoPK pRexp, TpoString pError);
	String descargaExpedienteTexto(TpoPK pRexp, TpoString pError);
	void descargaExpediente(TpoPK pRexp, TpoString pError, OutputStream pStream);
	void descargaExpediente(TpoPK pRexp, OutputStream pStream, TrAPIUTLIO pIO) throws TrException;
	/**
	 * Uploads taking a size or text content return a String. The form with TrAPIUTLIO returns a
	 * TpoPK and declares TrException.
	 */
	String subidaDDP(boolean pActualizar, InputStream pStream, int pTam) ;
	String subidaDDPTexto(boolean pActualizar, String pContenido);
	TpoPK subidaDDP(boolean pActualizar, InputStream pStream, TrAPIUTLIO pIO) throws TrException;
	/**
	 * TrAPIUTLFactory calls this after creating an API and returns null instead of an object
	 * without a connection.
	 */
	boolean hayConexion();
	InputStream descargaDES(TpoPK pRStma, TpoString pError);
	String descargaDESTexto(TpoPK pRStma, TpoString pError);
	void descargaDES(TpoPK pRStma, TpoString pError, OutputStream pStream);
	void descargaDES(TpoPK pRStma, OutputStream pStream, TrAPIUTLIO pIO) throws TrException;
	void obtenerArchivo(TrAPIUTLArchivo pArchivo, OutputStream pStream) throws TrException;
	void anexarArchivo(TrAPIUTLArchivo pArchivo, InputStream pStream) throws TrException;
	TrSistema[] obtenerSistemas() throws TrException;
	void borrarProcedimiento(TpoPK pRdpp, String pTipoBorrado) throws TrException;
	String obtenerURLDescargaXML(TpoPK pId, String pTipo) throws TrException;
	void bloquearDefProcedimiento(TpoPK pRDpp) throws TrException;
	void desbloquearDefProcedimiento(TpoPK pRDpp) throws TrException;
	String procedimientoBloqueadoPor(TpoPK pRDpp, TpoString pNombre) throws TrException;
	void establecerUsuarioSistema(String usuario) throws TrException;
	String obtenerUsuarioSistema(TpoString usuario);
	/**
	 * Each fixed-connection operation is declared under two names, so every implementation must
	 * supply both.
	 */
	void establecerConexionFija(boolean pEstado);
	void setConexionFija(boolean pEstado);
	boolean obtenerEstadoConexionFija();
	boolean isConexionFija();
	
}
