/*
 * Declares a contract for producing PDF content as byte arrays. One method builds a document from
 * a key and flags, and another joins a list of documents. Paired setters and getters carry the
 * paragraph types, background images, header, fonts, margins and signatures an implementation
 * works with.
 */
package ralreria.bd.trapi.trapiui.tpo.editor.pdf;

import java.util.ArrayList;
import java.util.Hashtable;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.editor.TrCabeceraDocumento;
import ralreria.bd.trapi.trapiui.tpo.editor.TrMargenesEditor;
import ralreria.exception.TrException;

public interface TrGeneradorPdf {
	
	byte[] generarDocumentoPdf(TpoPK valor, boolean isCabecera,boolean isConFirma,String tipoSalida, boolean salvarDocumento, TrAPIUI objTrAPIUI) throws TrException;
	
	byte[] concatenarDocumentosPdf(ArrayList arrayDocumentos) throws TrException;
	
	void setHashTiposParrafos(Hashtable hashTParrafos);
	Hashtable getHashTiposParrafos();
	
	void setArrayImagenesFondo(ArrayList arrayImgFondo);
	ArrayList getArrayImagenesFondo();
	
	void setCabeceraDoc(TrCabeceraDocumento cabeceraDoc);
	TrCabeceraDocumento getCabeceraDoc();
	
	void setHashFuentes(Hashtable hashFuentes);
	Hashtable getHashFuentes();
	
	void setMargenesEditor(TrMargenesEditor margenesDocumento);
	TrMargenesEditor getMargenesEditor();
	
	void setArrayFirmas(ArrayList arrayFirmas);
	ArrayList getArrayFirmas();
	
	/**
	 * This interface declares no matching setter, so callers can read this list through it but
	 * cannot replace it.
	 */
	ArrayList getArrayDocGenerados();
	
	void setUrlAplicacionCliente(String urlAplicacionCliente);
	void setUrlReport(String urlReport);
}
