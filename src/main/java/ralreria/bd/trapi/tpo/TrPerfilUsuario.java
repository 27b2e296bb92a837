package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Title: 				        TrPerfilUsuario </p>
 * <p>Description:                  Tabla TR_PERFILES_USUARIOS</p>
 * 
 */

public class TrPerfilUsuario implements Serializable, Cloneable {

	/** Identificador de serializaci?n. */
	private static final long serialVersionUID = 4416844691635943974L;

	/**
	 * Constante de C?digo Interno A la Instancia
	 */
	private TpoPK REFPERFILUSU = null;

	/**
	 * Constante de Nombre
	 */
	private String NOMBRE = null;

	/**
	 * Constante de Descripci?n
	 */
	private String DESCRIPCION = null;

	/**
	 * Constante de C?digo de sistema
	 */
	private TrSistema STMA = null;


	/** X_PEUS     	 Referencia Interna del Perfil 	 **/
	public static final Campo CAMPO_REFPERFILUSU = new CampoSimple("TR_PERFILES_USUARIOS.X_PEUS", TipoCampo.TIPO_NUMBER);	
	/** C_NOMBRE     	 Nombre corto del Perfil 	 **/
	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_PERFILES_USUARIOS.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
	/** D_DESCRIPCION   Descripci?n del Perfil + Indicaci?n sobre qui?nes son los usarios que suelen tener este perfil 	 **/
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_PERFILES_USUARIOS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);	
	/** STMA_X_STMA  	Identificador del Sistema configurado en IRG 	 **/
	public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_PERFILES_USUARIOS.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

	/**
	 * Constructor de la clase
	 */
	public TrPerfilUsuario() {
		super();
	}

	/**
	 * M?todo que obtiene la Constante de C?digo Interno A la Instancia
	 * @return REFPERFILUSU
	 */
	public TpoPK getREFPERFILUSU() {
		return REFPERFILUSU;
	}

	/**
	 * M?todo que establece la Constante de C?digo Interno A la Instancia
	 * @param refperfilusu
	 */
	public void setREFPERFILUSU(TpoPK refperfilusu) {
		REFPERFILUSU = refperfilusu;
	}

	/**
	 * M?todo que obtiene la Constante de C?digo de sistema 
	 * @return STMA
	 */
	public TrSistema getSTMA() {
		return STMA;
	}

	/**
	 * M?todo que establece la Constante de C?digo de sistema 
	 * @param stma
	 */
	public void setSTMA(TrSistema stma) {
		STMA = stma;
	}

	/**
	 * M?todo que establece la referencia del sistema, creando el sistema si no existe
	 * @param refstma
	 */	
	public void setREFSTMA(TpoPK refstma){
	  // STMA is created on first use so that only the system key needs to be known. If an instance
	  // was given through setSTMA, that same object receives the new key, and anyone else holding
	  // it sees the change.
	  if (STMA == null) STMA = new TrSistema();  		
	  STMA.setREFSTMA(refstma); 
	}
	/**
	 * M?todo que establece la Constante de Nombre
	 * @param nombre
	 */
	public void setNOMBRE(String nombre) {
		this.NOMBRE = nombre;
	}

	/**
	 * M?todo que obtiene la Constante de Nombre
	 * @return NOMBRE
	 */
	public String getNOMBRE() {
		return NOMBRE;
	}

	/**
	 * M?todo que establece la Constante de Descripci?n
	 * @param descripcion
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}

	/**
	 * M?todo que obtiene la Constante de Descripci?n
	 * @return DESCRIPCION
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * M?todo que clona el objeto
	 * @see java.lang.Object#clone() 
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			// The copy from super.clone shares every reference. The key and the system are
			// replaced below by their own clones, so changing them on the copy leaves the original
			// alone. NOMBRE and DESCRIPCION stay shared, which is harmless because String is
			// immutable.
			obj = super.clone();
			if (REFPERFILUSU != null) {
				((TrPerfilUsuario) obj).setREFPERFILUSU((TpoPK) REFPERFILUSU.clone());
			}

			if (STMA != null) {
				((TrPerfilUsuario) obj).setSTMA((TrSistema) STMA.clone());
			}

		} catch (CloneNotSupportedException ex) {
			// No se puede lanzar 
			System.out.println("No se pudo generar la copia del objeto");
		}
		// obj is assigned before the nested copies. If one of those copies fails, this still
		// returns the copy, and the fields not yet reached stay shared with the original.
		return obj;

	}

	/**
	 * M?todo que genera el XML a partir del objeto
	 */
	public String toXML() {
		StringBuffer strXML = new StringBuffer("");
		// Both the key and the name are required. Without either, the method returns null rather
		// than an empty string, so callers must check for null.
		if (NOMBRE != null && REFPERFILUSU != null) {
			// For key 7 and name ADMIN with no description, the result is <PERFIL_USUARIO id='7'
			// nombre='ADMIN'/>.
			strXML.append("<PERFIL_USUARIO " + "id='" + REFPERFILUSU.getPkVal().longValue() + "' nombre='" + escaparXML(NOMBRE) + "'");
			// When there is no description, the descripcion attribute is left out entirely rather
			// than written empty.
			if (DESCRIPCION != null)
				strXML.append(" descripcion='" + escaparXML(DESCRIPCION) + "'");
			strXML.append("/>");
		} else
			return null;
		return strXML.toString();
	}

	/**
	 * Escapa los caracteres especiales de XML en un valor de atributo
	 */
	private static String escaparXML(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {

		TrPerfilUsuario obj = null;

		if (o instanceof TrPerfilUsuario) {
			obj = (TrPerfilUsuario) o;
		} else
			return false;
		if (obj == null)
			return false;

		// Each field is compared null-safely: two nulls match, and a null never matches a value.
		if (REFPERFILUSU == null) {
			if (obj.REFPERFILUSU != null)
				return false;
		} else if (!REFPERFILUSU.equals(obj.REFPERFILUSU))
			return false;
		if (NOMBRE == null) {
			if (obj.NOMBRE != null)
				return false;
		} else if (!NOMBRE.equals(obj.NOMBRE))
			return false;
		if (DESCRIPCION == null) {
			if (obj.DESCRIPCION != null)
				return false;
		} else if (!DESCRIPCION.equals(obj.DESCRIPCION))
			return false;
		if (STMA == null) {
			if (obj.STMA != null)
				return false;
		} else if (!STMA.equals(obj.STMA))
			return false;

		return true;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		return REFPERFILUSU + " / " + NOMBRE + " / " + DESCRIPCION + " / " + STMA;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// When the key is set, only the key is hashed, so objects that carry a key and are equal
		// under equals hash alike. Without a key, the name and description are hashed.
		return (REFPERFILUSU != null) ? REFPERFILUSU.hashCode()
				: 31 * (NOMBRE != null ? NOMBRE.hashCode() : 0) + (DESCRIPCION != null ? DESCRIPCION.hashCode() : 0);
	}

}
